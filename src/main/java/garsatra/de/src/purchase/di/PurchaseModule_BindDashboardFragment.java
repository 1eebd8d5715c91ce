/*
 * Hooks DashboardFragment into dagger-android's class-keyed injector map by binding the builder of
 * its own subcomponent there.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.dashboard.DashboardFragment;

@dagger.Module(subcomponents = PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract class PurchaseModule_BindDashboardFragment {
  private PurchaseModule_BindDashboardFragment() {}

  /**
   * Binds is used rather than Provides because the builder already is an AndroidInjector.Factory,
   * so no conversion code is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(DashboardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DashboardFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    /**
     * One builder call per injection means scoped objects never carry over between fragments.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {}
  }
}
