/*
 * Exposes the ad view and the list of fragment_discover as public fields, and holds the StateData
 * variable that controls the progress bar. The static inflate and bind methods all resolve to the
 * fragment_discover layout id. The subclass fills the two view fields through the constructor and
 * implements setState. Any other setup of the list or the ad view is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.splashdown.R;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.ui.DismissableAdView;

/**
 * Base binding for fragment_discover: the ad view and the list are exposed as fields; state drives the progress bar.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 1, which the subclass finds by the ad_view_discover id.
   */
  @NonNull
  public final DismissableAdView adViewDiscover;

  /**
   * Filled from binding slot 2, which is found by the recycler_fragment_discover id. Nothing in
   * this binding sets its adapter.
   */
  @NonNull
  public final RecyclerView recyclerFragmentDiscover;

  /**
   * The StateData last passed to setState. It may be null.
   */
  @Bindable
  protected StateData mState;

  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DismissableAdView adViewDiscover,
      RecyclerView recyclerFragmentDiscover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewDiscover = adViewDiscover;
    this.recyclerFragmentDiscover = recyclerFragmentDiscover;
  }

  /**
   * The subclass also starts observing the given state here, so the caller does not poll it.
   */
  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  /**
   * Passes the default component on to the four-argument overload. When attachToRoot is true the
   * layout is added to root.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which suits a fragment that returns the root
   * view itself.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_discover. The cast assumes the view came from that
   * layout.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }
}
