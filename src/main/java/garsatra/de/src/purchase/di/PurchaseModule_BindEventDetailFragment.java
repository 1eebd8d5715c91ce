/*
 * Maps EventDetailFragment.class to a factory for its own subcomponent, so the dispatching
 * injector can inject that fragment.
 */
package garsatra.de.src.purchase.di;

import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import garsatra.de.src.legacy.view.events.EventDetailFragment;

@dagger.Module(subcomponents = PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent.class)
public abstract class PurchaseModule_BindEventDetailFragment {
  /**
   * The module class is private and abstract, so it is never instantiated.
   */
  private PurchaseModule_BindEventDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EventDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EventDetailFragmentSubcomponent.Builder builder);

  /**
   * With FragmentScope, the scoped bindings in this subcomponent last only as long as one
   * fragment's injector.
   */
  @FragmentScope
  @Subcomponent
  public interface EventDetailFragmentSubcomponent extends AndroidInjector<EventDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventDetailFragment> {}
  }
}
