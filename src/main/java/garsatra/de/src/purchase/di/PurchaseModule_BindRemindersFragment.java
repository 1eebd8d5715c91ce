/*
 * Makes RemindersFragment injectable through dagger-android by putting its subcomponent's builder
 * into the class-keyed injector-factory map.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.reminders.RemindersFragment;

@dagger.Module(subcomponents = PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent.class)
public abstract class PurchaseModule_BindRemindersFragment {
  private PurchaseModule_BindRemindersFragment() {}

  /**
   * A duplicate ClassKey anywhere in the same map fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(RemindersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RemindersFragmentSubcomponent.Builder builder);

  /**
   * The scope on the subcomponent ties scoped bindings to one RemindersFragment injection.
   */
  @FragmentScope
  @Subcomponent
  public interface RemindersFragmentSubcomponent extends AndroidInjector<RemindersFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindersFragment> {}
  }
}
