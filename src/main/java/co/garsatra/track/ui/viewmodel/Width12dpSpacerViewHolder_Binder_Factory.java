/*
 * Creates Width12dpSpacerViewHolder.Binder objects, which need no arguments. create() returns one
 * shared factory instance, while get() and newBinder each construct a new Binder.
 */
package co.garsatra.track.ui.viewmodel;

import dagger.internal.Factory;

public final class Width12dpSpacerViewHolder_Binder_Factory implements Factory<Width12dpSpacerViewHolder.Binder> {
  private static final Width12dpSpacerViewHolder_Binder_Factory INSTANCE = new Width12dpSpacerViewHolder_Binder_Factory();

  @Override
  public Width12dpSpacerViewHolder.Binder get() {
    return new Width12dpSpacerViewHolder.Binder();
  }

  public static Width12dpSpacerViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static Width12dpSpacerViewHolder.Binder newBinder() {
    return new Width12dpSpacerViewHolder.Binder();
  }
}
