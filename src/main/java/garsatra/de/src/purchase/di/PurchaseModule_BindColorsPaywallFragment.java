/*
 * Makes PaywallFragment injectable by class: the module declares its subcomponent and maps that
 * subcomponent's builder, as an injector factory, under PaywallFragment.class.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.premium.paywall.PaywallFragment;

@dagger.Module(subcomponents = PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent.class)
public abstract class PurchaseModule_BindColorsPaywallFragment {
  private PurchaseModule_BindColorsPaywallFragment() {}

  /**
   * The key is the exact class, so a subclass of PaywallFragment finds no injector here.
   */
  @Binds
  @IntoMap
  @ClassKey(PaywallFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PaywallFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface PaywallFragmentSubcomponent extends AndroidInjector<PaywallFragment> {
    /**
     * Each create call seeds one fragment and builds a new subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaywallFragment> {}
  }
}
