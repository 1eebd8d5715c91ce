package garsatra.de.src.application.di

import co.garsatra.lift.service.application.authentication.AuthenticationService
import co.garsatra.track.util.network.interceptor.AcceptDialogInterceptor
import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor
import co.garsatra.track.util.network.interceptor.UserAgentInterceptor

import com.facebook.stetho.okhttp3.StethoInterceptor

import dagger.Provides

import garsatra.de.src.application.util.network.AuthorizationInterceptor

import javax.inject.Singleton

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Instrumentation module
 */
@dagger.Module
class InstrumentationModule {

    /**
     * Passed to UserAgentInterceptor below. This literal is the only version source in this
     * module; nothing here reads it from the build.
     */
    private val versionName: String = "8.2.2"

    /**
     * Provide accept dialog interceptor
     * @return [AcceptDialogInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideAcceptDialogInterceptor() = AcceptDialogInterceptor()

    /**
     * Provide authorization interceptor
     * @param authenticationService [AuthenticationService]
     * @return [AuthorizationInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideAuthorizationInterceptor(authenticationService: AuthenticationService) =
        AuthorizationInterceptor(authenticationService)

    /**
     * Provide logging interceptor
     * @return [HttpLoggingInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor() =
        HttpLoggingInterceptor().apply {
            // The interceptor stays in the client chain, so only this level decides what is
            // logged. With NONE, requests and responses pass through unlogged. BODY would log
            // headers and full payloads.
            level = HttpLoggingInterceptor.Level.NONE
        }

    /**
     * Provide user agent interceptor
     * @return [UserAgentInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideUserAgentInterceptor() = UserAgentInterceptor(versionName)

    /**
     * Provide user http error interceptor
     * @return [HttpErrorInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideUserHttpErrorInterceptor() = HttpErrorInterceptor()

    /**
     * Provide Stetho interceptor
     * @return [StethoInterceptor] instance
     */
    @Provides
    @Singleton
    fun provideStethoInterceptor() = StethoInterceptor()

}
