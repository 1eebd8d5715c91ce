/*
 * Builds an ExportViewModel around an IExportService drawn from the held Provider when requested,
 * while newExportViewModel takes the service directly and bypasses the provider.
 */
package co.garsatra.brake.ui.export;

import co.garsatra.brake.data.export.IExportService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportViewModel_Factory implements Factory<ExportViewModel> {
  private final Provider<IExportService> serviceProvider;

  public ExportViewModel_Factory(Provider<IExportService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ExportViewModel get() {
    // Every call produces a distinct view model instance.
    return new ExportViewModel(serviceProvider.get());
  }

  public static ExportViewModel_Factory create(Provider<IExportService> serviceProvider) {
    return new ExportViewModel_Factory(serviceProvider);
  }

  public static ExportViewModel newExportViewModel(IExportService service) {
    return new ExportViewModel(service);
  }
}
