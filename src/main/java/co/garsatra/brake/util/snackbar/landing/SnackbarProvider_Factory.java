/*
 * Supplies SnackbarProvider objects to the dependency graph by pulling a FirebaseEventProvider and
 * a SnackbarFactory from two stored providers and passing them to the constructor. create() wraps
 * the providers, get() resolves them on each call, and newSnackbarProvider builds the object from
 * values that are already resolved.
 */
package co.garsatra.brake.util.snackbar.landing;

import co.garsatra.track.ui.snackbar.SnackbarFactory;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackbarProvider_Factory implements Factory<SnackbarProvider> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<SnackbarFactory> snackbarFactoryProvider;

  public SnackbarProvider_Factory(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SnackbarFactory> snackbarFactoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.snackbarFactoryProvider = snackbarFactoryProvider;
  }

  @Override
  public SnackbarProvider get() {
    // Java evaluates the arguments left to right, so the event provider is resolved before the
    // snackbar factory; a new SnackbarProvider is built on every call.
    return newSnackbarProvider(firebaseEventProvider.get(), snackbarFactoryProvider.get());
  }

  public static SnackbarProvider_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SnackbarFactory> snackbarFactoryProvider) {
    return new SnackbarProvider_Factory(firebaseEventProvider, snackbarFactoryProvider);
  }

  public static SnackbarProvider newSnackbarProvider(FirebaseEventProvider firebaseEventProvider,
      SnackbarFactory snackbarFactory) {
    return new SnackbarProvider(firebaseEventProvider, snackbarFactory);
  }
}
