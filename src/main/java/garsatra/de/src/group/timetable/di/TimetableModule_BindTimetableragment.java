/*
 * Makes TimetableFragment injectable through dagger.android. The abstract binding puts the builder
 * of a FragmentScope subcomponent, which uses TimetableFragmentModule, into the factory map under
 * TimetableFragment's class key.
 */
package garsatra.de.src.group.timetable.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.group.timetable.ui.TimetableFragment;

@dagger.Module(subcomponents = TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent.class)
public abstract class TimetableModule_BindTimetableragment {
    private TimetableModule_BindTimetableragment() { }

    /**
     * The map entry keyed by the fragment class lets a dispatching injector find this builder when
     * the fragment requests injection.
     */
    @Binds
    @IntoMap
    @ClassKey(TimetableFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TimetableFragmentSubcomponent.Builder builder);

    /**
     * Bindings scoped with FragmentScope are shared within one fragment's subcomponent.
     */
    @FragmentScope
    @Subcomponent(modules = TimetableFragmentModule.class)
    public interface TimetableFragmentSubcomponent extends
            AndroidInjector<TimetableFragment> {

        @Subcomponent.Builder
        abstract class Builder extends
                AndroidInjector.Builder<TimetableFragment> {}
    }
}
