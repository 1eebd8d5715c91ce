/*
 * Registers DiscoverFragment with dagger.android. The @Binds method places the subcomponent's
 * Builder in a map keyed by DiscoverFragment.class, and that subcomponent, built from
 * DiscoverFragmentModule under FragmentScope, injects the fragment.
 */
package garsatra.de.src.application.di;

import co.garsatra.splashdown.di.DiscoverFragmentModule;
import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.discover.DiscoverFragment;

@dagger.Module(subcomponents = ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindDiscoverFragment {
  /**
   * The private constructor stops instantiation, since the module only declares abstract bindings.
   */
  private ActivityBuilder_BindDiscoverFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DiscoverFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiscoverFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each injection, so FragmentScope bindings are shared only
   * within one fragment instance.
   */
  @FragmentScope
  @Subcomponent(modules = DiscoverFragmentModule.class)
  
  public interface DiscoverFragmentSubcomponent extends AndroidInjector<DiscoverFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DiscoverFragment> {}
  }
}
