/*
 * Supplies an AuthorizationInterceptor that InstrumentationModule builds from an
 * AuthenticationService. get first resolves the AuthenticationService from its provider, then
 * passes it to the static proxy, which calls the module and rejects a null result. The constructor
 * and create only store the module and the provider and call neither.
 */
package garsatra.de.src.application.di;

import co.garsatra.lift.service.application.authentication.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garsatra.de.src.application.util.network.AuthorizationInterceptor;

import javax.inject.Provider;

public final class InstrumentationModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final InstrumentationModule module;

  /**
   * Resolved on each get call rather than at construction, so the service only has to be
   * obtainable when an interceptor is actually requested.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public InstrumentationModule_ProvideAuthorizationInterceptorFactory(InstrumentationModule module,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.module = module;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return proxyProvideAuthorizationInterceptor(module, authenticationServiceProvider.get());
  }

  public static InstrumentationModule_ProvideAuthorizationInterceptorFactory create(
      InstrumentationModule module,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new InstrumentationModule_ProvideAuthorizationInterceptorFactory(module, authenticationServiceProvider);
  }

  public static AuthorizationInterceptor proxyProvideAuthorizationInterceptor(
      InstrumentationModule instance, AuthenticationService authenticationService) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of handing null onward.
    return Preconditions.checkNotNull(instance.provideAuthorizationInterceptor(authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
