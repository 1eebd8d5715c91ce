/*
 * Creates LandingViewHolder.Factory objects bound to a Context, taken from the stored provider on
 * each get() or passed straight to newFactory.
 */
package co.garsatra.wagon.ui.landing.viewholder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingViewHolder_Factory_Factory implements Factory<LandingViewHolder.Factory> {
  /**
   * Read only inside get(), so the Context is resolved when a factory is requested rather than
   * when this object is constructed.
   */
  private final Provider<Context> contextProvider;

  public LandingViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LandingViewHolder.Factory get() {
    return new LandingViewHolder.Factory(contextProvider.get());
  }

  public static LandingViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new LandingViewHolder_Factory_Factory(contextProvider);
  }

  public static LandingViewHolder.Factory newFactory(Context context) {
    return new LandingViewHolder.Factory(context);
  }
}
