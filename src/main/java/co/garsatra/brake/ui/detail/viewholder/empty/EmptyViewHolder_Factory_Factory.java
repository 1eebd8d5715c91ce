/*
 * Creates EmptyViewHolder.Factory objects around an Android Context read from the held Provider
 * per request, and newFactory takes a Context directly without the provider.
 */
package co.garsatra.brake.ui.detail.viewholder.empty;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyViewHolder_Factory_Factory implements Factory<EmptyViewHolder.Factory> {
  private final Provider<Context> contextProvider;

  public EmptyViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmptyViewHolder.Factory get() {
    // Each call reads the provider again and returns a separate factory bound to that Context.
    return new EmptyViewHolder.Factory(contextProvider.get());
  }

  public static EmptyViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new EmptyViewHolder_Factory_Factory(contextProvider);
  }

  public static EmptyViewHolder.Factory newFactory(Context context) {
    return new EmptyViewHolder.Factory(context);
  }
}
