/*
 * Fills MonthFragment's dependency fields from two providers. injectMembers first gives the base
 * class its child-fragment injector through DaggerFragment_MembersInjector, then assigns the
 * purchase manager. The fragment's onCreateView reads the purchase manager, so this injection has
 * to run before the fragment's view is created.
 */
package garsatra.de.src.home.calendar.month.ui;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonthFragment_MembersInjector implements MembersInjector<MonthFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  // Source of the PurchaseManager whose subscription LiveData controls the fragment's ad.
  private final Provider<PurchaseManager> purchaseManagerProvider;

  public MonthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<MonthFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    // Static factory that simply forwards both providers to the constructor in the same order.
    return new MonthFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(MonthFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // get() is called on each injection, so the provider's scope decides whether instances are
    // shared.
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  public static void injectPurchaseManager(MonthFragment instance,
      PurchaseManager purchaseManager) {
    // Writes the package-visible field directly without checking for null.
    instance.purchaseManager = purchaseManager;
  }
}
