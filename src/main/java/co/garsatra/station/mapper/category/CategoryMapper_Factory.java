/*
 * Supplies CategoryMapper instances built around a MapMapper. Each get call asks mapMapperProvider
 * for a MapMapper and hands it to newCategoryMapper, which invokes the constructor. Every call
 * therefore yields a new CategoryMapper.
 */
package co.garsatra.station.mapper.category;

import co.garsatra.station.mapper.common.MapMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryMapper_Factory implements Factory<CategoryMapper> {
  private final Provider<MapMapper> mapMapperProvider;

  public CategoryMapper_Factory(Provider<MapMapper> mapMapperProvider) {
    this.mapMapperProvider = mapMapperProvider;
  }

  @Override
  public CategoryMapper get() {
    return newCategoryMapper(mapMapperProvider.get());
  }

  public static CategoryMapper_Factory create(Provider<MapMapper> mapMapperProvider) {
    return new CategoryMapper_Factory(mapMapperProvider);
  }

  public static CategoryMapper newCategoryMapper(MapMapper mapMapper) {
    return new CategoryMapper(mapMapper);
  }
}
