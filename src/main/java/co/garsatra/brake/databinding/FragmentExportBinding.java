/*
 * Public face of the fragment_export binding: it exposes the list view and the state variable,
 * leaves setState to the implementing class, and supplies static inflate and bind entry points.
 * All of them reach ViewDataBinding's inflateInternal or bind with R.layout.fragment_export, which
 * resolves the binding through the registered mappers. The overloads without a component use
 * DataBindingUtil's default component.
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
import co.garsatra.track.data.model.state.StateData;

/**
 * Base binding for fragment_export with variable state (the progress bar). Only the list is
 * exposed as a field.
 */
public abstract class FragmentExportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFragmentExport;

  /**
   * Set only through setState in the subclass, which also registers the value for observation and
   * marks the views dirty. A direct field write would neither refresh the progress bar nor track
   * later changes.
   */
  @Bindable
  protected StateData mState;

  protected FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFragmentExport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFragmentExport = recyclerFragmentExport;
  }

  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Following LayoutInflater, root supplies layout parameters, and when attachToRoot is true the
   * inflated layout is also added to it.
   */
  @NonNull
  @Deprecated
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, null, false, component);
  }

  /**
   * The view must still carry the fragment_export layout tag; the brake mapper throws on a missing
   * or different tag.
   */
  @NonNull
  public static FragmentExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExportBinding)bind(component, view, R.layout.fragment_export);
  }
}
