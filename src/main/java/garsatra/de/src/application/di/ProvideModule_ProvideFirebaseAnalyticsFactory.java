/*
 * Supplies FirebaseAnalytics from ProvideModule.provideFirebaseAnalytics, which receives the
 * Android Application resolved from appProvider on each get call. The static proxy holds the
 * module call and the null check, so a caller with its own module and Application can use it
 * directly.
 */
package garsatra.de.src.application.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final ProvideModule module;

  /**
   * Resolved on every get and passed to the module as the Application itself, not as a general
   * Context.
   */
  private final Provider<Application> appProvider;

  public ProvideModule_ProvideFirebaseAnalyticsFactory(ProvideModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return proxyProvideFirebaseAnalytics(module, appProvider.get());
  }

  public static ProvideModule_ProvideFirebaseAnalyticsFactory create(ProvideModule module,
      Provider<Application> appProvider) {
    return new ProvideModule_ProvideFirebaseAnalyticsFactory(module, appProvider);
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(ProvideModule instance,
      Application app) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // no null analytics object enters the graph.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
