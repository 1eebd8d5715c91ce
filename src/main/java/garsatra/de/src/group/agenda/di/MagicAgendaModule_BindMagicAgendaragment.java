/*
 * A Dagger module that lets dagger.android inject GroupAgendaFragment. It declares a
 * fragment-scoped subcomponent built from MagicAgendaFragmentModule, and it puts that
 * subcomponent's builder into the injector-factory map under the fragment's class.
 */
package garsatra.de.src.group.agenda.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.group.agenda.ui.GroupAgendaFragment;

@dagger.Module(subcomponents = MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent.class)
public abstract class MagicAgendaModule_BindMagicAgendaragment {
    private MagicAgendaModule_BindMagicAgendaragment() {}

    @FragmentScope
    @Subcomponent(modules = MagicAgendaFragmentModule.class)
    public interface GroupAgendaFragmentSubcomponent
            extends AndroidInjector<GroupAgendaFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GroupAgendaFragment> {}
    }

    /**
     * The class key is what the dispatching injector looks up when a GroupAgendaFragment asks to
     * be injected. The builder found there creates a new subcomponent for that fragment.
     */
    @Binds
    @IntoMap
    @ClassKey(GroupAgendaFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(GroupAgendaFragmentSubcomponent.Builder builder);
}
