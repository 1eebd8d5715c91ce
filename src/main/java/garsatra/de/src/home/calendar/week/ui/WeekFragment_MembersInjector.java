/*
 * Injects a WeekFragment from two providers: one for the dispatching injector used for child
 * fragments and one for PurchaseManager. injectMembers takes a value from each provider on every
 * call, hands the child injector to DaggerFragment_MembersInjector, and then writes the
 * purchaseManager field. The static create builds the injector from the providers, and the static
 * injectPurchaseManager sets only that one field.
 */
package garsatra.de.src.home.calendar.week.ui;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WeekFragment_MembersInjector implements MembersInjector<WeekFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public WeekFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<WeekFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new WeekFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(WeekFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Writes the package-private field directly, so WeekFragment's onCreateView can use it once
    // injection has run.
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  public static void injectPurchaseManager(WeekFragment instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
