/*
 * Registers SelectEventColorActivity, an activity rather than a fragment, in the class-keyed
 * injector-factory map through the builder of its own subcomponent.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.add_color.SelectEventColorActivity;

@dagger.Module(subcomponents = PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent.class)
public abstract class PurchaseModule_BindSelectEventColorActivity {
  private PurchaseModule_BindSelectEventColorActivity() {}

  /**
   * The map entry is found by the activity's exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectEventColorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectEventColorActivitySubcomponent.Builder builder);

  /**
   * This uses ActivityScope, unlike the fragment modules, so scoped bindings last for one activity
   * injection.
   */
  @ActivityScope
  @Subcomponent
  public interface SelectEventColorActivitySubcomponent extends AndroidInjector<SelectEventColorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectEventColorActivity> {}
  }
}
