/*
 * Lets the fragment injection system create injectors for WeekFragment. The module declares a
 * FragmentScope subcomponent built from WeekFragmentModule, and binds that subcomponent's Builder
 * into a map keyed by WeekFragment's class as an AndroidInjector.Factory. A dispatching injector
 * can then look up the factory by the fragment's class and inject it.
 */
package garsatra.de.src.home.calendar.week.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.home.calendar.week.ui.WeekFragment;

@Module(
        subcomponents = WeekModule_BindWeekFragment.WeekFragmentSubcomponent.class
)
public abstract class WeekModule_BindWeekFragment {
    private WeekModule_BindWeekFragment() {}

    @Binds
    @IntoMap
    @ClassKey(WeekFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeekFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(
            modules = {
                    WeekFragmentModule.class
            }
    )
    public interface WeekFragmentSubcomponent extends AndroidInjector<WeekFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WeekFragment> {}
    }
}
