/*
 * Supplies InterestingMapper instances, which take no dependencies. Because the factory holds no
 * state, create always hands out the same INSTANCE, while get builds a new InterestingMapper each
 * time.
 */
package co.garsatra.station.mapper.interesting;

import dagger.internal.Factory;

public final class InterestingMapper_Factory implements Factory<InterestingMapper> {
  private static final InterestingMapper_Factory INSTANCE = new InterestingMapper_Factory();

  @Override
  public InterestingMapper get() {
    return newInterestingMapper();
  }

  public static InterestingMapper_Factory create() {
    return INSTANCE;
  }

  public static InterestingMapper newInterestingMapper() {
    return new InterestingMapper();
  }
}
