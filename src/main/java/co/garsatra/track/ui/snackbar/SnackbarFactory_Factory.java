/*
 * Builds a SnackbarFactory wrapped around a SnackbarCreator. get() pulls the creator from the held
 * provider, while newSnackbarFactory accepts a creator the caller already has.
 */
package co.garsatra.track.ui.snackbar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackbarFactory_Factory implements Factory<SnackbarFactory> {
  private final Provider<SnackbarCreator> snackbarCreatorProvider;

  public SnackbarFactory_Factory(Provider<SnackbarCreator> snackbarCreatorProvider) {
    this.snackbarCreatorProvider = snackbarCreatorProvider;
  }

  @Override
  public SnackbarFactory get() {
    // A creator is fetched per call, so two SnackbarFactory objects get the same creator only if
    // the provider returns the same one.
    return new SnackbarFactory(snackbarCreatorProvider.get());
  }

  public static SnackbarFactory_Factory create(Provider<SnackbarCreator> snackbarCreatorProvider) {
    return new SnackbarFactory_Factory(snackbarCreatorProvider);
  }

  public static SnackbarFactory newSnackbarFactory(SnackbarCreator snackbarCreatorInjected) {
    return new SnackbarFactory(snackbarCreatorInjected);
  }
}
