/*
 * Holds the entity for a carousel holder layout and exposes the horizontal RecyclerView as a
 * field, so a view holder can fill that list itself. The static inflate and bind methods all
 * resolve to the viewholder_carousel_large_card_holder layout id. The subclass implements
 * setEntity and passes the recycler in through the constructor. getEntity returns the stored field
 * without touching the views.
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
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.splashdown.R;
import co.garsatra.splashdown.model.common.holder.HolderEntity;

/**
 * Base for a holder with a title row over a horizontal RecyclerView. The recycler is the only view
 * exposed as a field.
 */
public abstract class ViewholderCarouselLargeCardHolderBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 3, which the subclass finds by id. Nothing in this binding sets its
   * adapter or its contents.
   */
  @NonNull
  public final RecyclerView recyclerViewholderDiscoverCarouselHolder;

  /**
   * The HolderEntity last passed to setEntity. It may be null.
   */
  @Bindable
  protected HolderEntity mEntity;

  protected ViewholderCarouselLargeCardHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewholderDiscoverCarouselHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewholderDiscoverCarouselHolder = recyclerViewholderDiscoverCarouselHolder;
  }

  /**
   * The subclass uses only the entity's title, which it forwards to the included title row.
   */
  public abstract void setEntity(@Nullable HolderEntity entity);

  @Nullable
  public HolderEntity getEntity() {
    return mEntity;
  }

  /**
   * Passes the default component on to the four-argument overload. When attachToRoot is true the
   * layout is added to root.
   */
  @NonNull
  public static ViewholderCarouselLargeCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderCarouselLargeCardHolderBinding>inflateInternal(inflater, R.layout.viewholder_carousel_large_card_holder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ViewholderCarouselLargeCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderCarouselLargeCardHolderBinding>inflateInternal(inflater, R.layout.viewholder_carousel_large_card_holder, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes it came from
   * viewholder_carousel_large_card_holder.
   */
  @NonNull
  public static ViewholderCarouselLargeCardHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCarouselLargeCardHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCarouselLargeCardHolderBinding)bind(component, view, R.layout.viewholder_carousel_large_card_holder);
  }
}
