/*
 * Creates EmptyViewHolder.Factory objects bound to a Context, taken from the stored provider on
 * each get() or passed straight to newFactory.
 */
package co.garsatra.wagon.ui.landing.viewholder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyViewHolder_Factory_Factory implements Factory<EmptyViewHolder.Factory> {
  /**
   * Read only inside get(), so the Context is resolved when a factory is requested, not when this
   * object is built.
   */
  private final Provider<Context> contextProvider;

  public EmptyViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmptyViewHolder.Factory get() {
    return new EmptyViewHolder.Factory(contextProvider.get());
  }

  public static EmptyViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new EmptyViewHolder_Factory_Factory(contextProvider);
  }

  public static EmptyViewHolder.Factory newFactory(Context context) {
    return new EmptyViewHolder.Factory(context);
  }
}
