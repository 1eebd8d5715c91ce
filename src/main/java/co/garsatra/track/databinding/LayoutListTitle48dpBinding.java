/*
 * Declares the binding type for layout_list_title_48dp. It holds the title value and exposes the
 * inflate and bind entry points, while the subclass does the view updates. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that accept
 * one.
 */
package co.garsatra.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.track.R;

/**
 * Base binding for layout_list_title_48dp: one title row, set through setTitle.
 */
public abstract class LayoutListTitle48dpBinding extends ViewDataBinding {
  /**
   * Holds the last title set; getTitle reads it without waiting for the views to be rebound.
   */
  @Bindable
  protected String mTitle;

  protected LayoutListTitle48dpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value, flags it dirty and schedules the rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutListTitle48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListTitle48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root right away.
    return ViewDataBinding.<LayoutListTitle48dpBinding>inflateInternal(inflater, R.layout.layout_list_title_48dp, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListTitle48dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListTitle48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view comes back detached.
    return ViewDataBinding.<LayoutListTitle48dpBinding>inflateInternal(inflater, R.layout.layout_list_title_48dp, null, false, component);
  }

  @NonNull
  public static LayoutListTitle48dpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListTitle48dpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view was inflated from this title layout.
    return (LayoutListTitle48dpBinding)bind(component, view, R.layout.layout_list_title_48dp);
  }
}
