/*
 * Gives EventCelebrationFragment an entry in the injector-factory map: the subcomponent declared
 * below, reached through its builder and keyed by EventCelebrationFragment.class.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment;

/**
 * Listing the subcomponent here is what makes its Builder available to the binding below.
 */
@dagger.Module(subcomponents = PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent.class)
public abstract class PurchaseModule_BindEventCelebrationFragment {
  private PurchaseModule_BindEventCelebrationFragment() {}

  /**
   * A second binding for the same class key stops the Dagger build with a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(EventCelebrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventCelebrationFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface EventCelebrationFragmentSubcomponent extends AndroidInjector<EventCelebrationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventCelebrationFragment> {}
  }
}
