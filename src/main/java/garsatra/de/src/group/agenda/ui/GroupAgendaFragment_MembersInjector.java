/*
 * Dagger members injector for GroupAgendaFragment that fills its injected fields from four
 * providers. injectMembers sets the child fragment injector first, then the three fields
 * AgendaFragment declares, then this class's own purchaseManager. Because
 * purchaseManagerProvider.get() is called twice, whether both purchase-manager fields hold the
 * same instance depends on how that provider is scoped.
 */
package garsatra.de.src.group.agenda.ui;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment_MembersInjector;
import garsatra.de.src.review.InAppReviewManager;

import javax.inject.Provider;

public final class GroupAgendaFragment_MembersInjector implements MembersInjector<GroupAgendaFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager>
          purchaseManagerProvider;

  private final Provider<InAppReviewManager>
          reviewManagerProvider;

  private final Provider<ShortcutRepository>
          shortcutRepositoryProvider;

  /**
   * Keeps the providers and calls none of them. Nothing is created until injectMembers runs.
   */
  public GroupAgendaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.shortcutRepositoryProvider = shortcutRepositoryProvider;
  }

  public static MembersInjector<GroupAgendaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    return new GroupAgendaFragment_MembersInjector(
        childFragmentInjectorProvider, purchaseManagerProvider, reviewManagerProvider, shortcutRepositoryProvider);
  }

  @Override
  public void injectMembers(GroupAgendaFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    AgendaFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
    AgendaFragment_MembersInjector.injectReviewManager(instance, reviewManagerProvider.get());
    AgendaFragment_MembersInjector.injectShortcutRepository(instance, shortcutRepositoryProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so this injector has to stay in the fragment's
   * package.
   */
  public static void injectPurchaseManager(GroupAgendaFragment instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
