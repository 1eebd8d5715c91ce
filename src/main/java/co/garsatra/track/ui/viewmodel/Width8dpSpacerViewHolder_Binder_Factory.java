/*
 * Creates Width8dpSpacerViewHolder.Binder objects, which take no arguments. create() always gives
 * back the single shared factory, whereas get() and newBinder return a new Binder each time.
 */
package co.garsatra.track.ui.viewmodel;

import dagger.internal.Factory;

public final class Width8dpSpacerViewHolder_Binder_Factory implements Factory<Width8dpSpacerViewHolder.Binder> {
  private static final Width8dpSpacerViewHolder_Binder_Factory INSTANCE = new Width8dpSpacerViewHolder_Binder_Factory();

  @Override
  public Width8dpSpacerViewHolder.Binder get() {
    return new Width8dpSpacerViewHolder.Binder();
  }

  public static Width8dpSpacerViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static Width8dpSpacerViewHolder.Binder newBinder() {
    return new Width8dpSpacerViewHolder.Binder();
  }
}
