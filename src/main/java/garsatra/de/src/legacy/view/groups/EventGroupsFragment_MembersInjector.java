/*
 * Dagger members injector for EventGroupsFragment. injectMembers first sets the child fragment
 * injector through DaggerFragment's injector, then assigns the DefaultsRepository field, taking
 * each value from its Provider at call time. The static injectDefaultsRepository writes the field
 * directly, which is why that field can't be private in EventGroupsFragment.
 */
package garsatra.de.src.legacy.view.groups;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EventGroupsFragment_MembersInjector implements MembersInjector<EventGroupsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public EventGroupsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  public static MembersInjector<EventGroupsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new EventGroupsFragment_MembersInjector(
        childFragmentInjectorProvider, defaultsRepositoryProvider);
  }

  @Override
  public void injectMembers(EventGroupsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // This field must be set before onViewCreated reads it for a create action by a premium user.
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
  }

  public static void injectDefaultsRepository(
      EventGroupsFragment instance, DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }
}
