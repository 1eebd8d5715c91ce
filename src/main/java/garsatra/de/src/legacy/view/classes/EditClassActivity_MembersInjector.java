/*
 * Supplies an EditClassActivity with four dependencies: the support and framework fragment
 * injectors, a PurchaseManager and a DefaultsRepository. The providers are captured once, through
 * the constructor or the equivalent static create factory. Each injectMembers call then calls
 * get() once on every provider and hands the values to the static helpers of the
 * DaggerAppCompatActivity and CreateEventActivity injectors, which do the assignments. As a result
 * the activity receives exactly the fields those superclass injectors handle.
 */
package garsatra.de.src.legacy.view.classes;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import garsatra.de.src.legacy.view.events.CreateEventActivity_MembersInjector;

import javax.inject.Provider;

public final class EditClassActivity_MembersInjector implements MembersInjector<EditClassActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public EditClassActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  public static MembersInjector<EditClassActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new EditClassActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        purchaseManagerProvider,
        defaultsRepositoryProvider);
  }

  /**
   * The order follows the class hierarchy: the base activity's fragment injectors first, then the
   * two fields set through the CreateEventActivity helpers.
   */
  @Override
  public void injectMembers(EditClassActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    CreateEventActivity_MembersInjector.injectPurchaseManager(
        instance, purchaseManagerProvider.get());
    CreateEventActivity_MembersInjector.injectDefaultsRepository(
        instance, defaultsRepositoryProvider.get());
  }
}
