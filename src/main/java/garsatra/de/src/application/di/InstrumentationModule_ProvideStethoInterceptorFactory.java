/*
 * Supplies a Stetho okhttp interceptor by sending each get call to
 * InstrumentationModule.provideStethoInterceptor through the static proxy. Nothing is cached
 * between calls.
 */
package garsatra.de.src.application.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstrumentationModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final InstrumentationModule module;

  public InstrumentationModule_ProvideStethoInterceptorFactory(InstrumentationModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return proxyProvideStethoInterceptor(module);
  }

  public static InstrumentationModule_ProvideStethoInterceptorFactory create(
      InstrumentationModule module) {
    return new InstrumentationModule_ProvideStethoInterceptorFactory(module);
  }

  public static StethoInterceptor proxyProvideStethoInterceptor(InstrumentationModule instance) {
    // Throws a NullPointerException with this message when the module returns null, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(instance.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
