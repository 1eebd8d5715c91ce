/*
 * Adds SubscriptionDetailsFragment to the injector-factory map by class, through the builder of a
 * FragmentScope subcomponent declared below.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.premium.SubscriptionDetailsFragment;

/**
 * Naming the subcomponent in the module annotation installs it under whichever component includes
 * this module.
 */
@dagger.Module(subcomponents = PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.class)
public abstract class PurchaseModule_BindSubscriptionDetailsFragment {
  private PurchaseModule_BindSubscriptionDetailsFragment() {}

  /**
   * This key does not match a subclass of SubscriptionDetailsFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionDetailsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface SubscriptionDetailsFragmentSubcomponent extends AndroidInjector<SubscriptionDetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubscriptionDetailsFragment> {}
  }
}
