/*
 * Holds the DescriptionItemEntity for the large carousel card and offers the static inflate and
 * bind entry points for the viewholder_carousel_large_item layout. Every entry point resolves to
 * that layout id. setEntity is abstract, so the subclass decides how the entity is applied to the
 * views. getEntity returns only the stored field.
 */
package co.garsatra.splashdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.R;
import co.garsatra.splashdown.model.common.item.DescriptionItemEntity;

/**
 * Base for the large carousel card: image, title and description from a DescriptionItemEntity.
 */
public abstract class ViewholderCarouselLargeItemBinding extends ViewDataBinding {
  @Bindable
  protected DescriptionItemEntity mEntity;

  protected ViewholderCarouselLargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this and schedules the rebind that writes the entity to the card.
   */
  public abstract void setEntity(@Nullable DescriptionItemEntity entity);

  @Nullable
  public DescriptionItemEntity getEntity() {
    return mEntity;
  }

  /**
   * Passes the default component on to the four-argument overload. When attachToRoot is true the
   * card is added to root.
   */
  @NonNull
  public static ViewholderCarouselLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderCarouselLargeItemBinding>inflateInternal(inflater, R.layout.viewholder_carousel_large_item, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so a view holder can add the returned root itself.
   */
  @NonNull
  public static ViewholderCarouselLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderCarouselLargeItemBinding>inflateInternal(inflater, R.layout.viewholder_carousel_large_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the two-argument overload assumes
   * it came from viewholder_carousel_large_item.
   */
  @NonNull
  public static ViewholderCarouselLargeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCarouselLargeItemBinding)bind(component, view, R.layout.viewholder_carousel_large_item);
  }
}
