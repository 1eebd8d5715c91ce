/*
 * Declares the chainable setters for an UpgradeToProRow list model: the id overloads, bind and
 * unbind listeners and a span-size override. Each returns the builder, and UpgradeToProRowModel_
 * implements it with its own return type.
 */
package garsatra.de.src.premium.paywall;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface UpgradeToProRowModelBuilder {

  UpgradeToProRowModelBuilder id(long id);

  UpgradeToProRowModelBuilder id(long id1, long id2);

  UpgradeToProRowModelBuilder id(CharSequence key);

  UpgradeToProRowModelBuilder id(CharSequence key, long id2);

  UpgradeToProRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Several numbers combine into a single model id.
   */
  UpgradeToProRowModelBuilder id(Number... ids);

  UpgradeToProRowModelBuilder onBind(
      OnModelBoundListener<UpgradeToProRowModel_, UpgradeToProRow> listener);

  UpgradeToProRowModelBuilder onUnbind(
      OnModelUnboundListener<UpgradeToProRowModel_, UpgradeToProRow> listener);

  UpgradeToProRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
