/*
 * Builds a SpacerFactory around a SpacerEntity taken from a provider. get() asks the provider for
 * an entity, and newSpacerFactory takes one supplied directly.
 */
package co.garsatra.track.model.spacer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpacerFactory_Factory implements Factory<SpacerFactory> {
  private final Provider<SpacerEntity> spacerEntityProvider;

  public SpacerFactory_Factory(Provider<SpacerEntity> spacerEntityProvider) {
    this.spacerEntityProvider = spacerEntityProvider;
  }

  @Override
  public SpacerFactory get() {
    // The provider is asked on each call, so whether SpacerFactory instances share an entity
    // depends on that provider's scope.
    return new SpacerFactory(spacerEntityProvider.get());
  }

  public static SpacerFactory_Factory create(Provider<SpacerEntity> spacerEntityProvider) {
    return new SpacerFactory_Factory(spacerEntityProvider);
  }

  public static SpacerFactory newSpacerFactory(SpacerEntity spacerEntityInjected) {
    return new SpacerFactory(spacerEntityInjected);
  }
}
