/*
 * Produces TimberProvider objects, which need no inputs, so create() returns one shared factory.
 * Each get() builds a separate TimberProvider.
 */
package co.garsatra.track.util.provider;

import dagger.internal.Factory;

public final class TimberProvider_Factory implements Factory<TimberProvider> {
  private static final TimberProvider_Factory INSTANCE = new TimberProvider_Factory();

  @Override
  public TimberProvider get() {
    return new TimberProvider();
  }

  public static TimberProvider_Factory create() {
    return INSTANCE;
  }

  public static TimberProvider newTimberProvider() {
    return new TimberProvider();
  }
}
