/*
 * Supplies PropertyManager objects by wrapping a FirebasePropertyManager taken from the stored
 * provider. create builds the factory, and get resolves the dependency and passes it to the static
 * newPropertyManager. newPropertyManager can also be used directly when a FirebasePropertyManager
 * is already at hand.
 */
package garsatra.de.src.application.util.property;

import co.garsatra.track.util.firebase.FirebasePropertyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyManager_Factory implements Factory<PropertyManager> {
  private final Provider<FirebasePropertyManager> firebasePropertyManagerProvider;

  public PropertyManager_Factory(
      Provider<FirebasePropertyManager> firebasePropertyManagerProvider) {
    this.firebasePropertyManagerProvider = firebasePropertyManagerProvider;
  }

  @Override
  public PropertyManager get() {
    // Each call asks the provider again and builds a new PropertyManager; nothing is cached here.
    return newPropertyManager(firebasePropertyManagerProvider.get());
  }

  public static PropertyManager_Factory create(
      Provider<FirebasePropertyManager> firebasePropertyManagerProvider) {
    return new PropertyManager_Factory(firebasePropertyManagerProvider);
  }

  public static PropertyManager newPropertyManager(
      FirebasePropertyManager firebasePropertyManager) {
    return new PropertyManager(firebasePropertyManager);
  }
}
