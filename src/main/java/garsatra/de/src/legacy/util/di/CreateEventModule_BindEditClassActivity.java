/*
 * Provides the dagger-android subcomponent for EditClassActivity. It draws on
 * CreateEventActivityModule under ActivityScope, like the create screens.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.classes.EditClassActivity;

@dagger.Module(subcomponents = CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent.class)
public abstract class CreateEventModule_BindEditClassActivity {
  private CreateEventModule_BindEditClassActivity() {}

  /**
   * The builder is entered into the injector-factory map keyed by EditClassActivity.class.
   * Injecting that activity resolves to this subcomponent through that key.
   */
  @Binds
  @IntoMap
  @ClassKey(EditClassActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditClassActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          CreateEventActivityModule.class
      }
  )
  public interface EditClassActivitySubcomponent extends AndroidInjector<EditClassActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditClassActivity> {}
  }
}
