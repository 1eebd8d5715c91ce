/*
 * Supplies an okhttp HttpLoggingInterceptor by calling
 * InstrumentationModule.provideLoggingInterceptor on each get, through a static proxy that can
 * also be called directly with any module instance.
 */
package garsatra.de.src.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class InstrumentationModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final InstrumentationModule module;

  public InstrumentationModule_ProvideLoggingInterceptorFactory(InstrumentationModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideLoggingInterceptor(module);
  }

  public static InstrumentationModule_ProvideLoggingInterceptorFactory create(
      InstrumentationModule module) {
    return new InstrumentationModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(InstrumentationModule instance) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // dependency.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
