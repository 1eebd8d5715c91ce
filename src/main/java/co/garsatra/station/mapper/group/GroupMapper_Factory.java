/*
 * Supplies GroupMapper instances built around a MapMapper. Each get call fetches a MapMapper from
 * mapMapperProvider and passes it to newGroupMapper, which invokes the constructor. Every call
 * therefore returns a new GroupMapper.
 */
package co.garsatra.station.mapper.group;

import co.garsatra.station.mapper.common.MapMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMapper_Factory implements Factory<GroupMapper> {
  private final Provider<MapMapper> mapMapperProvider;

  public GroupMapper_Factory(Provider<MapMapper> mapMapperProvider) {
    this.mapMapperProvider = mapMapperProvider;
  }

  @Override
  public GroupMapper get() {
    return newGroupMapper(mapMapperProvider.get());
  }

  public static GroupMapper_Factory create(Provider<MapMapper> mapMapperProvider) {
    return new GroupMapper_Factory(mapMapperProvider);
  }

  public static GroupMapper newGroupMapper(MapMapper mapMapper) {
    return new GroupMapper(mapMapper);
  }
}
