/*
 * Supplies MapMapper instances, which need no dependencies. The create method always returns one
 * shared, stateless factory, while get builds a new MapMapper on each call.
 */
package co.garsatra.station.mapper.common;

import dagger.internal.Factory;

public final class MapMapper_Factory implements Factory<MapMapper> {
  private static final MapMapper_Factory INSTANCE = new MapMapper_Factory();

  @Override
  public MapMapper get() {
    return newMapMapper();
  }

  public static MapMapper_Factory create() {
    return INSTANCE;
  }

  public static MapMapper newMapMapper() {
    return new MapMapper();
  }
}
