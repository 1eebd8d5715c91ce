/*
 * Injects TimetableFragment's members. A MembersInjector holds a provider of the child-fragment
 * dispatching injector and, on each injectMembers call, gets one from it and hands it to
 * DaggerFragment's field setter. That gives the fragment what it needs to inject its own child
 * fragments.
 */
package garsatra.de.src.group.timetable.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TimetableFragment_MembersInjector implements
        MembersInjector<TimetableFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>>
            childFragmentInjectorProvider;

    public TimetableFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    /**
     * The static factory takes the same provider as the constructor, so callers can build the
     * injector without naming the class's constructor.
     */
    public static MembersInjector<TimetableFragment> create(
            Provider <DispatchingAndroidInjector<Fragment>>
                    childFragmentInjectorProvider) {
        return new TimetableFragment_MembersInjector(childFragmentInjectorProvider);
    }

    /**
     * Only the inherited child-fragment injector is set, because TimetableFragment declares no
     * injected fields of its own.
     */
    @Override
    public void injectMembers(TimetableFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance,
                childFragmentInjectorProvider.get());
    }
}
