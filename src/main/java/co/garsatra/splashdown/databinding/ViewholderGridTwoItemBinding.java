/*
 * Holds the ItemEntity for one card of the two-column grid and offers the static inflate and bind
 * entry points for the viewholder_grid_two_item layout. Every overload resolves to that layout id.
 * setEntity is left abstract for the subclass, which writes the entity to the card's views.
 * getEntity returns only the stored field.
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
import co.garsatra.splashdown.model.common.item.ItemEntity;

/**
 * Base for one card of the two-column grid, driven by an ItemEntity.
 */
public abstract class ViewholderGridTwoItemBinding extends ViewDataBinding {
  @Bindable
  protected ItemEntity mEntity;

  protected ViewholderGridTwoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this by setting its dirty flag and asking for a rebind.
   */
  public abstract void setEntity(@Nullable ItemEntity entity);

  @Nullable
  public ItemEntity getEntity() {
    return mEntity;
  }

  /**
   * Passes the default component on to the four-argument overload. When attachToRoot is true the
   * card is added to root.
   */
  @NonNull
  public static ViewholderGridTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderGridTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderGridTwoItemBinding>inflateInternal(inflater, R.layout.viewholder_grid_two_item, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static ViewholderGridTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderGridTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderGridTwoItemBinding>inflateInternal(inflater, R.layout.viewholder_grid_two_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes the view came from
   * viewholder_grid_two_item.
   */
  @NonNull
  public static ViewholderGridTwoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderGridTwoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderGridTwoItemBinding)bind(component, view, R.layout.viewholder_grid_two_item);
  }
}
