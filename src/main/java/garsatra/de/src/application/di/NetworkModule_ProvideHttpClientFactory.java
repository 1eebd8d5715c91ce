/*
 * Builds the OkHttpClient for the Dagger graph by passing six interceptors to
 * NetworkModule.provideHttpClient. Each interceptor type has its own Provider, stored at
 * construction and resolved only inside get, so building the factory creates no interceptor. get
 * resolves them in parameter order (accept-dialog, authorization, user agent, Stetho, logging,
 * HTTP error) and hands them to the static proxy, which calls the module and rejects a null
 * client. How and in what order the interceptors are attached to the client is up to the module
 * method.
 */
package garsatra.de.src.application.di;

import co.garsatra.track.util.network.interceptor.AcceptDialogInterceptor;
import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor;
import co.garsatra.track.util.network.interceptor.UserAgentInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garsatra.de.src.application.util.network.AuthorizationInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AcceptDialogInterceptor> acceptDialogInterceptorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<HttpErrorInterceptor> httpErrorInterceptorProvider;

  /**
   * Only stores the module and the six providers; none of the providers is called here, so a
   * provider that cannot yet supply its value does no harm until get runs.
   */
  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      Provider<AcceptDialogInterceptor> acceptDialogInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HttpErrorInterceptor> httpErrorInterceptorProvider) {
    this.module = module;
    this.acceptDialogInterceptorProvider = acceptDialogInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.httpErrorInterceptorProvider = httpErrorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every get call resolves all six providers again before the module method runs; if any of
    // them throws, no client is built and the exception reaches the caller.
    return proxyProvideHttpClient(module, acceptDialogInterceptorProvider.get(), authorizationInterceptorProvider.get(), userAgentInterceptorProvider.get(), stethoInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), httpErrorInterceptorProvider.get());
  }

  /**
   * Static way to build the factory, taking the same arguments in the same order as the
   * constructor.
   */
  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<AcceptDialogInterceptor> acceptDialogInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HttpErrorInterceptor> httpErrorInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, acceptDialogInterceptorProvider, authorizationInterceptorProvider, userAgentInterceptorProvider, stethoInterceptorProvider, httpLoggingInterceptorProvider, httpErrorInterceptorProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(NetworkModule instance,
      AcceptDialogInterceptor acceptDialogInterceptor,
      AuthorizationInterceptor authorizationInterceptor,
      UserAgentInterceptor userAgentInterceptor, StethoInterceptor stethoInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      HttpErrorInterceptor httpErrorInterceptor) {
    // A null client from the module becomes a NullPointerException with this message, so the graph
    // never holds a null OkHttpClient.
    return Preconditions.checkNotNull(instance.provideHttpClient(acceptDialogInterceptor, authorizationInterceptor, userAgentInterceptor, stethoInterceptor, httpLoggingInterceptor, httpErrorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
