/*
 * Supplies a GroupApi by passing a Retrofit instance to NetworkModule.provideGroupApi. Each get
 * resolves Retrofit from its provider and then calls the static proxy, which invokes the module
 * once and refuses a null result.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.GroupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGroupApiFactory implements Factory<GroupApi> {
  private final NetworkModule module;

  /**
   * Only stored by the constructor; it is asked for a Retrofit on every get call, not when the
   * factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGroupApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupApi get() {
    return proxyProvideGroupApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGroupApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGroupApiFactory(module, retrofitProvider);
  }

  public static GroupApi proxyProvideGroupApi(NetworkModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGroupApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
