/*
 * Links GroupLandingFragment to its own injector. Under the key GroupLandingFragment.class the map
 * holds this Builder, and each Builder creates a GroupLandingFragmentSubcomponent that carries
 * FragmentScope and the bindings of GroupLandingFragmentModule.
 */
package garsatra.de.src.application.di;

import co.garsatra.track.di.scope.FragmentScope;
import co.garsatra.wagon.di.landing.GroupLandingFragmentModule;
import co.garsatra.wagon.ui.landing.GroupLandingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindGroupLandingFragment {
  /**
   * The private constructor keeps this binding-only class from being created.
   */
  private ActivityBuilder_BindGroupLandingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GroupLandingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupLandingFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope confines scoped objects to the one fragment that this subcomponent instance
   * injects.
   */
  @FragmentScope
  @Subcomponent(modules = GroupLandingFragmentModule.class)
  
  public interface GroupLandingFragmentSubcomponent extends AndroidInjector<GroupLandingFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupLandingFragment> {}
  }
}
