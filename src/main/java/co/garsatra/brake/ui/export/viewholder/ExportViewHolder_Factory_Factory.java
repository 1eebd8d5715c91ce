/*
 * Builds ExportViewHolder.Factory objects for the dependency graph by handing each one a Context
 * taken from the stored provider; get() defers to the static newFactory, which callers with a
 * ready Context can use directly.
 */
package co.garsatra.brake.ui.export.viewholder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportViewHolder_Factory_Factory implements Factory<ExportViewHolder.Factory> {
  private final Provider<Context> contextProvider;

  public ExportViewHolder_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExportViewHolder.Factory get() {
    // The provider is asked for a Context on every call, and a new Factory is built each time.
    return newFactory(contextProvider.get());
  }

  public static ExportViewHolder_Factory_Factory create(Provider<Context> contextProvider) {
    return new ExportViewHolder_Factory_Factory(contextProvider);
  }

  public static ExportViewHolder.Factory newFactory(Context context) {
    return new ExportViewHolder.Factory(context);
  }
}
