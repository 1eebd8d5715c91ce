/*
 * Supplies an AcceptDialogInterceptor to a Dagger graph by calling
 * InstrumentationModule.provideAcceptDialogInterceptor. Every get call goes through the static
 * proxy, which asks the module again, so this factory keeps no instance between calls.
 */
package garsatra.de.src.application.di;

import co.garsatra.track.util.network.interceptor.AcceptDialogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstrumentationModule_ProvideAcceptDialogInterceptorFactory implements Factory<AcceptDialogInterceptor> {
  private final InstrumentationModule module;

  public InstrumentationModule_ProvideAcceptDialogInterceptorFactory(InstrumentationModule module) {
    this.module = module;
  }

  @Override
  public AcceptDialogInterceptor get() {
    return proxyProvideAcceptDialogInterceptor(module);
  }

  public static InstrumentationModule_ProvideAcceptDialogInterceptorFactory create(
      InstrumentationModule module) {
    return new InstrumentationModule_ProvideAcceptDialogInterceptorFactory(module);
  }

  public static AcceptDialogInterceptor proxyProvideAcceptDialogInterceptor(
      InstrumentationModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null never reaches code that depends on the interceptor.
    return Preconditions.checkNotNull(instance.provideAcceptDialogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
