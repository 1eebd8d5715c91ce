/*
 * Creates StringProvider objects from the Application. Only the provider is stored. Each get()
 * fetches the Application and wraps it in a new StringProvider. newStringProvider does this with
 * an Application the caller passes in.
 */
package co.garsatra.track.util.provider;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringProvider_Factory implements Factory<StringProvider> {
  private final Provider<Application> appProvider;

  public StringProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public StringProvider get() {
    return new StringProvider(appProvider.get());
  }

  public static StringProvider_Factory create(Provider<Application> appProvider) {
    return new StringProvider_Factory(appProvider);
  }

  public static StringProvider newStringProvider(Application app) {
    return new StringProvider(app);
  }
}
