/*
 * Supplies a PurchaseApi by giving NetworkModule.providePurchaseApi a Retrofit instance. get
 * resolves Retrofit first, then the static proxy calls the module and turns a null return into an
 * exception, so callers get either an API object or a failure.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.remote.PurchaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePurchaseApiFactory implements Factory<PurchaseApi> {
  private final NetworkModule module;

  /**
   * Asked for Retrofit on each get; sharing of that Retrofit between calls is decided by the
   * provider, not by this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePurchaseApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseApi get() {
    return proxyProvidePurchaseApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePurchaseApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePurchaseApiFactory(module, retrofitProvider);
  }

  public static PurchaseApi proxyProvidePurchaseApi(NetworkModule instance, Retrofit retrofit) {
    // If the module method returns null, a NullPointerException with this message is thrown here.
    return Preconditions.checkNotNull(instance.providePurchaseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
