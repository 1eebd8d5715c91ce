package garsatra.de.src.discover;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DiscoverFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DiscoverFragment_MembersInjector(
        childFragmentInjectorProvider, firebaseScreenTrackProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFirebaseScreenTrackProvider(
      DiscoverFragment instance, FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  public static void injectViewModelFactory(
      DiscoverFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
