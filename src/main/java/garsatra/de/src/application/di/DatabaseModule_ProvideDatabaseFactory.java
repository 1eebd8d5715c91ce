/*
 * Supplies a Database by passing the Application from applicationProvider to
 * DatabaseModule.provideDatabase and refusing a null result. get() caches nothing, so every call
 * resolves the Application again and calls provideDatabase again.
 */
package garsatra.de.src.application.di;

import android.app.Application;

import co.garsatra.station.db.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<Database> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Database get() {
    return proxyProvideDatabase(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  /**
   * Being static, this can run without a factory instance; a null from provideDatabase makes
   * checkNotNull throw a NullPointerException that carries the message given.
   */
  public static Database proxyProvideDatabase(DatabaseModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
