/*
 * Gives EventDetailActivity its own dagger-android subcomponent, built from
 * EventDetailActivityModule. Scoped bindings live as long as that subcomponent.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.events.EventDetailActivity;

@dagger.Module(subcomponents = EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent.class)
public abstract class EventDetailModule_BindEventDetailActivity {
  private EventDetailModule_BindEventDetailActivity() {}

  /**
   * Keyed by EventDetailActivity.class in the factory map, so injecting that activity creates this
   * subcomponent through its builder.
   */
  @Binds
  @IntoMap
  @ClassKey(EventDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EventDetailActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          EventDetailActivityModule.class
      }
  )
  public interface EventDetailActivitySubcomponent extends AndroidInjector<EventDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventDetailActivity> {}
  }
}
