/*
 * Creates CountryProvider objects from the Application. The provider is kept as given, and every
 * get() reads the Application from it and passes it to a new CountryProvider. newCountryProvider
 * takes the Application directly.
 */
package co.garsatra.track.util.provider;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryProvider_Factory implements Factory<CountryProvider> {
  private final Provider<Application> appProvider;

  public CountryProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CountryProvider get() {
    return new CountryProvider(appProvider.get());
  }

  public static CountryProvider_Factory create(Provider<Application> appProvider) {
    return new CountryProvider_Factory(appProvider);
  }

  public static CountryProvider newCountryProvider(Application app) {
    return new CountryProvider(app);
  }
}
