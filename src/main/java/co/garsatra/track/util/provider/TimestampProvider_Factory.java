/*
 * Produces TimestampProvider objects without dependencies, so create() hands out one shared
 * stateless factory. Both get() and newTimestampProvider construct a new TimestampProvider on each
 * call.
 */
package co.garsatra.track.util.provider;

import dagger.internal.Factory;

public final class TimestampProvider_Factory implements Factory<TimestampProvider> {
  private static final TimestampProvider_Factory INSTANCE = new TimestampProvider_Factory();

  @Override
  public TimestampProvider get() {
    return new TimestampProvider();
  }

  public static TimestampProvider_Factory create() {
    return INSTANCE;
  }

  public static TimestampProvider newTimestampProvider() {
    return new TimestampProvider();
  }
}
