/*
 * Lets dagger.android inject AgendaFragment. The module declares a FragmentScope subcomponent
 * built from AgendaFragmentModule, and binds that subcomponent's builder into the injector factory
 * map under AgendaFragment's class key.
 */
package garsatra.de.src.home.calendar.agenda.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;

@dagger.Module(subcomponents = AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent.class)
public abstract class AgendaModule_BindAgendaFragment {

    private AgendaModule_BindAgendaFragment() {
    }

    /**
     * A dispatching injector uses the map entry keyed by AgendaFragment's class to create the
     * subcomponent that injects it.
     */
    @Binds
    @IntoMap
    @ClassKey(AgendaFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AgendaFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = AgendaFragmentModule.class)
    public interface AgendaFragmentSubcomponent extends
            AndroidInjector<AgendaFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AgendaFragment> {}
    }
}
