/*
 * Adds EventDetailFragment to the class-keyed map of injector factories. The bound Builder creates
 * an EventDetailFragmentSubcomponent that draws on EventDetailFragmentModule and has
 * FragmentScope, and that subcomponent performs the fragment's member injection.
 */
package garsatra.de.src.application.di;

import co.garsatra.brake.di.detail.EventDetailFragmentModule;
import co.garsatra.brake.ui.detail.EventDetailFragment;
import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindEventDetailFragment {
  private ActivityBuilder_BindEventDetailFragment() {}

  /**
   * A second binding under the same EventDetailFragment key in this map would be a duplicate-key
   * error.
   */
  @Binds
  @IntoMap
  @ClassKey(EventDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventDetailFragmentSubcomponent.Builder builder);

  /**
   * Scoped objects live as long as one subcomponent instance, which means one injected fragment.
   */
  @FragmentScope
  @Subcomponent(modules = EventDetailFragmentModule.class)
  
  public interface EventDetailFragmentSubcomponent extends AndroidInjector<EventDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventDetailFragment> {}
  }
}
