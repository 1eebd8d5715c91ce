/*
 * Assembles the networking stack as application-wide singletons. The interceptors come from the
 * included InstrumentationModule and go into one OkHttpClient. That client backs one Retrofit
 * instance, and each API interface is created from that Retrofit. Dagger resolves the chain in
 * dependency order (interceptors, then client, then Retrofit, then APIs), so every API shares the
 * same client, timeouts and interceptor chain.
 */
package garsatra.de.src.application.di

import co.garsatra.station.remote.EventApi
import co.garsatra.station.remote.GroupApi
import co.garsatra.station.remote.InterestingApi
import co.garsatra.station.remote.PromoApi
import co.garsatra.station.remote.PurchaseApi
import co.garsatra.station.remote.ShortcutApi
import co.garsatra.track.util.network.interceptor.AcceptDialogInterceptor
import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor
import co.garsatra.track.util.network.interceptor.UserAgentInterceptor

import com.facebook.stetho.okhttp3.StethoInterceptor

import dagger.Provides

import garsatra.de.src.application.util.network.AuthorizationInterceptor

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network module
 */
@dagger.Module(
    includes = [
        InstrumentationModule::class
    ]
)
/**
 * Including InstrumentationModule is what lets Dagger satisfy the six interceptor parameters of
 * provideHttpClient.
 */
class NetworkModule {

    /**
     * The three timeout values are counted in seconds because provideHttpClient pairs each with
     * TimeUnit.SECONDS.
     */
    private val CONNECT_TIMEOUT = 30L
    private val READ_TIMEOUT = 30L
    private val WRITE_TIMEOUT = 30L

    /**
     * Provide HTTP client
     * @param acceptDialogInterceptor [AcceptDialogInterceptor]
     * @param authorizationInterceptor [AuthorizationInterceptor]
     * @param userAgentInterceptor [UserAgentInterceptor]
     * @param stethoInterceptor [StethoInterceptor]
     * @param httpLoggingInterceptor [HttpLoggingInterceptor]
     * @param httpErrorInterceptor [HttpErrorInterceptor]
     * @return [OkHttpClient]
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        acceptDialogInterceptor: AcceptDialogInterceptor,
        authorizationInterceptor: AuthorizationInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        stethoInterceptor: StethoInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        httpErrorInterceptor: HttpErrorInterceptor
    ): OkHttpClient {
        // Marked Singleton, so one client, with its connection pool, serves every Retrofit call.
        return OkHttpClient.Builder()
            .apply {
                // Application interceptors run in the order they are added. A request passes from
                // the accept dialog interceptor down to the error interceptor before reaching the
                // network. The response travels back in reverse, so HttpErrorInterceptor sees it
                // first and AcceptDialogInterceptor sees it last.
                interceptors().apply {
                    add(acceptDialogInterceptor)
                    add(authorizationInterceptor)
                    add(userAgentInterceptor)
                    add(stethoInterceptor)
                    // Placed after the authorization and user agent interceptors, so any logged
                    // request reflects what those earlier interceptors did. Its level is set to
                    // NONE where it is provided, so nothing is logged as configured.
                    add(httpLoggingInterceptor)
                    add(httpErrorInterceptor)
                }
            }
            .apply {
                // Each limit applies to its own phase, not to the whole call. For example, a
                // connect taking 29 s followed by a 29 s read still succeeds.
                connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            }
            .build()
    }

    /**
     * Provide retrofit
     * @param okHttpClient [OkHttpClient]
     * @return [Retrofit]
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The base URL comes from the backend.api.url system property and falls back to the
        // default when that property is unset. Gson converts the bodies, and the RxJava2 adapter
        // lets API methods return Rx types.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.api.url", "https://api.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Provide event API
     * @param retrofit [Retrofit]
     * @return [EventApi]
     */
    @Provides
    @Singleton
    fun provideEventApi(retrofit: Retrofit): EventApi =
        retrofit.create(EventApi::class.java)

    /**
     * Provide group API
     * @param retrofit [Retrofit]
     * @return [GroupApi]
     */
    @Provides
    @Singleton
    fun provideGroupApi(retrofit: Retrofit): GroupApi =
        retrofit.create(GroupApi::class.java)

    /**
     * Provide interesting API
     * @param retrofit [Retrofit]
     * @return [InterestingApi]
     */
    @Provides
    @Singleton
    fun provideInterestingApi(retrofit: Retrofit): InterestingApi =
        retrofit.create(InterestingApi::class.java)

    /**
     * Provide purchase API
     * @param retrofit [Retrofit]
     * @return [PurchaseApi]
     */
    @Provides
    @Singleton
    fun providePurchaseApi(retrofit: Retrofit): PurchaseApi =
        retrofit.create(PurchaseApi::class.java)

    /**
     * Provide shortcut API
     * @param retrofit [Retrofit]
     * @return [ShortcutApi]
     */
    @Provides
    @Singleton
    fun provideShortcutApi(retrofit: Retrofit): ShortcutApi =
        retrofit.create(ShortcutApi::class.java)

    /**
     * Provide promo API
     * @param retrofit [Retrofit]
     * @return [PromoApi]
     */
    @Provides
    @Singleton
    fun providePromoApi(retrofit: Retrofit): PromoApi =
        retrofit.create(PromoApi::class.java)

}
