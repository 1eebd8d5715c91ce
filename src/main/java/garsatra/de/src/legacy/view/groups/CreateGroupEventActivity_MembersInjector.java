/*
 * Injects the dependencies of CreateGroupEventActivity from four Providers handed in at
 * construction. injectMembers takes one value from each provider and sets it through the static
 * helpers of DaggerAppCompatActivity_MembersInjector and CreateEventActivity_MembersInjector, so
 * each member set here is declared in a superclass.
 */
package garsatra.de.src.legacy.view.groups;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import garsatra.de.src.legacy.view.events.CreateEventActivity_MembersInjector;

import javax.inject.Provider;

public final class CreateGroupEventActivity_MembersInjector implements MembersInjector<CreateGroupEventActivity> {
  /**
   * The providers themselves are kept rather than their values, so each injectMembers call asks
   * them again for the objects to inject.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public CreateGroupEventActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  /**
   * Static factory that takes the same four providers as the constructor and returns a new
   * injector.
   */
  public static MembersInjector<CreateGroupEventActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new CreateGroupEventActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, purchaseManagerProvider, defaultsRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateGroupEventActivity instance) {
    // The two fragment injectors of DaggerAppCompatActivity are set first, then the purchase
    // manager and defaults repository of CreateEventActivity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
    CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
  }
}
