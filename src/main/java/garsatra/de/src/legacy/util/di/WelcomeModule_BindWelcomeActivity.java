/*
 * Registers the WelcomeActivity subcomponent with dagger-android. It uses WelcomeActivityModule
 * for its bindings under ActivityScope.
 */
package garsatra.de.src.legacy.util.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.WelcomeActivity;

@dagger.Module(subcomponents = WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class WelcomeModule_BindWelcomeActivity {
  private WelcomeModule_BindWelcomeActivity() {}

  /**
   * The class key WelcomeActivity.class maps to this builder. dagger-android uses that key to find
   * the factory when the activity requests injection.
   */
  @Binds
  @IntoMap
  @ClassKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(
      modules = {
          WelcomeActivityModule.class
      }
  )
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
  }
}
