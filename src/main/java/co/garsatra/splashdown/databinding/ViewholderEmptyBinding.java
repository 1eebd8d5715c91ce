/*
 * Declares the binding for the empty-state layout, holding an EmptyEntity and a Glide reference as
 * bindable variables. Static inflate and bind methods tied to viewholder_empty return an instance
 * of it. The no-component overloads use DataBindingUtil's default component, and the concrete
 * class supplies both setters.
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
import co.garsatra.splashdown.model.empty.EmptyEntity;

import com.bumptech.glide.Glide;

public abstract class ViewholderEmptyBinding extends ViewDataBinding {
  @Bindable
  protected EmptyEntity mEntity;

  /**
   * A second bindable variable kept beside the entity; getGlide returns whatever the concrete
   * setter last stored.
   */
  @Bindable
  protected Glide mGlide;

  protected ViewholderEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class implements this.
   */
  public abstract void setEntity(@Nullable EmptyEntity entity);

  @Nullable
  public EmptyEntity getEntity() {
    return mEntity;
  }

  /**
   * The concrete class implements this.
   */
  public abstract void setGlide(@Nullable Glide glide);

  @Nullable
  public Glide getGlide() {
    return mGlide;
  }

  @NonNull
  public static ViewholderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation by layout resource selects the concrete binding for viewholder_empty.
    return ViewDataBinding.<ViewholderEmptyBinding>inflateInternal(inflater, R.layout.viewholder_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ViewholderEmptyBinding>inflateInternal(inflater, R.layout.viewholder_empty, null, false, component);
  }

  public static ViewholderEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from viewholder_empty for this cast to succeed.
    return (ViewholderEmptyBinding)bind(component, view, R.layout.viewholder_empty);
  }
}
