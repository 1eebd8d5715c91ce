/*
 * Adds EventNotificationsFragment to the injector-factory map that dagger-android searches by
 * class, pointing it at the builder of the subcomponent declared below.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment;

@dagger.Module(subcomponents = PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent.class)
public abstract class PurchaseModule_BindEventNotificationsFragment {
  private PurchaseModule_BindEventNotificationsFragment() {}

  /**
   * Injecting an instance whose class has no entry in the map throws, so without this binding the
   * screen fails at runtime rather than at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(EventNotificationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventNotificationsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface EventNotificationsFragmentSubcomponent extends AndroidInjector<EventNotificationsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventNotificationsFragment> {}
  }
}
