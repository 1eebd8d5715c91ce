/*
 * Wires CreateGroupEventActivity into dagger-android. It reuses CreateEventActivityModule, the
 * same module the create-event and class screens use, inside an ActivityScope subcomponent.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity;

@dagger.Module(subcomponents = CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent.class)
public abstract class CreateEventModule_BindCreateGroupEventActivity {
  private CreateEventModule_BindCreateGroupEventActivity() {}

  /**
   * The map key CreateGroupEventActivity.class selects this subcomponent's builder as the
   * AndroidInjector factory. Dagger supplies the activity instance to the builder before building.
   */
  @Binds
  @IntoMap
  @ClassKey(CreateGroupEventActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateGroupEventActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          CreateEventActivityModule.class
      }
  )
  public interface CreateGroupEventActivitySubcomponent extends AndroidInjector<CreateGroupEventActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateGroupEventActivity> {}
  }
}
