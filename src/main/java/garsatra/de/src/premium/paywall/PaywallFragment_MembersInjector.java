/*
 * Sets the two injected fields of a PaywallFragment through Dagger. Either the constructor or
 * create() stores one Provider per dependency, and injectMembers asks each provider for a value
 * and passes it to the matching static injector. The static injectors assign the fields directly,
 * so those fields must be reachable from this package.
 */
package garsatra.de.src.premium.paywall;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public PaywallFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<PaywallFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new PaywallFragment_MembersInjector(
        childFragmentInjectorProvider, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // Each call asks the providers again, so whether a fresh instance arrives depends on the
    // provider. The child fragment injector is set before the purchase manager.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  public static void injectChildFragmentInjector(PaywallFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectPurchaseManager(PaywallFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
