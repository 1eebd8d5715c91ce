package garsatra.de.src.home.todo.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.home.todo.ui.ToDoFragment;

@Module(subcomponents = TodoModule_BindToDoFragment.ToDoFragmentSubcomponent.class)
public abstract class TodoModule_BindToDoFragment {

    @FragmentScope
    @Subcomponent(modules = ToDoFragmentModule.class)
    public interface ToDoFragmentSubcomponent extends AndroidInjector<ToDoFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ToDoFragment> {
        }
    }

    /**
     * Never instantiated; the class only carries Dagger annotations.
     */
    private TodoModule_BindToDoFragment() {
    }

    /* binds the {@link AndroidInjector.Factory} implementation that's generated from one of the {@link
     * AndroidInjector.Builder}s above as a {@link dagger.android.AndroidInjector.Factory} for the
     * new {@link ToDoFragment} into the {@link dagger.multibindings.IntoMap}.
     */
    @Binds
    @IntoMap
    @ClassKey(ToDoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ToDoFragmentSubcomponent.Builder builder);
}
