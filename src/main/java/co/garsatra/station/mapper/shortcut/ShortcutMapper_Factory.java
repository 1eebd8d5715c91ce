/*
 * Supplies ShortcutMapper instances, which need no dependencies. The create method always returns
 * the shared INSTANCE factory, and get constructs a new ShortcutMapper on every call.
 */
package co.garsatra.station.mapper.shortcut;

import dagger.internal.Factory;

public final class ShortcutMapper_Factory implements Factory<ShortcutMapper> {
  private static final ShortcutMapper_Factory INSTANCE = new ShortcutMapper_Factory();

  @Override
  public ShortcutMapper get() {
    return newShortcutMapper();
  }

  public static ShortcutMapper_Factory create() {
    return INSTANCE;
  }

  public static ShortcutMapper newShortcutMapper() {
    return new ShortcutMapper();
  }
}
