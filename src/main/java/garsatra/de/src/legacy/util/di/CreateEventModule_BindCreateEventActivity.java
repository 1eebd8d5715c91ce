/*
 * Lets dagger-android inject CreateEventActivity through a subcomponent that uses
 * CreateEventActivityModule. Each injected activity gets its own ActivityScope instances.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.events.CreateEventActivity;

@dagger.Module(subcomponents = CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent.class)
public abstract class CreateEventModule_BindCreateEventActivity {
  private CreateEventModule_BindCreateEventActivity() {}

  /**
   * Binding the builder into the class-keyed factory map is what makes CreateEventActivity
   * injectable. Without this entry, injection finds no factory for that class.
   */
  @Binds
  @IntoMap
  @ClassKey(CreateEventActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateEventActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          CreateEventActivityModule.class
      }
  )
  public interface CreateEventActivitySubcomponent extends AndroidInjector<CreateEventActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateEventActivity> {}
  }
}
