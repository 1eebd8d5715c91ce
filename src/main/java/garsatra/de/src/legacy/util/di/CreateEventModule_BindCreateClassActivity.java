/*
 * Registers a Dagger subcomponent for CreateClassActivity so dagger-android can inject that
 * activity. Its bindings come from CreateEventActivityModule, scoped to ActivityScope.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.classes.CreateClassActivity;

@dagger.Module(subcomponents = CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent.class)
public abstract class CreateEventModule_BindCreateClassActivity {
  private CreateEventModule_BindCreateClassActivity() {}

  /**
   * The subcomponent builder serves as the injector factory, entered into the multibound map under
   * CreateClassActivity.class. dagger-android looks up that key when the activity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CreateClassActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateClassActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          CreateEventActivityModule.class
      }
  )
  public interface CreateClassActivitySubcomponent extends AndroidInjector<CreateClassActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateClassActivity> {}
  }
}
