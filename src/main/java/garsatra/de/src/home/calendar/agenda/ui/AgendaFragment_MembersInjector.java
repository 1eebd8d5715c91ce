/*
 * Fills the dependency fields of an AgendaFragment. Each dependency has its own Provider.
 * injectMembers asks every provider for a value and writes it into the fragment. The
 * child-fragment injector goes first, through DaggerFragment_MembersInjector, and is followed by
 * the purchase manager, the review manager and the shortcut repository. The static per-field
 * inject methods do the field assignments, so other injection code can set one field without
 * building this object.
 */
package garsatra.de.src.home.calendar.agenda.ui;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import garsatra.de.src.review.InAppReviewManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgendaFragment_MembersInjector implements MembersInjector<AgendaFragment> {
  // Supplies the injector that the fragment's base class uses to inject its own child fragments.
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<InAppReviewManager> reviewManagerProvider;

  private final Provider<ShortcutRepository> shortcutRepositoryProvider;

  public AgendaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.shortcutRepositoryProvider = shortcutRepositoryProvider;
  }

  // Static factory that just wraps the four providers. It keeps their order, which matches the
  // constructor.
  public static MembersInjector<AgendaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    return new AgendaFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider, reviewManagerProvider, shortcutRepositoryProvider);
  }

  @Override
  public void injectMembers(AgendaFragment instance) {
    // Each get() is called once per injection, so the provider's scope decides whether the
    // fragment shares an instance or receives a new one.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectShortcutRepository(instance, shortcutRepositoryProvider.get());
  }

  // Assigns the fragment's package-visible field directly with no check, so a null argument leaves
  // the field null.
  public static void injectPurchaseManager(AgendaFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectReviewManager(AgendaFragment instance, InAppReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectShortcutRepository(AgendaFragment instance,
      ShortcutRepository shortcutRepository) {
    instance.shortcutRepository = shortcutRepository;
  }
}
