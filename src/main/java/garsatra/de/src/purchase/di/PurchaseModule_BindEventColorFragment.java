/*
 * Registers EventColorFragment with dagger-android by mapping its subcomponent's builder, as an
 * injector factory, under the fragment's class.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.add_color.EventColorFragment;

@dagger.Module(subcomponents = PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent.class)
public abstract class PurchaseModule_BindEventColorFragment {
  private PurchaseModule_BindEventColorFragment() {}

  /**
   * Lookup uses the instance's exact class, so a subclass would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EventColorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventColorFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface EventColorFragmentSubcomponent extends AndroidInjector<EventColorFragment> {
    /**
     * create(fragment) seeds the instance and builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventColorFragment> {}
  }
}
