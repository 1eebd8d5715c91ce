/*
 * Supplies a CreateClassActivity's injected fields for Dagger. It keeps four providers, and on
 * each injectMembers call it asks every provider for a value. It then hands each value to the
 * static injectors of the class that declares the field: DaggerAppCompatActivity for the two
 * fragment injectors, and CreateEventActivity for the purchase manager and defaults repository.
 * create is the factory form of the constructor.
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

public final class CreateClassActivity_MembersInjector implements MembersInjector<CreateClassActivity> {
    /**
     * Holds the injector for androidx fragments; the next field serves framework android.app
     * fragments.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    private final Provider<PurchaseManager> purchaseManagerProvider;

    private final Provider<DefaultsRepository> defaultsRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public CreateClassActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<DefaultsRepository> defaultsRepositoryProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.defaultsRepositoryProvider = defaultsRepositoryProvider;
    }

    public static MembersInjector<CreateClassActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<DefaultsRepository> defaultsRepositoryProvider) {
        return new CreateClassActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                purchaseManagerProvider,
                defaultsRepositoryProvider);
    }

    /**
     * Values are fetched at injection time, not at construction, so the activity gets whatever the
     * providers return at that moment. The fragment injectors are set before the purchase manager
     * and defaults repository.
     */
    @Override
    public void injectMembers(CreateClassActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, supportFragmentInjectorProvider.get()
        );
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjectorProvider.get()
        );
        CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
        CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    }
}
