/*
 * Supplies ExportDisplayableItemMapper instances from four providers: navigator, string provider,
 * export service and event provider. get() pulls one value from each in that order and hands them
 * to the constructor, so each call yields a separate mapper. create keeps the providers for later
 * get() calls, and newExportDisplayableItemMapper builds a mapper from dependencies the caller
 * already holds.
 */
package co.garsatra.brake.mapper.export;

import co.garsatra.brake.data.export.IExportService;
import co.garsatra.brake.navigation.export.ExportNavigator;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.provider.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDisplayableItemMapper_Factory implements Factory<ExportDisplayableItemMapper> {
  private final Provider<ExportNavigator> exportNavigatorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<IExportService> serviceProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * The constructor only stores the providers and fetches nothing until get() is called, so
   * building this factory creates no dependency.
   */
  public ExportDisplayableItemMapper_Factory(
      Provider<ExportNavigator> exportNavigatorProvider, Provider<StringProvider> stringProvider,
      Provider<IExportService> serviceProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.exportNavigatorProvider = exportNavigatorProvider;
    this.stringProvider = stringProvider;
    this.serviceProvider = serviceProvider;
    this.firebaseEventProvider = firebaseEventProvider;
  }

  @Override
  public ExportDisplayableItemMapper get() {
    // The argument order matches the constructor: navigator, string provider, service, event
    // provider.
    return new ExportDisplayableItemMapper(exportNavigatorProvider.get(), stringProvider.get(), serviceProvider.get(), firebaseEventProvider.get());
  }

  public static ExportDisplayableItemMapper_Factory create(
      Provider<ExportNavigator> exportNavigatorProvider, Provider<StringProvider> stringProvider,
      Provider<IExportService> serviceProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new ExportDisplayableItemMapper_Factory(exportNavigatorProvider, stringProvider, serviceProvider, firebaseEventProvider);
  }

  public static ExportDisplayableItemMapper newExportDisplayableItemMapper(
      ExportNavigator exportNavigator, StringProvider stringProvider, IExportService service,
      FirebaseEventProvider firebaseEventProvider) {
    return new ExportDisplayableItemMapper(exportNavigator, stringProvider, service, firebaseEventProvider);
  }
}
