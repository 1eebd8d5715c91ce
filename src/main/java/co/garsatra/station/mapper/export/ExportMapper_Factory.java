/*
 * Supplies ExportMapper instances, which need no dependencies. The create method always returns
 * the single shared factory, while get constructs a new ExportMapper per call.
 */
package co.garsatra.station.mapper.export;

import dagger.internal.Factory;

public final class ExportMapper_Factory implements Factory<ExportMapper> {
  private static final ExportMapper_Factory INSTANCE = new ExportMapper_Factory();

  @Override
  public ExportMapper get() {
    return newExportMapper();
  }

  public static ExportMapper_Factory create() {
    return INSTANCE;
  }

  public static ExportMapper newExportMapper() {
    return new ExportMapper();
  }
}
