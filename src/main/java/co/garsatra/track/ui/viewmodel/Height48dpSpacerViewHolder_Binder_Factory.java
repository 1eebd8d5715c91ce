/*
 * Creates Height48dpSpacerViewHolder.Binder objects, which take no arguments. create() always
 * returns the single shared factory, but get() and newBinder construct a new Binder on every call.
 */
package co.garsatra.track.ui.viewmodel;

import dagger.internal.Factory;

public final class Height48dpSpacerViewHolder_Binder_Factory implements Factory<Height48dpSpacerViewHolder.Binder> {
  private static final Height48dpSpacerViewHolder_Binder_Factory INSTANCE = new Height48dpSpacerViewHolder_Binder_Factory();

  @Override
  public Height48dpSpacerViewHolder.Binder get() {
    return new Height48dpSpacerViewHolder.Binder();
  }

  public static Height48dpSpacerViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static Height48dpSpacerViewHolder.Binder newBinder() {
    return new Height48dpSpacerViewHolder.Binder();
  }
}
