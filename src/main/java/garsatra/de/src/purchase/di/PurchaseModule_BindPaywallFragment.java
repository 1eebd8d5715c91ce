/*
 * Declares OldPaywallFragment's subcomponent and maps its builder under OldPaywallFragment.class,
 * so the dispatching injector can inject that screen.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.purchase.view.OldPaywallFragment;

@dagger.Module(subcomponents = PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent.class)
public abstract class PurchaseModule_BindPaywallFragment {
  private PurchaseModule_BindPaywallFragment() {}

  /**
   * The key is OldPaywallFragment.class; the module's name plays no part in the lookup.
   */
  @Binds
  @IntoMap
  @ClassKey(OldPaywallFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OldPaywallFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface OldPaywallFragmentSubcomponent extends AndroidInjector<OldPaywallFragment> {
    /**
     * The builder's create call seeds the given fragment and builds a fresh subcomponent each
     * time.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OldPaywallFragment> {}
  }
}
