/*
 * Declares the binding type for the viewholder_spacer_height_48dp layout. The layout has no
 * variables, so only the inflate and bind entry points live here. Each short overload passes
 * DataBindingUtil's default component to its deprecated counterpart, which does the work through
 * inflateInternal or bind with this layout.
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
 * Base binding for viewholder_spacer_height_48dp, a spacer with no variables.
 */
public abstract class ViewholderSpacerHeight48dpBinding extends ViewDataBinding {
  protected ViewholderSpacerHeight48dpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass calls this with a local field count of zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderSpacerHeight48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerHeight48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ViewholderSpacerHeight48dpBinding>inflateInternal(inflater, R.layout.viewholder_spacer_height_48dp, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSpacerHeight48dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerHeight48dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the view comes back detached.
    return ViewDataBinding.<ViewholderSpacerHeight48dpBinding>inflateInternal(inflater, R.layout.viewholder_spacer_height_48dp, null, false, component);
  }

  @NonNull
  public static ViewholderSpacerHeight48dpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSpacerHeight48dpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view comes from this spacer layout.
    return (ViewholderSpacerHeight48dpBinding)bind(component, view, R.layout.viewholder_spacer_height_48dp);
  }
}
