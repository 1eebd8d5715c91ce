/*
 * Assembles a SnackbarProvider from a GroupService, a FirebaseEventProvider and a SnackbarFactory.
 * The three providers are stored at construction and read only in get(), which fetches one
 * instance from each in the order the SnackbarProvider constructor takes them and returns a new
 * SnackbarProvider on every call. newSnackbarProvider builds one from instances the caller already
 * holds, bypassing the providers.
 */
package co.garsatra.wagon.util.snackbar.landing;

import co.garsatra.lift.service.group.GroupService;
import co.garsatra.track.ui.snackbar.SnackbarFactory;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackbarProvider_Factory implements Factory<SnackbarProvider> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<SnackbarFactory> snackbarFactoryProvider;

  public SnackbarProvider_Factory(
      Provider<GroupService> groupServiceProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SnackbarFactory> snackbarFactoryProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.snackbarFactoryProvider = snackbarFactoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so if the GroupService provider throws, the other two
   * providers are never asked and no SnackbarProvider is built.
   */
  @Override
  public SnackbarProvider get() {
    return new SnackbarProvider(
        groupServiceProvider.get(), firebaseEventProvider.get(), snackbarFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; the three providers keep the same order and are stored
   * without being called.
   */
  public static SnackbarProvider_Factory create(
      Provider<GroupService> groupServiceProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SnackbarFactory> snackbarFactoryProvider) {
    return new SnackbarProvider_Factory(
        groupServiceProvider, firebaseEventProvider, snackbarFactoryProvider);
  }

  public static SnackbarProvider newSnackbarProvider(
      GroupService groupService,
      FirebaseEventProvider firebaseEventProvider,
      SnackbarFactory snackbarFactory) {
    return new SnackbarProvider(groupService, firebaseEventProvider, snackbarFactory);
  }
}
