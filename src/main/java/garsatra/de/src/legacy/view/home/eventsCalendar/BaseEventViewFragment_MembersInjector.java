/*
 * Dagger members injector for BaseEventViewFragment: create wraps a provider, and each
 * injectMembers call passes a value from that provider to DaggerFragment's injector so the
 * fragment receives its child fragment injector.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseEventViewFragment_MembersInjector implements MembersInjector<BaseEventViewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseEventViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseEventViewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseEventViewFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseEventViewFragment instance) {
    // The provider is read on every injection rather than once at construction, so the instance
    // handed out follows whatever scoping that provider applies.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
