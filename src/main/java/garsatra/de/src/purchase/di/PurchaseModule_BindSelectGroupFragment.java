/*
 * Hooks SelectGroupFragment into dagger-android: the module declares the subcomponent below, and
 * its builder serves as the injector factory under that class.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.select_group.SelectGroupFragment;

@dagger.Module(subcomponents = PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent.class)
public abstract class PurchaseModule_BindSelectGroupFragment {
  private PurchaseModule_BindSelectGroupFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SelectGroupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectGroupFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface SelectGroupFragmentSubcomponent extends AndroidInjector<SelectGroupFragment> {
    /**
     * create seeds the fragment; building a new subcomponent per injection keeps scoped objects
     * from being shared between fragments.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectGroupFragment> {}
  }
}
