/*
 * Registers how a MainActivity is injected under dagger.android: a subcomponent scoped to the
 * activity and built with MainActivityModule.
 */
package garsatra.de.src.main.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.main.ui.MainActivity;

@Module(
    subcomponents = {
        MainModule_BindHomeActivity.MainActivitySubcomponent.class
    }
)
public abstract class MainModule_BindHomeActivity {
    private MainModule_BindHomeActivity() {}

    // Puts the subcomponent builder into the multibound map under the MainActivity.class key,
    // where dagger.android finds the injector for that activity.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    @Subcomponent(modules = MainActivityModule.class)
    @ActivityScope
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> { }
    }
}
