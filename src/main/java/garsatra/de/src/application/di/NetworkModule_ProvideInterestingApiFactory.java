/*
 * Supplies an InterestingApi by handing Retrofit to NetworkModule.provideInterestingApi. get
 * resolves the Retrofit provider on each call and passes the result to the static proxy, which
 * calls the module and fails on null. The factory keeps no result between calls.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.InterestingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInterestingApiFactory implements Factory<InterestingApi> {
  private final NetworkModule module;

  /**
   * Resolved lazily inside get, so a Retrofit instance is needed only when an InterestingApi is
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInterestingApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InterestingApi get() {
    return proxyProvideInterestingApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideInterestingApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInterestingApiFactory(module, retrofitProvider);
  }

  public static InterestingApi proxyProvideInterestingApi(NetworkModule instance,
      Retrofit retrofit) {
    // A null InterestingApi from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInterestingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
