/*
 * Fills the dependency fields of an OldPaywallFragment that the fragment does not receive through
 * a constructor. The four Providers are stored at construction and queried only inside
 * injectMembers, so each injection asks every Provider once, in a fixed order. The child fragment
 * injector goes through DaggerFragment_MembersInjector, while the purchase manager and the two
 * Firebase helpers go through the static setters below. Those setters write the fragment's fields
 * directly, so the fields must stay visible to this package or this class stops compiling.
 */
package garsatra.de.src.purchase.view;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OldPaywallFragment_MembersInjector implements MembersInjector<OldPaywallFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public OldPaywallFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.firebaseEventProvider = firebaseEventProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the injector through its
   * MembersInjector<OldPaywallFragment> interface.
   */
  public static MembersInjector<OldPaywallFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new OldPaywallFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider, firebaseScreenTrackProvider, firebaseEventProvider);
  }

  @Override
  public void injectMembers(OldPaywallFragment instance) {
    // The child fragment injector is written through DaggerFragment_MembersInjector rather than a
    // setter here, because the field it fills belongs to the DaggerFragment side.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    // Last step; if an earlier Provider throws, this field and any others after the failing one
    // are left unset.
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves purchaseManager null.
   */
  public static void injectPurchaseManager(OldPaywallFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseScreenTrackProvider(OldPaywallFragment instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  public static void injectFirebaseEventProvider(OldPaywallFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }
}
