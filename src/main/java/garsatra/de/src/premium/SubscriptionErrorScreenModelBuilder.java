package garsatra.de.src.premium;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder for {@link SubscriptionErrorScreenModel_}.
 * <p>
 * This interface is implemented by {@link SubscriptionErrorScreenModel_}, which you can use directly if
 * you don't mind specifying all required properties via the setters.
 */
public interface SubscriptionErrorScreenModelBuilder {
  /**
   * The id overloads set the model's identity used for diffing. Models with equal ids are treated
   * as the same item.
   */
  SubscriptionErrorScreenModelBuilder id(long id);

  SubscriptionErrorScreenModelBuilder id(long id1, long id2);

  SubscriptionErrorScreenModelBuilder id(CharSequence key);

  SubscriptionErrorScreenModelBuilder id(CharSequence key, long id);

  SubscriptionErrorScreenModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubscriptionErrorScreenModelBuilder id(Number... ids);

  SubscriptionErrorScreenModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * Both onClick overloads set the same single listener, so whichever is called last wins.
   */
  SubscriptionErrorScreenModelBuilder onClick(View.OnClickListener onClick);

  SubscriptionErrorScreenModelBuilder onClick(
      OnModelClickListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> onClick);

  SubscriptionErrorScreenModelBuilder onBind(
      OnModelBoundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> listener);

  SubscriptionErrorScreenModelBuilder onUnbind(
      OnModelUnboundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> listener);
}
