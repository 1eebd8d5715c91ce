/*
 * Supplies a PromoApi by passing a Retrofit instance to NetworkModule.providePromoApi. Each get
 * obtains Retrofit from its provider, then the static proxy makes one module call and rejects a
 * null result.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.PromoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePromoApiFactory implements Factory<PromoApi> {
  private final NetworkModule module;

  /**
   * Stored at construction and queried on every get call; the factory itself never keeps the
   * Retrofit it receives.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePromoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoApi get() {
    return proxyProvidePromoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePromoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePromoApiFactory(module, retrofitProvider);
  }

  public static PromoApi proxyProvidePromoApi(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providePromoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
