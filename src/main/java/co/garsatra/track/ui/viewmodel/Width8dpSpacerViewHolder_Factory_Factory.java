package co.garsatra.track.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds Width8dpSpacerViewHolder.Factory objects that need a Context. get() reads the Context
 * from the stored provider at call time, and newFactory takes a Context passed in directly.
 */
public final class Width8dpSpacerViewHolder_Factory_Factory implements Factory<Width8dpSpacerViewHolder.Factory> {
  private final Provider<Context> contextProvider;

  public Width8dpSpacerViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Width8dpSpacerViewHolder.Factory get() {
    // A Context is fetched on each get(), so the provider, not this class, decides whether
    // factories share one Context.
    return new Width8dpSpacerViewHolder.Factory(contextProvider.get());
  }

  public static Width8dpSpacerViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new Width8dpSpacerViewHolder_Factory_Factory(contextProvider);
  }

  public static Width8dpSpacerViewHolder.Factory newFactory(Context context) {
    return new Width8dpSpacerViewHolder.Factory(context);
  }
}
