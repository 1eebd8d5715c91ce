/*
 * Supplies DetailViewHolder.Binder objects, which take no constructor arguments, from one shared
 * factory that holds no state.
 */
package co.garsatra.brake.ui.detail.viewholder.detail;

import dagger.internal.Factory;

public final class DetailViewHolder_Binder_Factory implements Factory<DetailViewHolder.Binder> {
  /**
   * A single instance suffices since the factory keeps no fields, but each get() still returns a
   * new Binder.
   */
  private static final DetailViewHolder_Binder_Factory INSTANCE = new DetailViewHolder_Binder_Factory();

  @Override
  public DetailViewHolder.Binder get() {
    return new DetailViewHolder.Binder();
  }

  public static DetailViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static DetailViewHolder.Binder newBinder() {
    return new DetailViewHolder.Binder();
  }
}
