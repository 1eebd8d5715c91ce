/*
 * Returns the Executor that DatabaseModule.provideExecutor creates. It takes no inputs, so it
 * keeps only the module and no Provider fields, and each get() calls provideExecutor again.
 */
package garsatra.de.src.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class DatabaseModule_ProvideExecutorFactory implements Factory<Executor> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideExecutorFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return proxyProvideExecutor(module);
  }

  public static DatabaseModule_ProvideExecutorFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideExecutorFactory(module);
  }

  /**
   * A null Executor from the module is turned into a NullPointerException here.
   */
  public static Executor proxyProvideExecutor(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
