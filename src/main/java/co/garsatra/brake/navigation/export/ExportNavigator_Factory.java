/*
 * Supplies ExportNavigator instances, which need no dependencies, through one shared factory
 * object that holds no state.
 */
package co.garsatra.brake.navigation.export;

import dagger.internal.Factory;

public final class ExportNavigator_Factory implements Factory<ExportNavigator> {
  /**
   * One instance is enough because the factory has no fields, but get() still builds a new
   * navigator each time.
   */
  private static final ExportNavigator_Factory INSTANCE = new ExportNavigator_Factory();

  @Override
  public ExportNavigator get() {
    return new ExportNavigator();
  }

  public static ExportNavigator_Factory create() {
    return INSTANCE;
  }

  public static ExportNavigator newExportNavigator() {
    return new ExportNavigator();
  }
}
