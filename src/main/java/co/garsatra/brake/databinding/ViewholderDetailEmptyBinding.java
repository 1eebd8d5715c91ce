/*
 * Declares the binding for the empty-state detail row. It holds two bindable variables, an
 * EmptyEntity and a Glide, whose setters subclasses must supply, and offers static factories that
 * inflate or bind the viewholder_detail_empty layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the short forms fill in
 * DataBindingUtil.getDefaultComponent().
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

import co.garsatra.brake.R;
import co.garsatra.brake.model.detail.empty.EmptyEntity;

import com.bumptech.glide.Glide;

public abstract class ViewholderDetailEmptyBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can read and write it directly. getEntity returns it unchanged, and
   * it is null until setEntity is called.
   */
  @Bindable
  protected EmptyEntity mEntity;

  @Bindable
  protected Glide mGlide;

  protected ViewholderDetailEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable EmptyEntity entity);

  @Nullable
  public EmptyEntity getEntity() {
    return mEntity;
  }

  public abstract void setGlide(@Nullable Glide glide);

  @Nullable
  public Glide getGlide() {
    return mGlide;
  }

  @NonNull
  public static ViewholderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderDetailEmptyBinding>inflateInternal(inflater, R.layout.viewholder_detail_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the row is inflated unattached and no
    // parent supplies its layout params.
    return ViewDataBinding.<ViewholderDetailEmptyBinding>inflateInternal(inflater, R.layout.viewholder_detail_empty, null, false, component);
  }

  @NonNull
  public static ViewholderDetailEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library bind, so the view must come from viewholder_detail_empty for
    // the cast to match.
    return (ViewholderDetailEmptyBinding)bind(component, view, R.layout.viewholder_detail_empty);
  }
}
