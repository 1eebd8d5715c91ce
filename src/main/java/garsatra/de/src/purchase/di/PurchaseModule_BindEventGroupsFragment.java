/*
 * Lets EventGroupsFragment be injected by class: the module declares the subcomponent below and
 * binds its builder into the class-keyed factory map.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.groups.EventGroupsFragment;

@dagger.Module(subcomponents = PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent.class)
public abstract class PurchaseModule_BindEventGroupsFragment {
  private PurchaseModule_BindEventGroupsFragment() {}

  /**
   * The wildcard Factory type matches the map's value type, so builders for different screens
   * share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(EventGroupsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventGroupsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface EventGroupsFragmentSubcomponent extends AndroidInjector<EventGroupsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventGroupsFragment> {}
  }
}
