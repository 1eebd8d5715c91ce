/*
 * Supplies a UserAgentInterceptor by calling InstrumentationModule.provideUserAgentInterceptor on
 * every get. The static proxy holds the call and the null check, so the same rule applies whether
 * the factory or the proxy is used.
 */
package garsatra.de.src.application.di;

import co.garsatra.track.util.network.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstrumentationModule_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final InstrumentationModule module;

  public InstrumentationModule_ProvideUserAgentInterceptorFactory(InstrumentationModule module) {
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    return proxyProvideUserAgentInterceptor(module);
  }

  public static InstrumentationModule_ProvideUserAgentInterceptorFactory create(
      InstrumentationModule module) {
    return new InstrumentationModule_ProvideUserAgentInterceptorFactory(module);
  }

  public static UserAgentInterceptor proxyProvideUserAgentInterceptor(InstrumentationModule instance) {
    // A null return from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUserAgentInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
