/*
 * Registers a subcomponent that injects MonthFragment. The subcomponent's builder is bound into
 * the map of AndroidInjector factories under MonthFragment.class, so a dispatching injector can
 * find it by the fragment's class.
 */
package garsatra.de.src.home.calendar.month.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.home.calendar.month.ui.MonthFragment;

@dagger.Module(subcomponents = MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent.class)
public abstract class MonthModule_BindMonthlyFragment {
  private MonthModule_BindMonthlyFragment() {}

  /**
   * Exposes the subcomponent builder as the factory stored in the multibound map.
   */
  @Binds
  @IntoMap
  @ClassKey(MonthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MonthFragmentSubcomponent.Builder builder);

  /**
   * Bindings in MonthFragmentModule marked FragmentScope live once per subcomponent instance.
   */
  @FragmentScope
  @Subcomponent(modules = MonthFragmentModule.class)
  public interface MonthFragmentSubcomponent extends AndroidInjector<MonthFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MonthFragment> {}
  }
}
