/*
 * Supplies an EventApi by handing a Retrofit instance to NetworkModule.provideEventApi. get
 * resolves the Retrofit provider first, so Retrofit is obtained before the module method runs, and
 * then the static proxy calls the module and rejects a null result.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.EventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideEventApiFactory implements Factory<EventApi> {
  private final NetworkModule module;

  /**
   * Queried on each get call; whether the same Retrofit comes back each time depends on how this
   * provider is scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEventApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventApi get() {
    return proxyProvideEventApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideEventApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEventApiFactory(module, retrofitProvider);
  }

  public static EventApi proxyProvideEventApi(NetworkModule instance, Retrofit retrofit) {
    // A null EventApi from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEventApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
