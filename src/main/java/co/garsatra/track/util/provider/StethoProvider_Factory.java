/*
 * Creates StethoProvider objects that are handed the Application. get() asks the stored provider
 * for the Application on each call and constructs a new StethoProvider with it. newStethoProvider
 * accepts an Application supplied by the caller.
 */
package co.garsatra.track.util.provider;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StethoProvider_Factory implements Factory<StethoProvider> {
  private final Provider<Application> appProvider;

  public StethoProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public StethoProvider get() {
    return new StethoProvider(appProvider.get());
  }

  public static StethoProvider_Factory create(Provider<Application> appProvider) {
    return new StethoProvider_Factory(appProvider);
  }

  public static StethoProvider newStethoProvider(Application app) {
    return new StethoProvider(app);
  }
}
