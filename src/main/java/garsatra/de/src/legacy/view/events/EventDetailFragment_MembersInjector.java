/*
 * Fills in EventDetailFragment's dependencies. The child fragment dispatcher goes through
 * DaggerFragment_MembersInjector, then PurchaseManager and DefaultsRepository are written into the
 * fragment's fields. Each provider's get() is called on every injectMembers call; create simply
 * wraps the constructor.
 */
package garsatra.de.src.legacy.view.events;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragment_MembersInjector
    implements MembersInjector<EventDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public EventDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  public static MembersInjector<EventDetailFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new EventDetailFragment_MembersInjector(
        childFragmentInjectorProvider, purchaseManagerProvider, defaultsRepositoryProvider);
  }

  /**
   * The base-class injector runs first, then the two fragment fields; if a provider throws, the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(EventDetailFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
  }

  /**
   * Both static setters assign package-visible fields of EventDetailFragment directly, so those
   * fields cannot be private.
   */
  public static void injectPurchaseManager(
      EventDetailFragment instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectDefaultsRepository(
      EventDetailFragment instance, DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }
}
