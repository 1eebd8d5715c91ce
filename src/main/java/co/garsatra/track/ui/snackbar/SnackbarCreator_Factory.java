/*
 * Creates SnackbarCreator objects with no arguments. create() returns one shared stateless
 * factory, and each get() or newSnackbarCreator call returns a new SnackbarCreator.
 */
package co.garsatra.track.ui.snackbar;

import dagger.internal.Factory;

public final class SnackbarCreator_Factory implements Factory<SnackbarCreator> {
  private static final SnackbarCreator_Factory INSTANCE = new SnackbarCreator_Factory();

  @Override
  public SnackbarCreator get() {
    return new SnackbarCreator();
  }

  public static SnackbarCreator_Factory create() {
    return INSTANCE;
  }

  public static SnackbarCreator newSnackbarCreator() {
    return new SnackbarCreator();
  }
}
