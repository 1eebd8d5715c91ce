/*
 * Creates SpacerEntity objects. The factory keeps no state, so create() hands out one shared
 * instance, while both get() and newSpacerEntity build a new entity each time.
 */
package co.garsatra.track.model.spacer;

import dagger.internal.Factory;

public final class SpacerEntity_Factory implements Factory<SpacerEntity> {
  private static final SpacerEntity_Factory INSTANCE = new SpacerEntity_Factory();

  @Override
  public SpacerEntity get() {
    return new SpacerEntity();
  }

  public static SpacerEntity_Factory create() {
    return INSTANCE;
  }

  public static SpacerEntity newSpacerEntity() {
    return new SpacerEntity();
  }
}
