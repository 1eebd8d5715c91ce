/*
 * Fills a GroupLandingFragment's fields from eight Providers that are stored once when this
 * injector is built. injectMembers first passes the child-fragment injector to
 * DaggerFragment_MembersInjector, then assigns the other seven fields through this class's static
 * inject methods, each of which writes one field directly. Every call to injectMembers calls get()
 * again on each provider, so whether two fragments share an instance depends only on how that
 * provider is scoped. The static inject methods can also be called on their own to set a single
 * field without building the injector.
 */
package co.garsatra.wagon.ui.landing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;
import co.garsatra.wagon.mapper.landing.LandingDisplayableItemMapper;
import co.garsatra.wagon.navigation.landing.LandingNavigator;
import co.garsatra.wagon.util.snackbar.landing.SnackbarProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class GroupLandingFragment_MembersInjector
    implements MembersInjector<GroupLandingFragment> {
  /**
   * The value from this provider is handed to DaggerFragment_MembersInjector, so
   * GroupLandingFragment must be a DaggerFragment for injectMembers to compile.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LandingDisplayableItemMapper> displayableItemMapperProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<LandingNavigator> navigatorProvider;

  private final Provider<RecyclerViewAdapter> recyclerAdapterProvider;

  private final Provider<SnackbarProvider> snackbarProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public GroupLandingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LandingDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<LandingNavigator> navigatorProvider,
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
   * Static counterpart of the constructor, taking the same eight providers in the same order and
   * forwarding them unchanged.
   */
  public static MembersInjector<GroupLandingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LandingDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<LandingNavigator> navigatorProvider,
      Provider<RecyclerViewAdapter> recyclerAdapterProvider,
      Provider<SnackbarProvider> snackbarProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GroupLandingFragment_MembersInjector(
        childFragmentInjectorProvider,
        displayableItemMapperProvider,
        firebaseEventProvider,
        firebaseScreenTrackProvider,
        navigatorProvider,
        recyclerAdapterProvider,
        snackbarProvider,
        viewModelFactoryProvider);
  }

  /**
   * Calls get() once on every provider per call, in a fixed order: the child-fragment injector
   * first, then the seven fields in alphabetical order of their names. If any get() throws, the
   * fields earlier in that order are already set and the later ones keep whatever value they had.
   */
  @Override
  public void injectMembers(GroupLandingFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectDisplayableItemMapper(instance, displayableItemMapperProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRecyclerAdapter(instance, recyclerAdapterProvider.get());
    injectSnackbarProvider(instance, snackbarProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static inject method assigns one field directly with no check, so those fields must be
   * reachable from this package, and passing null simply stores null.
   */
  public static void injectDisplayableItemMapper(
      GroupLandingFragment instance, LandingDisplayableItemMapper displayableItemMapper) {
    instance.displayableItemMapper = displayableItemMapper;
  }

  public static void injectFirebaseEventProvider(
      GroupLandingFragment instance, FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectFirebaseScreenTrackProvider(
      GroupLandingFragment instance, FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  public static void injectNavigator(GroupLandingFragment instance, LandingNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRecyclerAdapter(
      GroupLandingFragment instance, RecyclerViewAdapter recyclerAdapter) {
    instance.recyclerAdapter = recyclerAdapter;
  }

  public static void injectSnackbarProvider(
      GroupLandingFragment instance, SnackbarProvider snackbarProvider) {
    instance.snackbarProvider = snackbarProvider;
  }

  public static void injectViewModelFactory(
      GroupLandingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
