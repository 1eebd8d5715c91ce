/*
 * Supplies a CreateEventActivity with its fragment injectors, purchase manager and defaults
 * repository through Dagger. The constructor, or the static create factory that only forwards to
 * it, keeps four providers. injectMembers asks each provider for a value and passes it on: the two
 * fragment injectors go to the DaggerAppCompatActivity injector's helpers, the other two to this
 * class's static setters. The providers are the only state and sit in final fields, so one
 * injector can fill any number of activity instances.
 */
package garsatra.de.src.legacy.view.events;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the activity. It assigns purchaseManager and defaultsRepository directly, so
 * those fields have to stay non-private and in this package. The subclasses' injectors call the
 * two static helpers for the fields they inherit.
 */
public final class CreateEventActivity_MembersInjector
    implements MembersInjector<CreateEventActivity> {
  /**
   * Supplies the injector for androidx Fragments; the sibling below covers the platform
   * android.app.Fragment type, which is why that one is written fully qualified.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * Asked once per injectMembers call, so whether each activity gets a new PurchaseManager depends
   * on the provider's scope, not on this class.
   */
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  public CreateEventActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
  }

  public static MembersInjector<CreateEventActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider) {
    return new CreateEventActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        purchaseManagerProvider,
        defaultsRepositoryProvider);
  }

  /**
   * Each provider is resolved on every injection. The base class's fragment injectors are set
   * first. onCreate observes purchaseManager, so injection has to be finished by then.
   */
  @Override
  public void injectMembers(CreateEventActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
  }

  /**
   * Only assigns the field with whatever the caller passes, so a call with null leaves the
   * activity with a null purchaseManager.
   */
  public static void injectPurchaseManager(
      CreateEventActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectDefaultsRepository(
      CreateEventActivity instance, DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }
}
