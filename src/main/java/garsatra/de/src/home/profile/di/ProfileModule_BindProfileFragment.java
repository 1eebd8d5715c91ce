package garsatra.de.src.home.profile.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.profile.ProfileFragment;

/**
 * The subcomponents entry puts the builder below into this module's graph. Without it the builder
 * parameter of the bind method cannot be resolved.
 */
@Module(subcomponents = ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class ProfileModule_BindProfileFragment {

    /**
     * FragmentScope bindings from ProfileFragmentModule exist once per injected ProfileFragment
     * and are not shared across fragment instances.
     */
    @FragmentScope
    @Subcomponent(modules = ProfileFragmentModule.class)
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {
        }
    }

    /**
     * Never instantiated; the class only carries Dagger annotations.
     */
    private ProfileModule_BindProfileFragment() {
    }

    /* binds the {@link AndroidInjector.Factory} implementation that's generated from one of the {@link
     * AndroidInjector.Builder}s above as a {@link dagger.android.AndroidInjector.Factory} for the
     * new {@link ProfileFragment} into the {@link dagger.multibindings.IntoMap}.
     */
    @Binds
    @IntoMap
    @ClassKey(ProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ProfileFragmentSubcomponent.Builder builder);
}
