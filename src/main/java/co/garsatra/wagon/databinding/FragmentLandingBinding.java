/*
 * Public face of the fragment_landing binding. Callers inflate or bind through the static methods,
 * which hand R.layout.fragment_landing to the data binding library so the module's mapper builds
 * FragmentLandingBindingImpl. The state variable is set through setState, which the implementation
 * defines, and read back from mState.
 */
package co.garsatra.wagon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.track.data.model.state.StateData;
import co.garsatra.wagon.R;

/**
 * Base binding for fragment_landing with variable state (the progress bar). Only the list is
 * exposed as a field.
 */
public abstract class FragmentLandingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found by its id, so it is never null.
   */
  @NonNull
  public final RecyclerView recyclerFragmentLanding;

  @Bindable
  protected StateData mState;

  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFragmentLanding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFragmentLanding = recyclerFragmentLanding;
  }

  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_landing carrying its layout tag, or the
   * mapper throws; the cast is needed because the library returns the general ViewDataBinding
   * type.
   */
  @NonNull
  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
