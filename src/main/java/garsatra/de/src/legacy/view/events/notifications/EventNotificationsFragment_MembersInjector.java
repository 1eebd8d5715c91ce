/*
 * Sets EventNotificationsFragment's injected fields: the child fragment injector that
 * DaggerFragment needs, and the DefaultsRepository field. It gets a value from each Provider only
 * when injectMembers runs, so building the injector resolves nothing.
 */
package garsatra.de.src.legacy.view.events.notifications;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EventNotificationsFragment_MembersInjector implements MembersInjector<EventNotificationsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public EventNotificationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  public static MembersInjector<EventNotificationsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new EventNotificationsFragment_MembersInjector(childFragmentInjectorProvider, defaultsRepositoryProvider);
  }

  @Override
  public void injectMembers(EventNotificationsFragment instance) {
    // Sets the base class's member first, then the fragment's own field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires this class to live in the fragment's
   * package.
   */
  public static void injectDefaultsRepository(EventNotificationsFragment instance,
      DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }
}
