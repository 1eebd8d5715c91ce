/*
 * Supplies a LinearLayoutManager from ProvideModule using a Context resolved on each get. The
 * factory keeps no result between calls, so whether two get calls share one layout manager depends
 * only on the module method and on any scoping around this factory.
 */
package garsatra.de.src.application.di;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final ProvideModule module;

  /**
   * Queried inside get each time; which Context it yields is decided by whoever supplies this
   * provider.
   */
  private final Provider<Context> contextProvider;

  public ProvideModule_ProvideLinearLayoutManagerFactory(ProvideModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return proxyProvideLinearLayoutManager(module, contextProvider.get());
  }

  public static ProvideModule_ProvideLinearLayoutManagerFactory create(ProvideModule module,
      Provider<Context> contextProvider) {
    return new ProvideModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
  }

  public static LinearLayoutManager proxyProvideLinearLayoutManager(ProvideModule instance,
      Context context) {
    // A null layout manager from the module leads to a NullPointerException with this message
    // instead of a null dependency.
    return Preconditions.checkNotNull(instance.provideLinearLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
