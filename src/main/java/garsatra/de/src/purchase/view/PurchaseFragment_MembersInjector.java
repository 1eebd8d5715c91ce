/*
 * Fills the six injected fields of a PurchaseFragment once the fragment exists. The Providers are
 * held from construction but asked for values only inside injectMembers. That method resolves them
 * in a fixed order: first the child fragment injector via DaggerFragment_MembersInjector, then the
 * purchase manager, the two Firebase helpers, the ViewModel factory and the SnackbarProvider. The
 * ViewModel factory has the type ViewModelProvider.Factory, the interface ViewModelProvider uses
 * to create ViewModel instances.
 */
package garsatra.de.src.purchase.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import garsatra.de.src.purchase.util.SnackbarProvider;

import javax.inject.Provider;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holds a Provider rather than a SnackbarProvider, so the object is obtained only when
   * injectMembers runs.
   */
  private final Provider<SnackbarProvider> snackbarProvider;

  public PurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SnackbarProvider> snackbarProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snackbarProvider = snackbarProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<PurchaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SnackbarProvider> snackbarProvider) {
    return new PurchaseFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider, firebaseScreenTrackProvider, firebaseEventProvider, viewModelFactoryProvider, snackbarProvider);
  }

  /**
   * Each call asks every Provider for a value again, so injecting twice may hand the fragment
   * different instances unless the bindings are scoped.
   */
  @Override
  public void injectMembers(PurchaseFragment instance) {
    // Set first, through the base class's injector, because childFragmentInjector is filled by
    // DaggerFragment_MembersInjector rather than by a setter in this class.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSnackbarProvider(instance, snackbarProvider.get());
  }

  public static void injectPurchaseManager(PurchaseFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseScreenTrackProvider(PurchaseFragment instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  public static void injectFirebaseEventProvider(PurchaseFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  /**
   * Like the other setters, this assigns the field directly, so viewModelFactory must not be made
   * private or this stops compiling.
   */
  public static void injectViewModelFactory(PurchaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSnackbarProvider(PurchaseFragment instance,
      SnackbarProvider snackbarProvider) {
    instance.snackbarProvider = snackbarProvider;
  }
}
