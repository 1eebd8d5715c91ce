/*
 * Builds SnackbarProvider instances for Dagger: get asks the held Provider for a SnackbarFactory
 * at call time and passes it to the SnackbarProvider constructor through newSnackbarProvider,
 * which callers can also use directly with a factory they already have.
 */
package garsatra.de.src.purchase.util;

import co.garsatra.track.ui.snackbar.SnackbarFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackbarProvider_Factory implements Factory<SnackbarProvider> {
  private final Provider<SnackbarFactory> snackbarFactoryProvider;

  public SnackbarProvider_Factory(Provider<SnackbarFactory> snackbarFactoryProvider) {
    this.snackbarFactoryProvider = snackbarFactoryProvider;
  }

  @Override
  public SnackbarProvider get() {
    return newSnackbarProvider(snackbarFactoryProvider.get());
  }

  public static SnackbarProvider_Factory create(
      Provider<SnackbarFactory> snackbarFactoryProvider) {
    return new SnackbarProvider_Factory(snackbarFactoryProvider);
  }

  public static SnackbarProvider newSnackbarProvider(SnackbarFactory snackbarFactory) {
    return new SnackbarProvider(snackbarFactory);
  }
}
