/*
 * Registers thirteen screens, twelve fragments and one activity, with dagger-android so each can
 * be injected by its class. For each abstract method, Dagger reads only the annotations and the
 * return type. It builds a subcomponent that carries the method's scope and adds that
 * subcomponent's factory to the injector map under the return type's class. The methods themselves
 * are never called.
 */
package garsatra.de.src.purchase.di

import co.garsatra.track.di.scope.ActivityScope
import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.add_color.EventColorFragment
import garsatra.de.src.add_color.SelectEventColorActivity
import garsatra.de.src.dashboard.DashboardFragment
import garsatra.de.src.legacy.view.celebration.CreateCelebrationFragment
import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment
import garsatra.de.src.legacy.view.events.EventDetailFragment
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment
import garsatra.de.src.legacy.view.groups.EventGroupsFragment
import garsatra.de.src.premium.SubscriptionDetailsFragment
import garsatra.de.src.premium.paywall.PaywallFragment
import garsatra.de.src.purchase.view.OldPaywallFragment
import garsatra.de.src.reminders.RemindersFragment
import garsatra.de.src.select_group.SelectGroupFragment

/**
 * The screens whose injectors hand them the PurchaseManager, each in its own scoped subcomponent.
 */
@Module
abstract class PurchaseModule
{
    // FragmentScope gives each scoped binding one instance per fragment injection, because every
    // injection builds a new subcomponent.
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindDashboardFragment(): DashboardFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSubscriptionDetailsFragment(): SubscriptionDetailsFragment

    // The return type, OldPaywallFragment, decides the map entry; the method name plays no part.
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindPaywallFragment(): OldPaywallFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindEventColorFragment(): EventColorFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindEventNotificationsFragment(): EventNotificationsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindEventDetailFragment(): EventDetailFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindRemindersFragment(): RemindersFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindCreateCelebrationFragment(): CreateCelebrationFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSelectGroupFragment(): SelectGroupFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindEventGroupsFragment(): EventGroupsFragment

    // This registers PaywallFragment, a separate class from the OldPaywallFragment above, so each
    // gets its own entry.
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindColorsPaywallFragment(): PaywallFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindEventCelebrationFragment(): EventCelebrationFragment

    // The activity gets ActivityScope rather than FragmentScope, so its scoped bindings last for
    // one activity injection.
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindSelectEventColorActivity(): SelectEventColorActivity
}
