/*
 * Builds ExportService objects from an IExportRepository resolved through the single stored
 * provider; get() resolves the repository and hands it to the static newExportService, which can
 * also be called with an existing repository.
 */
package co.garsatra.lift.service.export;

import co.garsatra.lift.repository.export.IExportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportService_Factory implements Factory<ExportService> {
  private final Provider<IExportRepository> exportRepositoryProvider;

  public ExportService_Factory(Provider<IExportRepository> exportRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  @Override
  public ExportService get() {
    // The repository provider is queried again on every call, and a new ExportService is returned
    // each time.
    return newExportService(exportRepositoryProvider.get());
  }

  public static ExportService_Factory create(
      Provider<IExportRepository> exportRepositoryProvider) {
    return new ExportService_Factory(exportRepositoryProvider);
  }

  public static ExportService newExportService(IExportRepository exportRepository) {
    return new ExportService(exportRepository);
  }
}
