/*
 * Supplies a ShortcutApi by handing Retrofit to NetworkModule.provideShortcutApi. Each get call
 * resolves the Retrofit provider, then passes the instance to the static proxy, which invokes the
 * module once and rejects a null result.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.ShortcutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideShortcutApiFactory implements Factory<ShortcutApi> {
  private final NetworkModule module;

  /**
   * Only stored by the constructor; it is queried inside get, so no Retrofit is needed until a
   * ShortcutApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideShortcutApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortcutApi get() {
    return proxyProvideShortcutApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideShortcutApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideShortcutApiFactory(module, retrofitProvider);
  }

  public static ShortcutApi proxyProvideShortcutApi(NetworkModule instance, Retrofit retrofit) {
    // A null ShortcutApi from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideShortcutApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
