/*
 * Supplies EventMapper instances built around a MapMapper. Each get call fetches a MapMapper from
 * mapMapperProvider and passes it to newEventMapper, which invokes the constructor. Every call
 * therefore returns a new EventMapper.
 */
package co.garsatra.station.mapper.event;

import co.garsatra.station.mapper.common.MapMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<MapMapper> mapMapperProvider;

  public EventMapper_Factory(Provider<MapMapper> mapMapperProvider) {
    this.mapMapperProvider = mapMapperProvider;
  }

  @Override
  public EventMapper get() {
    return newEventMapper(mapMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider<MapMapper> mapMapperProvider) {
    return new EventMapper_Factory(mapMapperProvider);
  }

  public static EventMapper newEventMapper(MapMapper mapMapper) {
    return new EventMapper(mapMapper);
  }
}
