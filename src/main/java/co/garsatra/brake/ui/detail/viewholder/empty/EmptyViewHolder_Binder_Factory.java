/*
 * Supplies EmptyViewHolder.Binder objects, which need no arguments, from one shared factory that
 * holds no state.
 */
package co.garsatra.brake.ui.detail.viewholder.empty;

import dagger.internal.Factory;

public final class EmptyViewHolder_Binder_Factory implements Factory<EmptyViewHolder.Binder> {
  /**
   * Since the factory has no fields one copy serves all callers, yet every get() creates a new
   * Binder.
   */
  private static final EmptyViewHolder_Binder_Factory INSTANCE = new EmptyViewHolder_Binder_Factory();

  @Override
  public EmptyViewHolder.Binder get() {
    return new EmptyViewHolder.Binder();
  }

  public static EmptyViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static EmptyViewHolder.Binder newBinder() {
    return new EmptyViewHolder.Binder();
  }
}
