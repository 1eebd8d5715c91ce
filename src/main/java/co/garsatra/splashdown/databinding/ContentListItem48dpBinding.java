/*
 * Holds the entity field and the inflate and bind entry points for the content_list_item_48dp row.
 * Callers get an instance through one of the static inflate or bind methods, and each of them
 * resolves to the layout id. setEntity is left abstract, so the subclass decides how the entity
 * reaches the views. getEntity only returns the stored field and does not read the views back.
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
 * Base binding for content_list_item_48dp, one item row of a collection card.
 */
public abstract class ContentListItem48dpBinding extends ViewDataBinding {
  @Bindable
  protected ItemEntity mEntity;

  protected ContentListItem48dpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable ItemEntity entity);

  @Nullable
  public ItemEntity getEntity() {
    return mEntity;
  }

  /**
   * Passes the default component on to the four-argument overload. When attachToRoot is true the
   * inflated row is also added to root.
   */
  @NonNull
  public static ContentListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentListItem48dpBinding>inflateInternal(inflater, R.layout.content_list_item_48dp, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller has to add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ContentListItem48dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentListItem48dpBinding>inflateInternal(inflater, R.layout.content_list_item_48dp, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast in the two-argument overload
   * assumes the view really came from content_list_item_48dp.
   */
  @NonNull
  public static ContentListItem48dpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListItem48dpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentListItem48dpBinding)bind(component, view, R.layout.content_list_item_48dp);
  }
}
