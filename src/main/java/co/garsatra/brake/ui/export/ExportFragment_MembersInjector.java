/*
 * Fills the dependency fields of an ExportFragment after it has been constructed, taking each
 * value from a dedicated Provider. injectMembers sets the child-fragment injector that lives in
 * the dagger.android support base fragment first. It then assigns the export item mapper, the two
 * analytics providers, the navigator, the recycler adapter, the snackbar provider and the
 * view-model factory. The static inject methods write one fragment field each by direct
 * assignment, so those fields cannot be private, and any of them may be used alone without a
 * provider. The fields stay null until injectMembers is called.
 */
package co.garsatra.brake.ui.export;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.garsatra.brake.mapper.export.ExportDisplayableItemMapper;
import co.garsatra.brake.navigation.export.ExportNavigator;
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider;
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExportFragment_MembersInjector implements MembersInjector<ExportFragment> {
  /**
   * Supplies the injector stored in the fragment's base class and is read once per injectMembers
   * call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ExportDisplayableItemMapper> displayableItemMapperProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<ExportNavigator> navigatorProvider;

  private final Provider<RecyclerViewAdapter> recyclerAdapterProvider;

  private final Provider<SnackbarProvider> snackbarProvider;

  /**
   * Supplies the ViewModelProvider.Factory stored on the fragment and is read last during
   * injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the eight providers only, so nothing is created until injectMembers runs.
   */
  public ExportFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExportDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<ExportNavigator> navigatorProvider,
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
   * Static equivalent of the constructor with the same parameter order.
   */
  public static MembersInjector<ExportFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExportDisplayableItemMapper> displayableItemMapperProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<ExportNavigator> navigatorProvider,
      Provider<RecyclerViewAdapter> recyclerAdapterProvider,
      Provider<SnackbarProvider> snackbarProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExportFragment_MembersInjector(childFragmentInjectorProvider, displayableItemMapperProvider, firebaseEventProvider, firebaseScreenTrackProvider, navigatorProvider, recyclerAdapterProvider, snackbarProvider, viewModelFactoryProvider);
  }

  /**
   * Calls every provider's get() exactly once per fragment, so providers that create new objects
   * give each fragment its own copy. There are no null checks, so a provider returning null leaves
   * that field null.
   */
  @Override
  public void injectMembers(ExportFragment instance) {
    // Uses the support base fragment's injector because the child-fragment injector field is
    // declared in the superclass, not in ExportFragment.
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
   * Direct field write with no validation, and a later call replaces the earlier value.
   */
  public static void injectDisplayableItemMapper(ExportFragment instance,
      ExportDisplayableItemMapper displayableItemMapper) {
    instance.displayableItemMapper = displayableItemMapper;
  }

  public static void injectFirebaseEventProvider(ExportFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectFirebaseScreenTrackProvider(ExportFragment instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  /**
   * Overwrites the fragment's navigator, and the argument may come from
   * ExportNavigator_Factory.newExportNavigator with no provider involved.
   */
  public static void injectNavigator(ExportFragment instance, ExportNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRecyclerAdapter(ExportFragment instance,
      RecyclerViewAdapter recyclerAdapter) {
    instance.recyclerAdapter = recyclerAdapter;
  }

  public static void injectSnackbarProvider(ExportFragment instance,
      SnackbarProvider snackbarProvider) {
    instance.snackbarProvider = snackbarProvider;
  }

  public static void injectViewModelFactory(ExportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
