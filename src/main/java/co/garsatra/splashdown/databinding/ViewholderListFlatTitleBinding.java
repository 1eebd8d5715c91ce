/*
 * Holds the bindable TitleEntity slot and the static factories for the flat title layout; the
 * concrete subclass implements setEntity. The overloads without a component pass DataBindingUtil's
 * default component to their deprecated siblings. Those siblings inflate or bind
 * R.layout.viewholder_list_flat_title through ViewDataBinding.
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
import co.garsatra.splashdown.model.common.title.TitleEntity;

/**
 * Base for a flat list title, driven by a TitleEntity.
 */
public abstract class ViewholderListFlatTitleBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setEntity and read back unchanged by getEntity, null included.
   */
  @Bindable
  protected TitleEntity mEntity;

  /**
   * The local field count is the number of observable fields the subclass tracks.
   */
  protected ViewholderListFlatTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable TitleEntity entity);

  @Nullable
  public TitleEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ViewholderListFlatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderListFlatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces the same view tree.
    return ViewDataBinding.<ViewholderListFlatTitleBinding>inflateInternal(inflater, R.layout.viewholder_list_flat_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderListFlatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderListFlatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderListFlatTitleBinding>inflateInternal(inflater, R.layout.viewholder_list_flat_title, null, false, component);
  }

  @NonNull
  public static ViewholderListFlatTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderListFlatTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of the flat title layout.
    return (ViewholderListFlatTitleBinding)bind(component, view, R.layout.viewholder_list_flat_title);
  }
}
