/*
 * Builds DetailViewHolder.Factory objects around an Android Context taken from the held Provider
 * on each request, while newFactory accepts the Context directly.
 */
package co.garsatra.brake.ui.detail.viewholder.detail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewHolder_Factory_Factory implements Factory<DetailViewHolder.Factory> {
  private final Provider<Context> contextProvider;

  public DetailViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailViewHolder.Factory get() {
    // The Context is fetched anew on every call, so each new factory gets whatever the provider
    // returns at that moment.
    return new DetailViewHolder.Factory(contextProvider.get());
  }

  public static DetailViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new DetailViewHolder_Factory_Factory(contextProvider);
  }

  public static DetailViewHolder.Factory newFactory(Context context) {
    return new DetailViewHolder.Factory(context);
  }
}
