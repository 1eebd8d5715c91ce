/*
 * Registers GroupActivity with dagger.android injection. The module declares a subcomponent built
 * from GroupActivityModule, and its abstract binding adds that subcomponent's builder to the
 * multibound map of injector factories keyed by GroupActivity's class.
 */
package garsatra.de.src.group.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.group.GroupActivity;

@SuppressWarnings("unused")
@dagger.Module(subcomponents =
        GroupModule_BindGroupActivity.GroupActivitySubcomponent.class)
public abstract class GroupModule_BindGroupActivity {
    /**
     * The private constructor keeps the class from being instantiated, since only its annotations
     * and abstract methods are read.
     */
    private GroupModule_BindGroupActivity() {
    }

    /**
     * ActivityScope ties scoped bindings in GroupActivityModule to one subcomponent instance per
     * injected activity.
     */
    @SuppressWarnings("hiding")
    @ActivityScope
    @Subcomponent(modules = GroupActivityModule.class)
    public interface GroupActivitySubcomponent extends AndroidInjector<GroupActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GroupActivity> {
        }
    }

    // Binds the type of builder
    // that should be added to the components to initialize GroupActivity.
    @Binds
    @IntoMap
    @ClassKey(GroupActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupActivitySubcomponent.Builder builder);
}
