/*
 * Declares the binding type for the viewholder_spacer_width_8dp layout, which defines no
 * variables, so only the inflate and bind entry points appear. Short overloads supply
 * DataBindingUtil's default component and forward to their deprecated counterparts, which inflate
 * or bind with this layout.
 */
package co.garsatra.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.track.R;

/**
 * Base binding for viewholder_spacer_width_8dp, a spacer with no variables.
 */
public abstract class ViewholderSpacerWidth8dpBinding extends ViewDataBinding {
  protected ViewholderSpacerWidth8dpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes zero as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderSpacerWidth8dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerWidth8dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the view stays unattached.
    return ViewDataBinding.<ViewholderSpacerWidth8dpBinding>inflateInternal(inflater, R.layout.viewholder_spacer_width_8dp, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSpacerWidth8dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerWidth8dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the spacer comes back with no parent.
    return ViewDataBinding.<ViewholderSpacerWidth8dpBinding>inflateInternal(inflater, R.layout.viewholder_spacer_width_8dp, null, false, component);
  }

  @NonNull
  public static ViewholderSpacerWidth8dpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerWidth8dpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this spacer layout.
    return (ViewholderSpacerWidth8dpBinding)bind(component, view, R.layout.viewholder_spacer_width_8dp);
  }
}
