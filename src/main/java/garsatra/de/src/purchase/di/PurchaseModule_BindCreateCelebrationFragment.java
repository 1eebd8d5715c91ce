/*
 * Declares a subcomponent for CreateCelebrationFragment and puts its builder into the
 * injector-factory map under that class, where DispatchingAndroidInjector looks it up.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.celebration.CreateCelebrationFragment;

@dagger.Module(subcomponents = PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent.class)
public abstract class PurchaseModule_BindCreateCelebrationFragment {
  /**
   * With a private constructor, the module is never instantiated; Dagger reads only its
   * annotations.
   */
  private PurchaseModule_BindCreateCelebrationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CreateCelebrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreateCelebrationFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope here keeps scoped bindings to a single instance per injected fragment.
   */
  @FragmentScope
  @Subcomponent
  public interface CreateCelebrationFragmentSubcomponent extends AndroidInjector<CreateCelebrationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateCelebrationFragment> {}
  }
}
