/*
 * Declares the chainable setters for a BenefitsChecklistRow list model: the id overloads, bind and
 * unbind listeners and a span-size override. Each returns the builder, so calls can be strung
 * together, and BenefitsChecklistRowModel_ implements it with its own return type.
 */
package garsatra.de.src.premium.paywall;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface BenefitsChecklistRowModelBuilder {

  BenefitsChecklistRowModelBuilder id(long id);

  BenefitsChecklistRowModelBuilder id(long id1, long id2);

  BenefitsChecklistRowModelBuilder id(CharSequence key);

  BenefitsChecklistRowModelBuilder id(CharSequence key, long id2);

  BenefitsChecklistRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Several numbers combine into one id for the model.
   */
  BenefitsChecklistRowModelBuilder id(Number... ids);

  BenefitsChecklistRowModelBuilder onBind(
      OnModelBoundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> listener);

  BenefitsChecklistRowModelBuilder onUnbind(
      OnModelUnboundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> listener);

  BenefitsChecklistRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
