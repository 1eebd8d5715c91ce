/*
 * Fills the dependency fields of an already constructed EventDetailFragment, drawing each value
 * from its own Provider. injectMembers first sets the child-fragment injector kept by the
 * dagger.android support base fragment. It then sets the item mapper, both analytics providers,
 * the navigator, the recycler adapter, the snackbar provider and the view-model factory. Each
 * static inject method assigns one field directly, so those fields on the fragment must not be
 * private, and any of these methods can be called alone to set a single field without a provider.
 * Until injectMembers runs, the fields keep their default null values.
 */
package co.garsatra.brake.ui.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.garsatra.brake.mapper.detail.DetailDisplayableItemMapper;
import co.garsatra.brake.navigation.detail.DetailNavigator;
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider;
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragment_MembersInjector implements MembersInjector<EventDetailFragment> {
  /**
   * Source of the injector handed to the fragment's base class, read once per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DetailDisplayableItemMapper> displayableItemMapperProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<DetailNavigator> navigatorProvider;

  private final Provider<RecyclerViewAdapter> recyclerAdapterProvider;

  private final Provider<SnackbarProvider> snackbarProvider;

  /**
   * Source of the ViewModelProvider.Factory stored on the fragment, and the last one read in
   * injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the eight providers without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public EventDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DetailDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<DetailNavigator> navigatorProvider,
      Provider<RecyclerViewAdapter> recyclerAdapterProvider,
      Provider<SnackbarProvider> snackbarProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.displayableItemMapperProvider = displayableItemMapperProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.navigatorProvider = navigatorProvider;
    this.recyclerAdapterProvider = recyclerAdapterProvider;
    this.snackbarProvider = snackbarProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<EventDetailFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DetailDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<DetailNavigator> navigatorProvider,
      Provider<RecyclerViewAdapter> recyclerAdapterProvider,
      Provider<SnackbarProvider> snackbarProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EventDetailFragment_MembersInjector(childFragmentInjectorProvider, displayableItemMapperProvider, firebaseEventProvider, firebaseScreenTrackProvider, navigatorProvider, recyclerAdapterProvider, snackbarProvider, viewModelFactoryProvider);
  }

  /**
   * Each provider's get() runs once per call here, so a provider that builds new objects gives
   * every injected fragment its own instance. Nothing checks for null, so a null from a provider
   * is stored as is.
   */
  @Override
  public void injectMembers(EventDetailFragment instance) {
    // Goes through the support base fragment's injector because that field belongs to the
    // superclass, not to EventDetailFragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDisplayableItemMapper(instance, displayableItemMapperProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRecyclerAdapter(instance, recyclerAdapterProvider.get());
    injectSnackbarProvider(instance, snackbarProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a repeated call overwrites the earlier value.
   */
  public static void injectDisplayableItemMapper(EventDetailFragment instance,
      DetailDisplayableItemMapper displayableItemMapper) {
    instance.displayableItemMapper = displayableItemMapper;
  }

  public static void injectFirebaseEventProvider(EventDetailFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectFirebaseScreenTrackProvider(EventDetailFragment instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  /**
   * Replaces whatever navigator the fragment held, and the caller may pass a DetailNavigator built
   * by newDetailNavigator without a provider.
   */
  public static void injectNavigator(EventDetailFragment instance, DetailNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRecyclerAdapter(EventDetailFragment instance,
      RecyclerViewAdapter recyclerAdapter) {
    instance.recyclerAdapter = recyclerAdapter;
  }

  public static void injectSnackbarProvider(EventDetailFragment instance,
      SnackbarProvider snackbarProvider) {
    instance.snackbarProvider = snackbarProvider;
  }

  public static void injectViewModelFactory(EventDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
