/*
 * Declares the binding type for the layout_list_item_48dp row. It holds the three variable values
 * and offers the inflate and bind entry points, while the subclass implements the setters that
 * push values to the views. The short overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take a component explicitly.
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
 * Base binding for layout_list_item_48dp with variables clickListener, image (a URL) and title.
 */
public abstract class LayoutListItem48dpBinding extends ViewDataBinding {
  /**
   * Backing fields for the variables. The getters read them directly, so a getter returns the last
   * value set even before the scheduled rebind has updated the views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mImage;

  @Bindable
  protected String mTitle;

  protected LayoutListItem48dpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this, and it also marks the value dirty and requests a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setImage(@Nullable String image);

  @Nullable
  public String getImage() {
    return mImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListItem48dpBinding>inflateInternal(inflater, R.layout.layout_list_item_48dp, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListItem48dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListItem48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the view to a parent.
    return ViewDataBinding.<LayoutListItem48dpBinding>inflateInternal(inflater, R.layout.layout_list_item_48dp, null, false, component);
  }

  @NonNull
  public static LayoutListItem48dpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListItem48dpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutListItem48dpBinding)bind(component, view, R.layout.layout_list_item_48dp);
  }
}
