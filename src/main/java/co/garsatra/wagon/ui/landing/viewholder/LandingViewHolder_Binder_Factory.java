/*
 * Hands out LandingViewHolder.Binder objects, which take no dependencies.
 */
package co.garsatra.wagon.ui.landing.viewholder;

import dagger.internal.Factory;

public final class LandingViewHolder_Binder_Factory implements Factory<LandingViewHolder.Binder> {
  /**
   * One shared factory is enough because it holds no state; create() always returns it, while
   * get() still builds a new Binder on every call.
   */
  private static final LandingViewHolder_Binder_Factory INSTANCE = new LandingViewHolder_Binder_Factory();

  @Override
  public LandingViewHolder.Binder get() {
    return new LandingViewHolder.Binder();
  }

  public static LandingViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  public static LandingViewHolder.Binder newBinder() {
    return new LandingViewHolder.Binder();
  }
}
