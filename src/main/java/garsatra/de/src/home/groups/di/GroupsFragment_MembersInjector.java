/*
 * Injects GroupsFragment's dependencies. It holds one provider per dependency, and injectMembers
 * takes an instance from each and assigns it: first the child fragment injector through
 * DaggerFragment's injector, then purchaseManager and shortcutRepository. The static inject
 * methods write the fragment's fields directly, so those fields must stay non-private and in this
 * package.
 */
package garsatra.de.src.home.groups.di;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupsFragment_MembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<ShortcutRepository> shortcutRepositoryProvider;

  public GroupsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.shortcutRepositoryProvider = shortcutRepositoryProvider;
  }

  // Static factory with the same arguments and result as the constructor.
  public static MembersInjector<GroupsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    return new GroupsFragment_MembersInjector(
        childFragmentInjectorProvider, purchaseManagerProvider, shortcutRepositoryProvider);
  }

  @Override
  public void injectMembers(GroupsFragment instance) {
    // Sets the base class field first, then this class's two fields; each call asks its provider
    // for an instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectShortcutRepository(instance, shortcutRepositoryProvider.get());
  }

  public static void injectPurchaseManager(GroupsFragment instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectShortcutRepository(GroupsFragment instance,
      ShortcutRepository shortcutRepository) {
    instance.shortcutRepository = shortcutRepository;
  }
}
