package co.garsatra.track.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds Height48dpSpacerViewHolder.Factory objects, each needing a Context. get() obtains the
 * Context from the stored provider at call time, and newFactory takes a Context passed in
 * directly.
 */
public final class Height48dpSpacerViewHolder_Factory_Factory implements Factory<Height48dpSpacerViewHolder.Factory> {
  private final Provider<Context> contextProvider;

  public Height48dpSpacerViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Height48dpSpacerViewHolder.Factory get() {
    // The Context is resolved on each get(), not when this factory is built, so the provider
    // decides which Context each view holder factory receives.
    return new Height48dpSpacerViewHolder.Factory(contextProvider.get());
  }

  public static Height48dpSpacerViewHolder_Factory_Factory create(
      Provider<Context> contextProvider) {
    return new Height48dpSpacerViewHolder_Factory_Factory(contextProvider);
  }

  public static Height48dpSpacerViewHolder.Factory newFactory(Context context) {
    return new Height48dpSpacerViewHolder.Factory(context);
  }
}
