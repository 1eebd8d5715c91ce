/*
 * Creates LeakCanaryProvider objects that take the Application. The Application is not fetched at
 * construction. Each get() call requests it from the stored provider and builds a fresh
 * LeakCanaryProvider. newLeakCanaryProvider skips the provider when the caller already holds the
 * Application.
 */
package co.garsatra.track.util.provider;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeakCanaryProvider_Factory implements Factory<LeakCanaryProvider> {
  private final Provider<Application> appProvider;

  public LeakCanaryProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LeakCanaryProvider get() {
    return new LeakCanaryProvider(appProvider.get());
  }

  public static LeakCanaryProvider_Factory create(Provider<Application> appProvider) {
    return new LeakCanaryProvider_Factory(appProvider);
  }

  public static LeakCanaryProvider newLeakCanaryProvider(Application app) {
    return new LeakCanaryProvider(app);
  }
}
