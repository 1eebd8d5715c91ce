/*
 * Supplies DetailDisplayableItemMapper instances for Dagger. get() asks each provider for an
 * EmptyMapper and a DetailMapper at call time and passes them to the constructor in that order, so
 * every call builds a new mapper. create wraps the two providers, while
 * newDetailDisplayableItemMapper skips providers and builds from ready instances.
 */
package co.garsatra.brake.mapper.detail;

import co.garsatra.brake.mapper.detail.detail.DetailMapper;
import co.garsatra.brake.mapper.detail.empty.EmptyMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailDisplayableItemMapper_Factory implements Factory<DetailDisplayableItemMapper> {
  private final Provider<EmptyMapper> emptyMapperProvider;

  /**
   * Supplies the DetailMapper passed as the second constructor argument.
   */
  private final Provider<DetailMapper> landingMapperProvider;

  public DetailDisplayableItemMapper_Factory(Provider<EmptyMapper> emptyMapperProvider,
      Provider<DetailMapper> landingMapperProvider) {
    this.emptyMapperProvider = emptyMapperProvider;
    this.landingMapperProvider = landingMapperProvider;
  }

  @Override
  public DetailDisplayableItemMapper get() {
    return new DetailDisplayableItemMapper(emptyMapperProvider.get(), landingMapperProvider.get());
  }

  public static DetailDisplayableItemMapper_Factory create(
      Provider<EmptyMapper> emptyMapperProvider, Provider<DetailMapper> landingMapperProvider) {
    return new DetailDisplayableItemMapper_Factory(emptyMapperProvider, landingMapperProvider);
  }

  public static DetailDisplayableItemMapper newDetailDisplayableItemMapper(
      EmptyMapper emptyMapper, DetailMapper landingMapper) {
    return new DetailDisplayableItemMapper(emptyMapper, landingMapper);
  }
}
