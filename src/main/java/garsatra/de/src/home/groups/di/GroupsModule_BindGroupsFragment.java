package garsatra.de.src.home.groups.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the injector subcomponent for {@link GroupsFragment}.
 */
@dagger.Module(
    subcomponents = GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent.class)
public abstract class GroupsModule_BindGroupsFragment {
  /**
   * Never instantiated. It only carries the module and binding annotations.
   */
  private GroupsModule_BindGroupsFragment() {
    // Do nothing.
  }

  /**
   * Registers the subcomponent builder in the injector factory map, keyed by {@link GroupsFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(GroupsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupsFragmentSubcomponent.Builder builder);

  /**
   * Fragment-scoped child component that injects {@link GroupsFragment} using {@link GroupsFragmentModule}.
   */
  @FragmentScope
  @Subcomponent(modules = GroupsFragmentModule.class)
  public interface GroupsFragmentSubcomponent extends AndroidInjector<GroupsFragment> {
    /**
     * Builder for the subcomponent. The factory map entry above is bound to it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupsFragment> {
      // Do nothing.
    }
  }
}
