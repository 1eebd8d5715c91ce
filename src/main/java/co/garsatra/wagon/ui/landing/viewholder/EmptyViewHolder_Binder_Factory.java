/*
 * Hands out EmptyViewHolder.Binder objects, which take no dependencies.
 */
package co.garsatra.wagon.ui.landing.viewholder;

import dagger.internal.Factory;

public final class EmptyViewHolder_Binder_Factory implements Factory<EmptyViewHolder.Binder> {
  /**
   * One shared factory is enough because it holds no state; create() always returns it, yet get()
   * still builds a new Binder each time.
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
