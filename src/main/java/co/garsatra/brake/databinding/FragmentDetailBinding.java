/*
 * Public face of the fragment_detail binding: it holds the list view and the two bound variables,
 * leaves their setters to the implementing class, and offers static inflate and bind entry points.
 * Every entry point ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_detail, which resolves the binding through the registered mappers. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package co.garsatra.brake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.brake.R;
import co.garsatra.brake.model.detail.detail.DetailEntity;
import co.garsatra.track.data.model.state.StateData;

/**
 * Base binding for fragment_detail with variables entity (the call to action) and state (the
 * progress bar). Only the list is exposed as a field.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFragmentDetail;

  /**
   * Written only by the subclass setter, which also marks the views dirty; assigning the field
   * directly would not refresh any view.
   */
  @Bindable
  protected DetailEntity mEntity;

  @Bindable
  protected StateData mState;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFragmentDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFragmentDetail = recyclerFragmentDetail;
  }

  public abstract void setEntity(@Nullable DetailEntity entity);

  @Nullable
  public DetailEntity getEntity() {
    return mEntity;
  }

  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_detail that still carries its layout tag;
   * the brake mapper throws if the tag is missing or different.
   */
  @NonNull
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the brake mapper answers this layout id only with
    // FragmentDetailBindingImpl.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
