/*
 * Dagger factory for this module's ExportService, which wraps the lift module's ExportService of
 * the same simple name, hence the fully qualified type. Each get() fetches the lift service from
 * its provider and returns a new wrapper; nothing is cached.
 */
package co.garsatra.brake.data.export;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportService_Factory implements Factory<ExportService> {
  private final Provider<co.garsatra.lift.service.export.ExportService> exportExportServiceProvider;

  public ExportService_Factory(
      Provider<co.garsatra.lift.service.export.ExportService> exportExportServiceProvider) {
    this.exportExportServiceProvider = exportExportServiceProvider;
  }

  @Override
  public ExportService get() {
    return newExportService(exportExportServiceProvider.get());
  }

  public static ExportService_Factory create(
      Provider<co.garsatra.lift.service.export.ExportService> exportExportServiceProvider) {
    return new ExportService_Factory(exportExportServiceProvider);
  }

  public static ExportService newExportService(
      co.garsatra.lift.service.export.ExportService exportExportService) {
    return new ExportService(exportExportService);
  }
}
