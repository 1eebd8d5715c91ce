/*
 * Supplies an HttpErrorInterceptor from InstrumentationModule.provideUserHttpErrorInterceptor. get
 * needs no other dependency and delegates to the static proxy, which makes one module call per get
 * and checks its result.
 */
package garsatra.de.src.application.di;

import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstrumentationModule_ProvideUserHttpErrorInterceptorFactory implements Factory<HttpErrorInterceptor> {
  private final InstrumentationModule module;

  public InstrumentationModule_ProvideUserHttpErrorInterceptorFactory(InstrumentationModule module) {
    this.module = module;
  }

  @Override
  public HttpErrorInterceptor get() {
    return proxyProvideUserHttpErrorInterceptor(module);
  }

  public static InstrumentationModule_ProvideUserHttpErrorInterceptorFactory create(
      InstrumentationModule module) {
    return new InstrumentationModule_ProvideUserHttpErrorInterceptorFactory(module);
  }

  public static HttpErrorInterceptor proxyProvideUserHttpErrorInterceptor(
      InstrumentationModule instance) {
    // checkNotNull raises a NullPointerException with this message if the module returns null,
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideUserHttpErrorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
