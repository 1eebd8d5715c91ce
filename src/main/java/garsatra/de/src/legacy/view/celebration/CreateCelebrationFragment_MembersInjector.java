/*
 * Injects three dependencies into a CreateCelebrationFragment by reading one value from each
 * Provider and assigning it straight to the fragment's fields. create and the constructor only
 * store the providers, and nothing is fetched until injectMembers runs. Each injectMembers call
 * calls get() on every provider again, so each injection receives whatever the provider yields at
 * that moment. The static inject methods let each field be set on its own, and they need the
 * fields to be writable from this package.
 */
package garsatra.de.src.legacy.view.celebration;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CreateCelebrationFragment_MembersInjector implements MembersInjector<CreateCelebrationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public CreateCelebrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<CreateCelebrationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new CreateCelebrationFragment_MembersInjector(childFragmentInjectorProvider, defaultsRepositoryProvider, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(CreateCelebrationFragment instance) {
    // The three assignments are independent, so their order only decides which provider is queried
    // first.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector. The field must not be
   * private for this same-package write to compile.
   */
  public static void injectChildFragmentInjector(CreateCelebrationFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectDefaultsRepository(CreateCelebrationFragment instance,
      DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }

  public static void injectPurchaseManager(CreateCelebrationFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
