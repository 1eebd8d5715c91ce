/*
 * Builds and holds the app's whole object graph and hands it out to the Application, activities
 * and fragments. The constructor runs initialize and then initialize2, which fill the provider
 * fields in dependency order. Most shared services (database, HTTP client, Retrofit APIs,
 * repositories, PurchaseManager, analytics helpers) are wrapped so they are built once and reused,
 * while view models, display mappers and adapters are made anew on request. inject(App) gives the
 * App dispatching injectors built from one class-keyed map of per-screen builder providers. When a
 * screen is injected, its builder yields a small inner subcomponent whose inject method copies
 * objects from this component's providers into that screen's fields.
 */
package garsatra.de.src.application.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import co.garsatra.brake.data.detail.DetailService;
import co.garsatra.brake.data.detail.DetailService_Factory;
import co.garsatra.brake.mapper.detail.DetailDisplayableItemMapper;
import co.garsatra.brake.mapper.detail.detail.DetailMapper;
import co.garsatra.brake.mapper.detail.detail.DetailMapper_Factory;
import co.garsatra.brake.mapper.detail.empty.EmptyMapper;
import co.garsatra.brake.mapper.detail.empty.EmptyMapper_Factory;
import co.garsatra.brake.mapper.export.ExportDisplayableItemMapper;
import co.garsatra.brake.navigation.detail.DetailNavigator;
import co.garsatra.brake.navigation.detail.DetailNavigator_Factory;
import co.garsatra.brake.navigation.export.ExportNavigator;
import co.garsatra.brake.navigation.export.ExportNavigator_Factory;
import co.garsatra.brake.ui.detail.DetailViewModel;
import co.garsatra.brake.ui.detail.DetailViewModel_Factory;
import co.garsatra.brake.ui.detail.EventDetailFragment;
import co.garsatra.brake.ui.detail.EventDetailFragment_MembersInjector;
import co.garsatra.brake.ui.detail.viewholder.detail.DetailViewHolder;
import co.garsatra.brake.ui.export.ExportFragment;
import co.garsatra.brake.ui.export.ExportFragment_MembersInjector;
import co.garsatra.brake.ui.export.ExportViewModel;
import co.garsatra.brake.ui.export.ExportViewModel_Factory;
import co.garsatra.brake.ui.export.viewholder.ExportViewHolder;
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider;
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider_Factory;
import co.garsatra.lift.service.application.authentication.AuthenticationService;
import co.garsatra.lift.service.application.authentication.AuthenticationService_Factory;
import co.garsatra.lift.service.application.home.HomeService;
import co.garsatra.lift.service.application.home.HomeService_Factory;
import co.garsatra.lift.service.discover.DiscoverService;
import co.garsatra.lift.service.discover.DiscoverService_Factory;
import co.garsatra.lift.service.event.EventService;
import co.garsatra.lift.service.event.EventService_Factory;
import co.garsatra.lift.service.export.ExportService;
import co.garsatra.lift.service.export.ExportService_Factory;
import co.garsatra.lift.service.group.GroupService;
import co.garsatra.lift.service.group.GroupService_Factory;
import co.garsatra.splashdown.ui.DiscoverViewModel;
import co.garsatra.splashdown.ui.DiscoverViewModel_Factory;
import co.garsatra.splashdown.util.config.RemoteConfig;
import co.garsatra.splashdown.util.config.RemoteConfig_Factory;
import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.DefaultsDao;
import co.garsatra.station.db.dao.EventDao;
import co.garsatra.station.db.dao.ExportDao;
import co.garsatra.station.db.dao.GroupDao;
import co.garsatra.station.db.dao.InterestingDao;
import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.station.db.dao.SessionDao;
import co.garsatra.station.db.dao.ShortcutDao;
import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.db.storage.DatabaseStorageManager_Factory;
import co.garsatra.station.mapper.category.CategoryMapper;
import co.garsatra.station.mapper.category.CategoryMapper_Factory;
import co.garsatra.station.mapper.common.ListMapper;
import co.garsatra.station.mapper.common.ListMapper_Factory;
import co.garsatra.station.mapper.common.MapMapper;
import co.garsatra.station.mapper.common.MapMapper_Factory;
import co.garsatra.station.mapper.data.DataResponseMapper;
import co.garsatra.station.mapper.data.DataResponseMapper_Factory;
import co.garsatra.station.mapper.event.EventMapper;
import co.garsatra.station.mapper.event.EventMapper_Factory;
import co.garsatra.station.mapper.export.ExportMapper;
import co.garsatra.station.mapper.export.ExportMapper_Factory;
import co.garsatra.station.mapper.group.GroupMapper;
import co.garsatra.station.mapper.group.GroupMapper_Factory;
import co.garsatra.station.mapper.interesting.InterestingMapper;
import co.garsatra.station.mapper.interesting.InterestingMapper_Factory;
import co.garsatra.station.mapper.shortcut.ShortcutMapper;
import co.garsatra.station.mapper.shortcut.ShortcutMapper_Factory;
import co.garsatra.station.remote.EventApi;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.station.remote.InterestingApi;
import co.garsatra.station.remote.PromoApi;
import co.garsatra.station.remote.PurchaseApi;
import co.garsatra.station.remote.ShortcutApi;
import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.repository.defaults.DefaultsRepository_Factory;
import co.garsatra.station.repository.event.EventRepository;
import co.garsatra.station.repository.event.EventRepository_Factory;
import co.garsatra.station.repository.export.ExportRepository;
import co.garsatra.station.repository.export.ExportRepository_Factory;
import co.garsatra.station.repository.group.GroupRepository;
import co.garsatra.station.repository.group.GroupRepository_Factory;
import co.garsatra.station.repository.interesting.InterestingRepository;
import co.garsatra.station.repository.interesting.InterestingRepository_Factory;
import co.garsatra.station.repository.purchase.PurchaseRepository;
import co.garsatra.station.repository.purchase.PurchaseRepository_Factory;
import co.garsatra.station.repository.session.SessionRepository;
import co.garsatra.station.repository.session.SessionRepository_Factory;
import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.repository.shortcut.ShortcutRepository_Factory;
import co.garsatra.station.usecase.event.EventDownloadUseCase;
import co.garsatra.station.usecase.event.EventDownloadUseCase_Factory;
import co.garsatra.station.usecase.event.EventJoinUseCase;
import co.garsatra.station.usecase.event.EventJoinUseCase_Factory;
import co.garsatra.station.usecase.group.GroupDownloadUseCase;
import co.garsatra.station.usecase.group.GroupDownloadUseCase_Factory;
import co.garsatra.station.usecase.group.GroupExportDeleteUseCase;
import co.garsatra.station.usecase.group.GroupExportDeleteUseCase_Factory;
import co.garsatra.station.usecase.group.GroupExportDownloadUseCase;
import co.garsatra.station.usecase.group.GroupExportDownloadUseCase_Factory;
import co.garsatra.station.usecase.group.GroupExportPostUseCase;
import co.garsatra.station.usecase.group.GroupExportPostUseCase_Factory;
import co.garsatra.station.usecase.group.GroupJoinUseCase;
import co.garsatra.station.usecase.group.GroupJoinUseCase_Factory;
import co.garsatra.station.usecase.group.GroupLeaveUseCase;
import co.garsatra.station.usecase.group.GroupLeaveUseCase_Factory;
import co.garsatra.station.usecase.interesting.InterestingDownloadChildrenUseCase;
import co.garsatra.station.usecase.interesting.InterestingDownloadChildrenUseCase_Factory;
import co.garsatra.station.usecase.interesting.InterestingDownloadUseCase;
import co.garsatra.station.usecase.interesting.InterestingDownloadUseCase_Factory;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.station.usecase.purchase.PurchaseManager_Factory;
import co.garsatra.station.usecase.purchase.PurchaseQueryUseCase;
import co.garsatra.station.usecase.purchase.PurchaseQueryUseCase_Factory;
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase;
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase_Factory;
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter;
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder;
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory;
import co.garsatra.track.common.ui.viewmodel.ViewModelFactory;
import co.garsatra.track.common.ui.viewmodel.ViewModelFactory_Factory;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.data.model.state.StateData_Factory;
import co.garsatra.track.di.module.CommonProvideModule;
import co.garsatra.track.di.module.CommonProvideModule_ProvideDiskIOExecutorFactory;
import co.garsatra.track.di.module.CommonProvideModule_ProvideNetworkIOExecutorFactory;
import co.garsatra.track.di.module.CommonProvideModule_ProvideUIThreadExecutorFactory;
import co.garsatra.track.ui.snackbar.SnackbarCreator;
import co.garsatra.track.ui.snackbar.SnackbarCreator_Factory;
import co.garsatra.track.ui.snackbar.SnackbarFactory;
import co.garsatra.track.ui.snackbar.SnackbarFactory_Factory;
import co.garsatra.track.util.ads.AdManager;
import co.garsatra.track.util.ads.AdManager_Factory;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.executor.AppExecutors_Factory;
import co.garsatra.track.util.executor.DiskIOThreadExecutor;
import co.garsatra.track.util.executor.MainThreadExecutor_Factory;
import co.garsatra.track.util.executor.NetworkIOThreadExecutor;
import co.garsatra.track.util.executor.UIThreadExecutor;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseEventProvider_Factory;
import co.garsatra.track.util.firebase.FirebasePropertyManager;
import co.garsatra.track.util.firebase.FirebasePropertyManager_Factory;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider_Factory;
import co.garsatra.track.util.network.interceptor.AcceptDialogInterceptor;
import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor;
import co.garsatra.track.util.network.interceptor.UserAgentInterceptor;
import co.garsatra.track.util.provider.LeakCanaryProvider;
import co.garsatra.track.util.provider.LeakCanaryProvider_Factory;
import co.garsatra.track.util.provider.RemoteConfigProvider;
import co.garsatra.track.util.provider.RemoteConfigProvider_Factory;
import co.garsatra.track.util.provider.StethoProvider;
import co.garsatra.track.util.provider.StethoProvider_Factory;
import co.garsatra.track.util.provider.StringProvider;
import co.garsatra.track.util.provider.StringProvider_Factory;
import co.garsatra.track.util.provider.TimberProvider;
import co.garsatra.track.util.provider.TimberProvider_Factory;
import co.garsatra.wagon.data.Service;
import co.garsatra.wagon.data.Service_Factory;
import co.garsatra.wagon.mapper.landing.LandingDisplayableItemMapper;
import co.garsatra.wagon.mapper.landing.landing.LandingMapper;
import co.garsatra.wagon.mapper.landing.landing.LandingMapper_Factory;
import co.garsatra.wagon.navigation.landing.LandingNavigator;
import co.garsatra.wagon.navigation.landing.LandingNavigator_Factory;
import co.garsatra.wagon.ui.landing.GroupLandingFragment;
import co.garsatra.wagon.ui.landing.GroupLandingFragment_MembersInjector;
import co.garsatra.wagon.ui.landing.LandingViewModel;
import co.garsatra.wagon.ui.landing.LandingViewModel_Factory;
import co.garsatra.wagon.ui.landing.viewholder.EmptyViewHolder;
import co.garsatra.wagon.ui.landing.viewholder.LandingViewHolder;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import garsatra.de.src.add_color.EventColorFragment;
import garsatra.de.src.add_color.EventColorFragment_MembersInjector;
import garsatra.de.src.add_color.SelectEventColorActivity;
import garsatra.de.src.add_color.SelectEventColorActivity_MembersInjector;
import garsatra.de.src.application.App;
import garsatra.de.src.application.App_MembersInjector;
import garsatra.de.src.application.util.network.AuthorizationInterceptor;
import garsatra.de.src.application.util.property.PropertyManager;
import garsatra.de.src.dashboard.DashboardFragment;
import garsatra.de.src.dashboard.DashboardFragment_MembersInjector;
import garsatra.de.src.discover.DiscoverFragment;
import garsatra.de.src.discover.DiscoverFragment_MembersInjector;
import garsatra.de.src.group.GroupActivity;
import garsatra.de.src.group.GroupActivity_MembersInjector;
import garsatra.de.src.group.agenda.di.MagicAgendaModule_BindMagicAgendaragment;
import garsatra.de.src.group.agenda.ui.GroupAgendaFragment;
import garsatra.de.src.group.agenda.ui.GroupAgendaFragment_MembersInjector;
import garsatra.de.src.group.di.GroupModule_BindGroupActivity;
import garsatra.de.src.group.timetable.di.TimetableModule_BindTimetableragment;
import garsatra.de.src.group.timetable.ui.TimetableFragment;
import garsatra.de.src.home.calendar.agenda.di.AgendaModule_BindAgendaFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment_MembersInjector;
import garsatra.de.src.home.calendar.month.di.MonthModule_BindMonthlyFragment;
import garsatra.de.src.home.calendar.month.ui.MonthFragment;
import garsatra.de.src.home.calendar.month.ui.MonthFragment_MembersInjector;
import garsatra.de.src.home.calendar.week.di.WeekModule_BindWeekFragment;
import garsatra.de.src.home.calendar.week.ui.WeekFragment;
import garsatra.de.src.home.calendar.week.ui.WeekFragment_MembersInjector;
import garsatra.de.src.home.groups.di.GroupsFragment;
import garsatra.de.src.home.groups.di.GroupsFragment_MembersInjector;
import garsatra.de.src.home.groups.di.GroupsModule_BindGroupsFragment;
import garsatra.de.src.home.profile.di.ProfileModule_BindProfileFragment;
import garsatra.de.src.home.todo.di.TodoModule_BindToDoFragment;
import garsatra.de.src.home.todo.ui.ToDoFragment;
import garsatra.de.src.home.todo.ui.ToDoFragment_MembersInjector;
import garsatra.de.src.legacy.util.di.CreateEventModule_BindCreateClassActivity;
import garsatra.de.src.legacy.util.di.CreateEventModule_BindCreateEventActivity;
import garsatra.de.src.legacy.util.di.CreateEventModule_BindCreateGroupEventActivity;
import garsatra.de.src.legacy.util.di.CreateEventModule_BindEditClassActivity;
import garsatra.de.src.legacy.util.di.EventDetailModule_BindEventDetailActivity;
import garsatra.de.src.legacy.util.di.WelcomeModule_BindWelcomeActivity;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.WelcomeActivity_MembersInjector;
import garsatra.de.src.legacy.view.celebration.CreateCelebrationFragment;
import garsatra.de.src.legacy.view.celebration.CreateCelebrationFragment_MembersInjector;
import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment;
import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment_MembersInjector;
import garsatra.de.src.legacy.view.classes.CreateClassActivity;
import garsatra.de.src.legacy.view.classes.EditClassActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity_MembersInjector;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity_MembersInjector;
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment;
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment_MembersInjector;
import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity;
import garsatra.de.src.legacy.view.groups.EventGroupsFragment;
import garsatra.de.src.legacy.view.groups.EventGroupsFragment_MembersInjector;
import garsatra.de.src.legacy.view.profile.ProfileFragment;
import garsatra.de.src.main.di.MainModule_BindHomeActivity;
import garsatra.de.src.main.ui.MainActivity;
import garsatra.de.src.main.ui.MainActivity_MembersInjector;
import garsatra.de.src.premium.SubscriptionDetailsFragment;
import garsatra.de.src.premium.SubscriptionDetailsFragment_MembersInjector;
import garsatra.de.src.premium.paywall.PaywallFragment;
import garsatra.de.src.premium.paywall.PaywallFragment_MembersInjector;
import garsatra.de.src.purchase.di.PurchaseModule_BindColorsPaywallFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindCreateCelebrationFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindDashboardFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindEventCelebrationFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindEventColorFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindEventDetailFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindEventGroupsFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindEventNotificationsFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindPaywallFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindRemindersFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindSelectEventColorActivity;
import garsatra.de.src.purchase.di.PurchaseModule_BindSelectGroupFragment;
import garsatra.de.src.purchase.di.PurchaseModule_BindSubscriptionDetailsFragment;
import garsatra.de.src.purchase.view.OldPaywallFragment;
import garsatra.de.src.purchase.view.OldPaywallFragment_MembersInjector;
import garsatra.de.src.purchase.view.PurchaseViewModel;
import garsatra.de.src.purchase.view.PurchaseViewModel_Factory;
import garsatra.de.src.reminders.RemindersFragment;
import garsatra.de.src.reminders.RemindersFragment_MembersInjector;
import garsatra.de.src.review.InAppReviewManager;
import garsatra.de.src.review.InAppReviewManager_Factory;
import garsatra.de.src.select_group.SelectGroupFragment;
import garsatra.de.src.select_group.SelectGroupFragment_MembersInjector;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder-provider field in this group is assigned in initialize to an anonymous Provider
   * whose get() returns a brand-new builder, so a seeded instance from one injection never carries
   * into the next. These fields are read only by getMapOfClassOfAndProviderOfFactoryOf, which keys
   * each one by the screen class it serves.
   */
  private Provider<AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent.Builder>
      agendaFragmentSubcomponentBuilderProvider;

  private Provider<MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent.Builder>
      monthFragmentSubcomponentBuilderProvider;

  private Provider<WeekModule_BindWeekFragment.WeekFragmentSubcomponent.Builder>
      weekFragmentSubcomponentBuilderProvider;

  private Provider<TodoModule_BindToDoFragment.ToDoFragmentSubcomponent.Builder>
      toDoFragmentSubcomponentBuilderProvider;

  private Provider<ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder>
      dashboardFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Builder>
      subscriptionDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Serves OldPaywallFragment, although the module method names a paywall fragment;
   * PaywallFragment itself is served by paywallFragmentSubcomponentBuilderProvider, whose module
   * method names a colors paywall.
   */
  private Provider<PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent.Builder>
      oldPaywallFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent.Builder>
      eventColorFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent.Builder>
      eventNotificationsFragmentSubcomponentBuilderProvider;

  /**
   * Serves the legacy garsatra.de.src EventDetailFragment; its impl injects only the child
   * injector, the purchase manager and the defaults repository.
   */
  private Provider<PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder>
      eventDetailFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent.Builder>
      remindersFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent.Builder>
      createCelebrationFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent.Builder>
      selectGroupFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent.Builder>
      eventGroupsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by PaywallFragment in the injector map, whatever the module method calls it.
   */
  private Provider<PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent.Builder>
      paywallFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent.Builder>
      eventCelebrationFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent.Builder>
      selectEventColorActivitySubcomponentBuilderProvider;

  private Provider<GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent.Builder>
      groupsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by MainActivity in the injector map, whatever the module method calls it.
   */
  private Provider<MainModule_BindHomeActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent.Builder>
      groupAgendaFragmentSubcomponentBuilderProvider;

  private Provider<TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent.Builder>
      timetableFragmentSubcomponentBuilderProvider;

  private Provider<GroupModule_BindGroupActivity.GroupActivitySubcomponent.Builder>
      groupActivitySubcomponentBuilderProvider;

  private Provider<EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent.Builder>
      eventDetailActivitySubcomponentBuilderProvider;

  private Provider<WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>
      welcomeActivitySubcomponentBuilderProvider;

  private Provider<CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent.Builder>
      createEventActivitySubcomponentBuilderProvider;

  private Provider<CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent.Builder>
      createGroupEventActivitySubcomponentBuilderProvider;

  private Provider<CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent.Builder>
      createClassActivitySubcomponentBuilderProvider;

  private Provider<CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent.Builder>
      editClassActivitySubcomponentBuilderProvider;

  /**
   * The four builder providers from here down serve DiscoverFragment, ExportFragment, the brake
   * EventDetailFragment and GroupLandingFragment. All four screens get the shared
   * ViewModelFactory; all but the discover screen also get a display mapper and a
   * RecyclerViewAdapter made fresh for each injection.
   */
  private Provider<ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent.Builder>
      discoverFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent.Builder>
      exportFragmentSubcomponentBuilderProvider;

  /**
   * Serves the EventDetailFragment from co.garsatra.brake.ui.detail. The legacy
   * EventDetailFragment of garsatra.de.src has its own builder in
   * eventDetailFragmentSubcomponentBuilderProvider. The two must stay separate keys in the
   * injector map.
   */
  private Provider<ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder>
      detailFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent.Builder>
      landingFragmentSubcomponentBuilderProvider;

  /**
   * Holds the Application passed to the builder and returns that same object on every get();
   * factories that need it, such as the database, leak, Stetho, string, ad, purchase and review
   * providers, take this field.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized like most fields below; its only reader is injectApp, which sets it on the App.
   */
  private Provider<LeakCanaryProvider> leakCanaryProvider;

  /**
   * The one RemoteConfigProvider instance, set on the App and also given to
   * splashdownRemoteConfigProvider, so both rest on the same object.
   */
  private Provider<RemoteConfigProvider> remoteConfigProvider;

  private Provider<StethoProvider> stethoProvider;

  /**
   * Declared with the early fields but assigned in initialize2; its only reader is the export
   * display mapper.
   */
  private Provider<StringProvider> stringProvider;

  private Provider<AcceptDialogInterceptor> provideAcceptDialogInterceptorProvider;

  /**
   * Not memoized: each get() calls the ProvideModule method again and nothing here caches the
   * result. The memoized firebaseEventProvider, firebaseScreenTrackProvider,
   * firebasePropertyManagerProvider and purchaseManagerProvider are each handed this provider when
   * they are built in initialize.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * The one Database of this component; every DAO provider below is created from this memoized
   * provider through its own DatabaseModule method.
   */
  private Provider<Database> provideDatabaseProvider;

  private Provider<SessionDao> provideSessionDaoProvider;

  /**
   * Read by both AuthenticationService and HomeService through raw casts; being memoized, it gives
   * both the same SessionRepository.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<FirebaseEventProvider> firebaseEventProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Built from AuthenticationService, which rests on the session repository and DAO; this places
   * the database beneath the HTTP client in the dependency chain.
   */
  private Provider<AuthorizationInterceptor> provideAuthorizationInterceptorProvider;

  private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

  private Provider<StethoInterceptor> provideStethoInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<HttpErrorInterceptor> provideUserHttpErrorInterceptorProvider;

  /**
   * Memoized client made by NetworkModule from all six interceptor providers. Retrofit is built on
   * it and injectApp also sets it on the App, so the App and Retrofit receive the same client.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<PurchaseDao> providePurchaseDaoProvider;

  /**
   * The three executor providers are memoized one by one, so every AppExecutors built from them
   * holds the same disk, network and UI executors.
   */
  private Provider<DiskIOThreadExecutor> provideDiskIOExecutorProvider;

  private Provider<NetworkIOThreadExecutor> provideNetworkIOExecutorProvider;

  private Provider<UIThreadExecutor> provideUIThreadExecutorProvider;

  /**
   * Not memoized: each get() yields its own AppExecutors around the three shared executors. Its
   * consumers are the purchase query use case, the purchase manager, the review manager, and the
   * shortcut and event download use cases.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Memoized Retrofit over the shared client; the purchase, shortcut, promo, interesting, event
   * and group Api providers are all created from it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PurchaseApi> providePurchaseApiProvider;

  private Provider<EventDao> provideEventDaoProvider;

  private Provider<ExportDao> provideExportDaoProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<InterestingDao> provideInterestingDaoProvider;

  private Provider<ShortcutDao> provideShortcutDaoProvider;

  private Provider<InterestingMapper> interestingMapperProvider;

  private Provider<MapMapper> mapMapperProvider;

  private Provider<CategoryMapper> categoryMapperProvider;

  private Provider<EventMapper> eventMapperProvider;

  private Provider<ExportMapper> exportMapperProvider;

  private Provider<GroupMapper> groupMapperProvider;

  private Provider<ShortcutMapper> shortcutMapperProvider;

  /**
   * Gathers the category, event, export, group and shortcut mappers; the storage manager takes it
   * both directly and inside DataResponseMapper, and memoization makes both the same object.
   */
  private Provider<ListMapper> listMapperProvider;

  private Provider<DataResponseMapper> dataResponseMapperProvider;

  /**
   * Memoized manager given to most download, join, leave and export use cases; it is built with
   * six DAOs (event, export, group, interesting, purchase, shortcut) but not the session or
   * defaults DAOs.
   */
  private Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  private Provider<PurchaseQueryUseCase> purchaseQueryUseCaseProvider;

  /**
   * Not memoized: each consumer gets its own StateData, built with an executor from
   * MainThreadExecutor_Factory. Seven consumers take it: the purchase manager and the defaults,
   * shortcut, interesting, event, export and group repositories.
   */
  private Provider<StateData> stateDataProvider;

  /**
   * The app's single PurchaseManager; injectApp, the purchase repository and view model, and most
   * screens in this file take it from this field.
   */
  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<AdManager> adManagerProvider;

  private Provider<DefaultsDao> provideDefaultsDaoProvider;

  private Provider<DefaultsRepository> defaultsRepositoryProvider;

  private Provider<TimberProvider> timberProvider;

  /**
   * Memoized review manager shared by the agenda, group agenda and dashboard screens.
   */
  private Provider<InAppReviewManager> inAppReviewManagerProvider;

  private Provider<ShortcutApi> provideShortcutApiProvider;

  /**
   * Shared by ShortcutRepository and GroupLeaveUseCase, so both hold the same use-case object.
   */
  private Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider;

  private Provider<ShortcutRepository> shortcutRepositoryProvider;

  private Provider<PromoApi> providePromoApiProvider;

  private Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private Provider<FirebasePropertyManager> firebasePropertyManagerProvider;

  /**
   * Memoized RemoteConfig from the splashdown package, built over the same RemoteConfigProvider
   * the App receives; MainActivity gets a new garsatra.de.src RemoteConfig around it on each
   * injection.
   */
  private Provider<RemoteConfig> splashdownRemoteConfigProvider;

  private Provider<HomeService> homeServiceProvider;

  private Provider<PurchaseRepository> purchaseRepositoryProvider;

  /**
   * Memoized, unlike the other four view-model providers in the map, so every request for
   * PurchaseViewModel through the map yields the same instance.
   */
  private Provider<PurchaseViewModel> purchaseViewModelProvider;

  /**
   * A single Executor from DatabaseModule, used in place of AppExecutors by the interesting,
   * event-join and group use cases.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<InterestingApi> provideInterestingApiProvider;

  private Provider<InterestingDownloadChildrenUseCase>
      interestingDownloadChildrenUseCaseProvider;

  private Provider<InterestingDownloadUseCase> interestingDownloadUseCaseProvider;

  private Provider<InterestingRepository> interestingRepositoryProvider;

  private Provider<DiscoverService> discoverServiceProvider;

  /**
   * Not memoized; each get() yields a new DiscoverViewModel over the one memoized DiscoverService.
   */
  private Provider<DiscoverViewModel> discoverViewModelProvider;

  private Provider<EventApi> provideEventApiProvider;

  private Provider<EventDownloadUseCase> eventDownloadUseCaseProvider;

  private Provider<EventJoinUseCase> eventJoinUseCaseProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<EventService> eventServiceProvider;

  /**
   * Not memoized: each get() builds a new brake DetailService around the one memoized
   * EventService. The detail view model, the brake EmptyMapper and DetailMapper each take this
   * provider.
   */
  private Provider<DetailService> detailServiceProvider;

  private Provider<DetailViewModel> detailViewModelProvider;

  private Provider<GroupApi> provideGroupApiProvider;

  private Provider<GroupExportDeleteUseCase> groupExportDeleteUseCaseProvider;

  private Provider<GroupExportDownloadUseCase> groupExportDownloadUseCaseProvider;

  private Provider<GroupExportPostUseCase> groupExportPostUseCaseProvider;

  private Provider<ExportRepository> exportRepositoryProvider;

  private Provider<ExportService> exportServiceProvider;

  /**
   * Not memoized; each get() wraps the memoized lift ExportService in a new brake ExportService,
   * as getExportService does for the export display mapper.
   */
  private Provider<co.garsatra.brake.data.export.ExportService> brakeExportServiceProvider;

  private Provider<ExportViewModel> exportViewModelProvider;

  private Provider<GroupDownloadUseCase> groupDownloadUseCaseProvider;

  private Provider<GroupJoinUseCase> groupJoinUseCaseProvider;

  private Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<GroupService> groupServiceProvider;

  /**
   * Not memoized: each get() builds a new wagon Service over the memoized GroupService; only the
   * landing view model takes it.
   */
  private Provider<Service> serviceProvider;

  private Provider<LandingViewModel> landingViewModelProvider;

  /**
   * Maps each view-model class to its provider; filled in initialize2 with five entries and handed
   * to ViewModelFactory. A class not among those keys has no provider in this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * The one ViewModelFactory, shared by the landing, brake detail, export and discover fragments;
   * it is built from the map of providers, not from ready view models.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<ExportNavigator> exportNavigatorProvider;

  private Provider<SnackbarCreator> snackbarCreatorProvider;

  private Provider<SnackbarFactory> snackbarFactoryProvider;

  /**
   * Brake SnackbarProvider, given to the brake detail and export fragments; snackbarProvider2 is
   * the wagon one for the landing fragment. Both are built on the one SnackbarFactory.
   */
  private Provider<SnackbarProvider> snackbarProvider;

  /**
   * Brake EmptyMapper for the detail screen, built on DetailService; emptyMapperProvider2 is the
   * wagon EmptyMapper for the landing screen and is built on GroupService instead.
   */
  private Provider<EmptyMapper> emptyMapperProvider;

  private Provider<DetailNavigator> detailNavigatorProvider;

  /**
   * Memoized DetailMapper; it and the detail fragment receive the same DetailNavigator.
   */
  private Provider<DetailMapper> detailMapperProvider;

  private Provider<co.garsatra.wagon.mapper.landing.empty.EmptyMapper>
      emptyMapperProvider2;

  private Provider<LandingNavigator> landingNavigatorProvider;

  /**
   * Memoized LandingMapper; it and the landing fragment receive the same LandingNavigator.
   */
  private Provider<LandingMapper> landingMapperProvider;

  private Provider<co.garsatra.wagon.util.snackbar.landing.SnackbarProvider>
      snackbarProvider2;

  /**
   * Kept for reads after construction: getFirebaseAnalytics and every view-holder factory take the
   * Application directly rather than through applicationProvider.
   */
  private final Application application;

  /**
   * Kept so getFirebaseAnalytics can call the module after construction; the other four modules
   * are not stored as fields.
   */
  private final ProvideModule provideModule;

  /**
   * Stores the two fields read later, then calls initialize before initialize2. initialize2 passes
   * many providers that initialize assigns, such as firebaseEventProvider, the DAOs,
   * stateDataProvider and several use cases; reversing the two calls would hand those factories
   * null fields.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam,
      InstrumentationModule instrumentationModuleParam,
      ProvideModule provideModuleParam,
      DatabaseModule databaseModuleParam,
      CommonProvideModule commonProvideModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.provideModule = provideModuleParam;
    initialize(networkModuleParam, instrumentationModuleParam, provideModuleParam, databaseModuleParam, commonProvideModuleParam, applicationParam);
    initialize2(networkModuleParam, instrumentationModuleParam, provideModuleParam, databaseModuleParam, commonProvideModuleParam, applicationParam);
  }

  /**
   * Each call returns a new Builder; application must be set on it before build, or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new immutable map on every call, one entry per screen class, whose values are this
   * component's builder-provider fields, so every map and injector made from it shares the same
   * providers. The raw (Provider) casts are needed because Java generics are invariant: a Provider
   * of one specific subcomponent builder type is not a Provider<AndroidInjector.Factory<?>>.
   * Guava's build() throws IllegalArgumentException if two entries share a key.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Example: injecting a MonthFragment looks up MonthFragment.class, gets
    // monthFragmentSubcomponentBuilderProvider and calls get() for a new
    // MonthFragmentSubcomponentBuilder; dagger.android's create seeds it with the fragment and
    // builds a MonthFragmentSubcomponentImpl, whose inject then sets the child injector and the
    // purchase manager on that fragment.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
        .put(AgendaFragment.class, (Provider) agendaFragmentSubcomponentBuilderProvider)
        .put(MonthFragment.class, (Provider) monthFragmentSubcomponentBuilderProvider)
        .put(WeekFragment.class, (Provider) weekFragmentSubcomponentBuilderProvider)
        .put(ToDoFragment.class, (Provider) toDoFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentBuilderProvider)
        .put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentBuilderProvider)
        .put(SubscriptionDetailsFragment.class, (Provider) subscriptionDetailsFragmentSubcomponentBuilderProvider)
        .put(OldPaywallFragment.class, (Provider) oldPaywallFragmentSubcomponentBuilderProvider)
        .put(EventColorFragment.class, (Provider) eventColorFragmentSubcomponentBuilderProvider)
        .put(EventNotificationsFragment.class, (Provider) eventNotificationsFragmentSubcomponentBuilderProvider)
        .put(garsatra.de.src.legacy.view.events.EventDetailFragment.class, (Provider) eventDetailFragmentSubcomponentBuilderProvider)
        .put(RemindersFragment.class, (Provider) remindersFragmentSubcomponentBuilderProvider)
        .put(CreateCelebrationFragment.class, (Provider) createCelebrationFragmentSubcomponentBuilderProvider)
        .put(SelectGroupFragment.class, (Provider) selectGroupFragmentSubcomponentBuilderProvider)
        .put(EventGroupsFragment.class, (Provider) eventGroupsFragmentSubcomponentBuilderProvider)
        .put(PaywallFragment.class, (Provider) paywallFragmentSubcomponentBuilderProvider)
        .put(EventCelebrationFragment.class, (Provider) eventCelebrationFragmentSubcomponentBuilderProvider)
        .put(SelectEventColorActivity.class, (Provider) selectEventColorActivitySubcomponentBuilderProvider)
        .put(GroupsFragment.class, (Provider) groupsFragmentSubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(GroupAgendaFragment.class, (Provider) groupAgendaFragmentSubcomponentBuilderProvider)
        .put(TimetableFragment.class, (Provider) timetableFragmentSubcomponentBuilderProvider)
        .put(GroupActivity.class, (Provider) groupActivitySubcomponentBuilderProvider)
        .put(EventDetailActivity.class, (Provider) eventDetailActivitySubcomponentBuilderProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentBuilderProvider)
        .put(CreateEventActivity.class, (Provider) createEventActivitySubcomponentBuilderProvider)
        .put(CreateGroupEventActivity.class, (Provider) createGroupEventActivitySubcomponentBuilderProvider)
        .put(CreateClassActivity.class, (Provider) createClassActivitySubcomponentBuilderProvider)
        .put(EditClassActivity.class, (Provider) editClassActivitySubcomponentBuilderProvider)
        .put(DiscoverFragment.class, (Provider) discoverFragmentSubcomponentBuilderProvider)
        .put(ExportFragment.class, (Provider) exportFragmentSubcomponentBuilderProvider)
        .put(EventDetailFragment.class, (Provider) detailFragmentSubcomponentBuilderProvider)
        .put(GroupLandingFragment.class, (Provider) landingFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Each call builds a new DispatchingAndroidInjector over a new class map; the second argument,
   * an empty string-keyed map, adds no entries. When asked to inject an object whose class is not
   * a key, dagger.android's dispatching injector throws IllegalArgumentException, so every screen
   * that requests injection needs an entry in the class map.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Same class map as the activity injector; only the type parameter differs, and injectApp sets
   * it as the App's receiver injector.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Injector for framework android.app.Fragment instances, separate from the androidx one below;
   * every activity subcomponent passes both kinds.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Written as android.app.Service in full because the simple name Service is imported from
   * co.garsatra.wagon.data.
   */
  private DispatchingAndroidInjector<android.app.Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<android.app.Service>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Passed only to injectApp, as the App's content-provider injector.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Called once per injection by every subcomponent here, so each injected screen gets its own new
   * androidx fragment injector over the shared class map; a nested fragment injected through its
   * parent's injector resolves against that same map.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfSupportFragment() {
    return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Calls the ProvideModule method with the stored module and application on every call, bypassing
   * provideFirebaseAnalyticsProvider; since that provider is not memoized either, the effect is
   * the same. Used by injectApp and by the event-color activity and the color, celebration,
   * group-selection and reminder fragments.
   */
  private FirebaseAnalytics getFirebaseAnalytics() {
    return ProvideModule_ProvideFirebaseAnalyticsFactory.proxyProvideFirebaseAnalytics(provideModule, application);
  }

  /**
   * Makes a new brake ExportService around the memoized lift ExportService on every call; the
   * export display mapper takes one per ExportFragment injection.
   */
  private co.garsatra.brake.data.export.ExportService getExportService() {
    return new co.garsatra.brake.data.export.ExportService(exportServiceProvider.get());
  }

  /**
   * Assigns fields strictly in dependency order: each Factory.create or DoubleCheck.provider call
   * captures the provider fields passed to it at that moment, so a field must be set before any
   * line that passes it, or that factory holds null. The screen builder providers come first
   * because they depend on nothing.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final InstrumentationModule instrumentationModuleParam,
      final ProvideModule provideModuleParam, final DatabaseModule databaseModuleParam,
      final CommonProvideModule commonProvideModuleParam, final Application applicationParam) {
    // These anonymous providers are inner objects of this component and return inner builder
    // classes, so each subcomponent they lead to can read this component's provider fields
    // directly.
    this.agendaFragmentSubcomponentBuilderProvider = new Provider<AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent.Builder>() {
      @Override
      public AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent.Builder get() {
        return new AgendaFragmentSubcomponentBuilder();
      }
    };
    this.monthFragmentSubcomponentBuilderProvider = new Provider<MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent.Builder>() {
      @Override
      public MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent.Builder get() {
        return new MonthFragmentSubcomponentBuilder();
      }
    };
    this.weekFragmentSubcomponentBuilderProvider = new Provider<WeekModule_BindWeekFragment.WeekFragmentSubcomponent.Builder>() {
      @Override
      public WeekModule_BindWeekFragment.WeekFragmentSubcomponent.Builder get() {
        return new WeekFragmentSubcomponentBuilder();
      }
    };
    this.toDoFragmentSubcomponentBuilderProvider = new Provider<TodoModule_BindToDoFragment.ToDoFragmentSubcomponent.Builder>() {
      @Override
      public TodoModule_BindToDoFragment.ToDoFragmentSubcomponent.Builder get() {
        return new ToDoFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider = new Provider<ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.dashboardFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder get() {
        return new DashboardFragmentSubcomponentBuilder();
      }
    };
    this.subscriptionDetailsFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Builder get() {
        return new SubscriptionDetailsFragmentSubcomponentBuilder();
      }
    };
    this.oldPaywallFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent.Builder get() {
        return new OldPaywallFragmentSubcomponentBuilder();
      }
    };
    this.eventColorFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent.Builder get() {
        return new EventColorFragmentSubcomponentBuilder();
      }
    };
    this.eventNotificationsFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent.Builder get() {
        return new EventNotificationsFragmentSubcomponentBuilder();
      }
    };
    this.eventDetailFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder get() {
        // Builds the subcomponent for the legacy EventDetailFragment of garsatra.de.src. The
        // brake fragment of the same simple name is served by DetailFragmentSubcomponentBuilder.
        return new PM_BEDF_EventDetailFragmentSubcomponentBuilder();
      }
    };
    this.remindersFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent.Builder get() {
        return new RemindersFragmentSubcomponentBuilder();
      }
    };
    this.createCelebrationFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent.Builder get() {
        return new CreateCelebrationFragmentSubcomponentBuilder();
      }
    };
    this.selectGroupFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent.Builder get() {
        return new SelectGroupFragmentSubcomponentBuilder();
      }
    };
    this.eventGroupsFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent.Builder get() {
        return new EventGroupsFragmentSubcomponentBuilder();
      }
    };
    this.paywallFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent.Builder get() {
        return new PaywallFragmentSubcomponentBuilder();
      }
    };
    this.eventCelebrationFragmentSubcomponentBuilderProvider = new Provider<PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent.Builder get() {
        return new EventCelebrationFragmentSubcomponentBuilder();
      }
    };
    this.selectEventColorActivitySubcomponentBuilderProvider = new Provider<PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent.Builder>() {
      @Override
      public PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent.Builder get() {
        return new SelectEventColorActivitySubcomponentBuilder();
      }
    };
    this.groupsFragmentSubcomponentBuilderProvider = new Provider<GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent.Builder>() {
      @Override
      public GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent.Builder get() {
        return new GroupsFragmentSubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainModule_BindHomeActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public MainModule_BindHomeActivity.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.groupAgendaFragmentSubcomponentBuilderProvider = new Provider<MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent.Builder>() {
      @Override
      public MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent.Builder get() {
        return new GroupAgendaFragmentSubcomponentBuilder();
      }
    };
    this.timetableFragmentSubcomponentBuilderProvider = new Provider<TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent.Builder>() {
      @Override
      public TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent.Builder get() {
        return new TimetableFragmentSubcomponentBuilder();
      }
    };
    this.groupActivitySubcomponentBuilderProvider = new Provider<GroupModule_BindGroupActivity.GroupActivitySubcomponent.Builder>() {
      @Override
      public GroupModule_BindGroupActivity.GroupActivitySubcomponent.Builder get() {
        return new GroupActivitySubcomponentBuilder();
      }
    };
    this.eventDetailActivitySubcomponentBuilderProvider = new Provider<EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent.Builder>() {
      @Override
      public EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent.Builder get() {
        return new EventDetailActivitySubcomponentBuilder();
      }
    };
    this.welcomeActivitySubcomponentBuilderProvider = new Provider<WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>() {
      @Override
      public WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder get() {
        return new WelcomeActivitySubcomponentBuilder();
      }
    };
    this.createEventActivitySubcomponentBuilderProvider = new Provider<CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent.Builder>() {
      @Override
      public CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent.Builder get() {
        return new CreateEventActivitySubcomponentBuilder();
      }
    };
    this.createGroupEventActivitySubcomponentBuilderProvider = new Provider<CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent.Builder>() {
      @Override
      public CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent.Builder get() {
        return new CreateGroupEventActivitySubcomponentBuilder();
      }
    };
    this.createClassActivitySubcomponentBuilderProvider = new Provider<CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent.Builder>() {
      @Override
      public CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent.Builder get() {
        return new CreateClassActivitySubcomponentBuilder();
      }
    };
    this.editClassActivitySubcomponentBuilderProvider = new Provider<CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent.Builder>() {
      @Override
      public CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent.Builder get() {
        return new EditClassActivitySubcomponentBuilder();
      }
    };
    this.discoverFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent.Builder get() {
        return new DiscoverFragmentSubcomponentBuilder();
      }
    };
    this.exportFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent.Builder get() {
        return new ExportFragmentSubcomponentBuilder();
      }
    };
    this.detailFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder get() {
        return new DetailFragmentSubcomponentBuilder();
      }
    };
    this.landingFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent.Builder get() {
        return new LandingFragmentSubcomponentBuilder();
      }
    };
    // Root of the graph. The raw (Provider) casts where it is passed to PurchaseManager, AdManager
    // and InAppReviewManager let this Provider<Application> pass for a parameter type that Java's
    // invariant generics would otherwise reject.
    this.applicationProvider = InstanceFactory.<Application>create(applicationParam);
    // DoubleCheck.provider makes the first get() build the object and later calls return it, with
    // locking so that concurrent first calls still end with one instance. Every field wrapped this
    // way is a singleton of this component; the unwrapped ones (analytics, AppExecutors,
    // StateData, and several view models and services) build anew on each get().
    this.leakCanaryProvider = DoubleCheck.provider(LeakCanaryProvider_Factory.create(applicationProvider));
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigProvider_Factory.create());
    this.stethoProvider = DoubleCheck.provider(StethoProvider_Factory.create(applicationProvider));
    // The six interceptor providers are memoized one by one and all come from the one
    // InstrumentationModule, so the HTTP client and any other holder get the same interceptor
    // objects.
    this.provideAcceptDialogInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideAcceptDialogInterceptorFactory.create(instrumentationModuleParam));
    this.provideFirebaseAnalyticsProvider = ProvideModule_ProvideFirebaseAnalyticsFactory.create(provideModuleParam, applicationProvider);
    // Memoized even though the analytics provider it is built with is not, so the app shares one
    // FirebaseEventProvider; nearly every repository, use case, mapper and screen below takes it.
    this.firebaseEventProvider = DoubleCheck.provider(FirebaseEventProvider_Factory.create(provideFirebaseAnalyticsProvider));
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam, applicationProvider));
    this.provideSessionDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSessionDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    // The session chain runs Database, SessionDao, SessionRepository, AuthenticationService, then
    // the authorization interceptor and the HTTP client, so session storage sits beneath
    // networking.
    this.sessionRepositoryProvider = DoubleCheck.provider(SessionRepository_Factory.create(firebaseEventProvider, provideSessionDaoProvider));
    // The raw cast lets the repository provider stand in for the provider type
    // AuthenticationService_Factory declares; HomeService is given the same provider the same way.
    this.authenticationServiceProvider = DoubleCheck.provider(AuthenticationService_Factory.create(firebaseEventProvider, (Provider) sessionRepositoryProvider));
    this.provideAuthorizationInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideAuthorizationInterceptorFactory.create(instrumentationModuleParam, authenticationServiceProvider));
    this.provideUserAgentInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideUserAgentInterceptorFactory.create(instrumentationModuleParam));
    this.provideStethoInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideStethoInterceptorFactory.create(instrumentationModuleParam));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideLoggingInterceptorFactory.create(instrumentationModuleParam));
    this.provideUserHttpErrorInterceptorProvider = DoubleCheck.provider(InstrumentationModule_ProvideUserHttpErrorInterceptorFactory.create(instrumentationModuleParam));
    // Depends on every interceptor provider above, so all six must be assigned before this line
    // runs.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideAcceptDialogInterceptorProvider, provideAuthorizationInterceptorProvider, provideUserAgentInterceptorProvider, provideStethoInterceptorProvider, provideLoggingInterceptorProvider, provideUserHttpErrorInterceptorProvider));
    this.providePurchaseDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidePurchaseDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideDiskIOExecutorProvider = DoubleCheck.provider(CommonProvideModule_ProvideDiskIOExecutorFactory.create(commonProvideModuleParam));
    this.provideNetworkIOExecutorProvider = DoubleCheck.provider(CommonProvideModule_ProvideNetworkIOExecutorFactory.create(commonProvideModuleParam));
    this.provideUIThreadExecutorProvider = DoubleCheck.provider(CommonProvideModule_ProvideUIThreadExecutorFactory.create(commonProvideModuleParam));
    // Not wrapped in DoubleCheck, unlike its three executors: each get() yields a new
    // AppExecutors, yet each one holds the same three memoized executors.
    this.appExecutorsProvider = AppExecutors_Factory.create(provideDiskIOExecutorProvider, provideNetworkIOExecutorProvider, provideUIThreadExecutorProvider);
    // Retrofit needs only the client; the six Api providers, here and in initialize2, each take
    // this memoized Retrofit.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideHttpClientProvider));
    this.providePurchaseApiProvider = DoubleCheck.provider(NetworkModule_ProvidePurchaseApiFactory.create(networkModuleParam, provideRetrofitProvider));
    this.provideEventDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideEventDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideExportDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideExportDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideGroupDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideInterestingDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideInterestingDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideShortcutDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideShortcutDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    // Mapper tree: MapMapper is shared by the category, event and group mappers, ListMapper
    // gathers five mappers, and DataResponseMapper pairs InterestingMapper with ListMapper. All
    // are memoized, so the storage manager and DataResponseMapper hold the same ListMapper.
    this.interestingMapperProvider = DoubleCheck.provider(InterestingMapper_Factory.create());
    this.mapMapperProvider = DoubleCheck.provider(MapMapper_Factory.create());
    this.categoryMapperProvider = DoubleCheck.provider(CategoryMapper_Factory.create(mapMapperProvider));
    this.eventMapperProvider = DoubleCheck.provider(EventMapper_Factory.create(mapMapperProvider));
    this.exportMapperProvider = DoubleCheck.provider(ExportMapper_Factory.create());
    this.groupMapperProvider = DoubleCheck.provider(GroupMapper_Factory.create(mapMapperProvider));
    this.shortcutMapperProvider = DoubleCheck.provider(ShortcutMapper_Factory.create());
    this.listMapperProvider = DoubleCheck.provider(ListMapper_Factory.create(categoryMapperProvider, eventMapperProvider, exportMapperProvider, groupMapperProvider, shortcutMapperProvider));
    this.dataResponseMapperProvider = DoubleCheck.provider(DataResponseMapper_Factory.create(interestingMapperProvider, listMapperProvider));
    // Needs the event provider, six DAOs and both top mappers, so every one of those must already
    // be assigned; the session and defaults DAOs are not among its inputs.
    this.databaseStorageManagerProvider = DoubleCheck.provider(DatabaseStorageManager_Factory.create(firebaseEventProvider, provideEventDaoProvider, provideExportDaoProvider, provideGroupDaoProvider, provideInterestingDaoProvider, providePurchaseDaoProvider, provideShortcutDaoProvider, dataResponseMapperProvider, listMapperProvider));
    // Takes AppExecutors and the purchase Api together with the storage manager; the purchase
    // manager built two steps later takes this use case.
    this.purchaseQueryUseCaseProvider = DoubleCheck.provider(PurchaseQueryUseCase_Factory.create(firebaseEventProvider, appExecutorsProvider, providePurchaseApiProvider, databaseStorageManagerProvider));
    // No DoubleCheck here; each consumer gets its own StateData built with an executor from
    // MainThreadExecutor_Factory.
    this.stateDataProvider = StateData_Factory.create(MainThreadExecutor_Factory.create());
    // Built from the Application, the event provider, the unmemoized analytics provider, the
    // purchase DAO, the purchase query use case, StateData and AppExecutors; being memoized, it is
    // the one PurchaseManager that injectApp and every screen share.
    this.purchaseManagerProvider = DoubleCheck.provider(PurchaseManager_Factory.create((Provider) applicationProvider, firebaseEventProvider, provideFirebaseAnalyticsProvider, providePurchaseDaoProvider, purchaseQueryUseCaseProvider, stateDataProvider, appExecutorsProvider));
    this.adManagerProvider = DoubleCheck.provider(AdManager_Factory.create((Provider) applicationProvider));
    // DefaultsDao feeds only DefaultsRepository, not the storage manager.
    this.provideDefaultsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideDefaultsDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.defaultsRepositoryProvider = DoubleCheck.provider(DefaultsRepository_Factory.create(firebaseEventProvider, provideDefaultsDaoProvider, stateDataProvider));
    this.timberProvider = DoubleCheck.provider(TimberProvider_Factory.create());
    this.inAppReviewManagerProvider = DoubleCheck.provider(InAppReviewManager_Factory.create((Provider) applicationProvider, appExecutorsProvider));
    this.provideShortcutApiProvider = DoubleCheck.provider(NetworkModule_ProvideShortcutApiFactory.create(networkModuleParam, provideRetrofitProvider));
    // ShortcutDownloadUseCase takes the storage manager and the shortcut DAO itself;
    // ShortcutRepository then takes this use case and the same DAO, plus its own StateData.
    this.shortcutDownloadUseCaseProvider = DoubleCheck.provider(ShortcutDownloadUseCase_Factory.create(firebaseEventProvider, appExecutorsProvider, provideShortcutApiProvider, databaseStorageManagerProvider, provideShortcutDaoProvider));
    this.shortcutRepositoryProvider = DoubleCheck.provider(ShortcutRepository_Factory.create(firebaseEventProvider, shortcutDownloadUseCaseProvider, provideShortcutDaoProvider, stateDataProvider));
    this.providePromoApiProvider = DoubleCheck.provider(NetworkModule_ProvidePromoApiFactory.create(networkModuleParam, provideRetrofitProvider));
    this.firebaseScreenTrackProvider = DoubleCheck.provider(FirebaseScreenTrackProvider_Factory.create(provideFirebaseAnalyticsProvider));
    this.firebasePropertyManagerProvider = DoubleCheck.provider(FirebasePropertyManager_Factory.create(provideFirebaseAnalyticsProvider));
    // Wraps the same memoized RemoteConfigProvider that injectApp sets on the App.
    this.splashdownRemoteConfigProvider = DoubleCheck.provider(RemoteConfig_Factory.create(remoteConfigProvider));
    // Shares the session repository provider with AuthenticationService through the same raw cast,
    // so both hold the same SessionRepository.
    this.homeServiceProvider = DoubleCheck.provider(HomeService_Factory.create(firebaseEventProvider, (Provider) sessionRepositoryProvider));
    this.purchaseRepositoryProvider = DoubleCheck.provider(PurchaseRepository_Factory.create(firebaseEventProvider, purchaseManagerProvider));
    // Memoized on top of a memoized repository and manager, so the view-model map returns one
    // PurchaseViewModel to every screen that asks for it.
    this.purchaseViewModelProvider = DoubleCheck.provider(PurchaseViewModel_Factory.create(purchaseRepositoryProvider, purchaseManagerProvider));
    // DatabaseModule's Executor, memoized; unlike AppExecutors it is one executor, not a bundle of
    // three.
    this.provideExecutorProvider = DoubleCheck.provider(DatabaseModule_ProvideExecutorFactory.create(databaseModuleParam));
    this.provideInterestingApiProvider = DoubleCheck.provider(NetworkModule_ProvideInterestingApiFactory.create(networkModuleParam, provideRetrofitProvider));
    // The two interesting download use cases take identical dependencies; InterestingRepository
    // uses both, plus the interesting and purchase DAOs and a StateData.
    this.interestingDownloadChildrenUseCaseProvider = DoubleCheck.provider(InterestingDownloadChildrenUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideInterestingApiProvider, databaseStorageManagerProvider));
    this.interestingDownloadUseCaseProvider = DoubleCheck.provider(InterestingDownloadUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideInterestingApiProvider, databaseStorageManagerProvider));
    this.interestingRepositoryProvider = DoubleCheck.provider(InterestingRepository_Factory.create(firebaseEventProvider, provideInterestingDaoProvider, interestingDownloadChildrenUseCaseProvider, interestingDownloadUseCaseProvider, providePurchaseDaoProvider, stateDataProvider));
    // DiscoverService is memoized, so each unmemoized DiscoverViewModel built from the next
    // provider wraps the same service.
    this.discoverServiceProvider = DoubleCheck.provider(DiscoverService_Factory.create(firebaseEventProvider, (Provider) interestingRepositoryProvider));
    this.discoverViewModelProvider = DiscoverViewModel_Factory.create(discoverServiceProvider);
    this.provideEventApiProvider = DoubleCheck.provider(NetworkModule_ProvideEventApiFactory.create(networkModuleParam, provideRetrofitProvider));
    this.eventDownloadUseCaseProvider = DoubleCheck.provider(EventDownloadUseCase_Factory.create(firebaseEventProvider, appExecutorsProvider, provideEventApiProvider, databaseStorageManagerProvider));
    // EventJoinUseCase takes the event DAO directly instead of the storage manager, and the
    // DatabaseModule executor instead of AppExecutors.
    this.eventJoinUseCaseProvider = DoubleCheck.provider(EventJoinUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideEventApiProvider, provideEventDaoProvider));
  }

  /**
   * Runs after initialize and continues the same dependency order, reading fields that initialize
   * assigned, such as firebaseEventProvider, the DAOs, stateDataProvider, provideExecutorProvider,
   * provideRetrofitProvider and the event and shortcut use cases.
   */
  private void initialize2(final NetworkModule networkModuleParam,
      final InstrumentationModule instrumentationModuleParam,
      final ProvideModule provideModuleParam, final DatabaseModule databaseModuleParam,
      final CommonProvideModule commonProvideModuleParam, final Application applicationParam) {
    // Event chain: memoized EventRepository and EventService, then the unmemoized brake
    // DetailService and DetailViewModel. The raw casts let each provider pass where the next
    // factory declares a different provider type.
    this.eventRepositoryProvider = DoubleCheck.provider(EventRepository_Factory.create(firebaseEventProvider, provideEventDaoProvider, eventDownloadUseCaseProvider, eventJoinUseCaseProvider, stateDataProvider));
    this.eventServiceProvider = DoubleCheck.provider(EventService_Factory.create(firebaseEventProvider, (Provider) eventRepositoryProvider));
    this.detailServiceProvider = DetailService_Factory.create(eventServiceProvider);
    this.detailViewModelProvider = DetailViewModel_Factory.create((Provider) detailServiceProvider);
    // The three group-export use cases share the group Api, the executor and the storage manager;
    // ExportRepository takes all three plus the export DAO and a StateData.
    this.provideGroupApiProvider = DoubleCheck.provider(NetworkModule_ProvideGroupApiFactory.create(networkModuleParam, provideRetrofitProvider));
    this.groupExportDeleteUseCaseProvider = DoubleCheck.provider(GroupExportDeleteUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, databaseStorageManagerProvider));
    this.groupExportDownloadUseCaseProvider = DoubleCheck.provider(GroupExportDownloadUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, databaseStorageManagerProvider));
    this.groupExportPostUseCaseProvider = DoubleCheck.provider(GroupExportPostUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, databaseStorageManagerProvider));
    this.exportRepositoryProvider = DoubleCheck.provider(ExportRepository_Factory.create(firebaseEventProvider, provideExportDaoProvider, groupExportDeleteUseCaseProvider, groupExportDownloadUseCaseProvider, groupExportPostUseCaseProvider, stateDataProvider));
    // Two ExportService types meet here: the memoized lift service, and the unmemoized brake
    // service that wraps it and feeds ExportViewModel.
    this.exportServiceProvider = DoubleCheck.provider(ExportService_Factory.create((Provider) exportRepositoryProvider));
    this.brakeExportServiceProvider = co.garsatra.brake.data.export.ExportService_Factory.create(exportServiceProvider);
    this.exportViewModelProvider = ExportViewModel_Factory.create((Provider) brakeExportServiceProvider);
    // GroupLeaveUseCase also takes the shared ShortcutDownloadUseCase from initialize;
    // GroupRepository collects the download, join and leave use cases together with the group DAO
    // and a StateData.
    this.groupDownloadUseCaseProvider = DoubleCheck.provider(GroupDownloadUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, databaseStorageManagerProvider));
    this.groupJoinUseCaseProvider = DoubleCheck.provider(GroupJoinUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, databaseStorageManagerProvider));
    this.groupLeaveUseCaseProvider = DoubleCheck.provider(GroupLeaveUseCase_Factory.create(firebaseEventProvider, provideExecutorProvider, provideGroupApiProvider, shortcutDownloadUseCaseProvider, databaseStorageManagerProvider));
    this.groupRepositoryProvider = DoubleCheck.provider(GroupRepository_Factory.create(firebaseEventProvider, provideGroupDaoProvider, groupDownloadUseCaseProvider, groupJoinUseCaseProvider, groupLeaveUseCaseProvider, stateDataProvider));
    // GroupService is memoized and feeds the wagon Service, the wagon EmptyMapper, LandingMapper
    // and the wagon SnackbarProvider.
    this.groupServiceProvider = DoubleCheck.provider(GroupService_Factory.create(firebaseEventProvider, (Provider) groupRepositoryProvider));
    this.serviceProvider = Service_Factory.create(groupServiceProvider);
    this.landingViewModelProvider = LandingViewModel_Factory.create((Provider) serviceProvider);
    // builder(5) sizes the map for the five puts that follow. The values are providers, so nothing
    // is built here. Example: a lookup of DetailViewModel.class reaches detailViewModelProvider
    // and gets a new DetailViewModel on each get(), whereas PurchaseViewModel.class gets the one
    // memoized instance.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
        .put(PurchaseViewModel.class, ((Provider) purchaseViewModelProvider))
        .put(DiscoverViewModel.class, ((Provider) discoverViewModelProvider))
        .put(DetailViewModel.class, ((Provider) detailViewModelProvider))
        .put(ExportViewModel.class, ((Provider) exportViewModelProvider))
        .put(LandingViewModel.class, ((Provider) landingViewModelProvider))
        .build();
    // Memoized over the map provider, so every screen that takes a ViewModelFactory gets this one
    // object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    this.exportNavigatorProvider = DoubleCheck.provider(ExportNavigator_Factory.create());
    // Nothing in initialize reads this field, so assigning it here still keeps the dependency
    // order.
    this.stringProvider = DoubleCheck.provider(StringProvider_Factory.create(applicationProvider));
    // Snackbar chain: one SnackbarCreator feeds one SnackbarFactory, which both SnackbarProviders
    // take.
    this.snackbarCreatorProvider = DoubleCheck.provider(SnackbarCreator_Factory.create());
    this.snackbarFactoryProvider = DoubleCheck.provider(SnackbarFactory_Factory.create(snackbarCreatorProvider));
    this.snackbarProvider = DoubleCheck.provider(SnackbarProvider_Factory.create(firebaseEventProvider, snackbarFactoryProvider));
    // Brake detail mappers: EmptyMapper and DetailMapper each take the unmemoized DetailService
    // provider, and DetailMapper also takes the DetailNavigator that the detail fragment itself
    // receives.
    this.emptyMapperProvider = DoubleCheck.provider(EmptyMapper_Factory.create(firebaseEventProvider, (Provider) detailServiceProvider));
    this.detailNavigatorProvider = DoubleCheck.provider(DetailNavigator_Factory.create(firebaseEventProvider));
    this.detailMapperProvider = DoubleCheck.provider(DetailMapper_Factory.create(firebaseEventProvider, detailNavigatorProvider, (Provider) detailServiceProvider));
    // The wagon landing mappers mirror the detail ones but rest on GroupService; LandingMapper
    // takes the same LandingNavigator the landing fragment receives.
    this.emptyMapperProvider2 = DoubleCheck.provider(co.garsatra.wagon.mapper.landing.empty.EmptyMapper_Factory.create(firebaseEventProvider, groupServiceProvider));
    this.landingNavigatorProvider = DoubleCheck.provider(LandingNavigator_Factory.create(firebaseEventProvider));
    this.landingMapperProvider = DoubleCheck.provider(LandingMapper_Factory.create(firebaseEventProvider, groupServiceProvider, landingNavigatorProvider));
    // Argument order differs from the brake SnackbarProvider: GroupService comes first here, then
    // the event provider and SnackbarFactory.
    this.snackbarProvider2 = DoubleCheck.provider(co.garsatra.wagon.util.snackbar.landing.SnackbarProvider_Factory.create(groupServiceProvider, firebaseEventProvider, snackbarFactoryProvider));
  }

  /**
   * The component's entry point for the App; it must run before the App uses any field it fills.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Fills the dagger.android base fields first, then the App's own. Each get() here on a memoized
   * provider creates its object on first request, so unless something asked earlier, App injection
   * is where the HTTP client, PurchaseManager, AdManager, defaults repository and the rest of this
   * list come into being. Each dispatching injector passed here is a fresh object over the shared
   * class map.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Records that injection has run once the five framework injectors are set; the androidx
    // injector that follows goes through the support package's member injector of the same name.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
    App_MembersInjector.injectLeakCanary(instance, leakCanaryProvider.get());
    App_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    App_MembersInjector.injectStetho(instance, stethoProvider.get());
    App_MembersInjector.injectClient(instance, provideHttpClientProvider.get());
    App_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
    App_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    App_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    // Goes through getFirebaseAnalytics, so the App holds whatever the module returns on this
    // call, not an object cached by this component.
    App_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
    App_MembersInjector.injectTimber(instance, timberProvider.get());
    return instance;
  }

  /**
   * Only application can be set on this builder; the module fields have no setters, so build()
   * creates each module with its no-argument constructor. Reusing one builder keeps the modules
   * from the first build, but each build makes a new component with its own providers and
   * singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private InstrumentationModule instrumentationModule;

    private ProvideModule provideModule;

    private DatabaseModule databaseModule;

    private CommonProvideModule commonProvideModule;

    private Application application;

    @Override
    public Builder application(Application applicationParam) {
      // Fails at once with NullPointerException on null, rather than later in build.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each of the five null checks installs a default module; since this builder has no module
      // setters, these branches run on the first build.
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (instrumentationModule == null) {
        instrumentationModule = new InstrumentationModule();
      }
      if (provideModule == null) {
        provideModule = new ProvideModule();
      }
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      if (commonProvideModule == null) {
        commonProvideModule = new CommonProvideModule();
      }
      // Throws IllegalStateException when application was never set; the modules are defaulted
      // before this check.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(networkModule, instrumentationModule, provideModule, databaseModule, commonProvideModule, application);
    }
  }

  /**
   * Holds the fragment between seedInstance and build; dagger.android's create calls them in that
   * order. seedInstance rejects null and build throws IllegalStateException if nothing was seeded,
   * yet the impl constructor keeps no reference to the fragment. Every other builder in this file
   * follows the same pattern for its own screen type.
   */
  private final class LandingFragmentSubcomponentBuilder
      extends ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent.Builder {
    private GroupLandingFragment seedInstance;

    @Override
    public void seedInstance(GroupLandingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GroupLandingFragment.class);
      return new LandingFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * The simple name EventDetailFragment here is the co.garsatra.brake.ui.detail class imported
   * above; the legacy class is written with its full package wherever it appears in this file.
   */
  private final class DetailFragmentSubcomponentBuilder
      extends ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder {
    private EventDetailFragment seedInstance;

    @Override
    public void seedInstance(EventDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventDetailFragment.class);
      return new DetailFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ExportFragmentSubcomponentBuilder
      extends ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent.Builder {
    private ExportFragment seedInstance;

    @Override
    public void seedInstance(ExportFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ExportFragment.class);
      return new ExportFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DiscoverFragmentSubcomponentBuilder
      extends ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent.Builder {
    private DiscoverFragment seedInstance;

    @Override
    public void seedInstance(DiscoverFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DiscoverFragment.class);
      return new DiscoverFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * The builders for EditClassActivity, CreateClassActivity, CreateGroupEventActivity and
   * CreateEventActivity lead to impls that inject the same two CreateEventActivity members.
   */
  private final class EditClassActivitySubcomponentBuilder
      extends CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent.Builder {
    private EditClassActivity seedInstance;

    @Override
    public void seedInstance(EditClassActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EditClassActivity.class);
      return new EditClassActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class CreateClassActivitySubcomponentBuilder
      extends CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent.Builder {
    private CreateClassActivity seedInstance;

    @Override
    public void seedInstance(CreateClassActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateClassActivity.class);
      return new CreateClassActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class CreateGroupEventActivitySubcomponentBuilder
      extends CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent.Builder {
    private CreateGroupEventActivity seedInstance;

    @Override
    public void seedInstance(CreateGroupEventActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateGroupEventActivity.class);
      return new CreateGroupEventActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class CreateEventActivitySubcomponentBuilder
      extends CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent.Builder {
    private CreateEventActivity seedInstance;

    @Override
    public void seedInstance(CreateEventActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateEventActivity.class);
      return new CreateEventActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class WelcomeActivitySubcomponentBuilder
      extends WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity seedInstance;

    @Override
    public void seedInstance(WelcomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WelcomeActivity.class);
      return new WelcomeActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class EventDetailActivitySubcomponentBuilder
      extends EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent.Builder {
    private EventDetailActivity seedInstance;

    @Override
    public void seedInstance(EventDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventDetailActivity.class);
      return new EventDetailActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class GroupActivitySubcomponentBuilder
      extends GroupModule_BindGroupActivity.GroupActivitySubcomponent.Builder {
    private GroupActivity seedInstance;

    @Override
    public void seedInstance(GroupActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public GroupModule_BindGroupActivity.GroupActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GroupActivity.class);
      return new GroupActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class TimetableFragmentSubcomponentBuilder
      extends TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent.Builder {
    private TimetableFragment seedInstance;

    @Override
    public void seedInstance(TimetableFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, TimetableFragment.class);
      return new TimetableFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Leads to an impl that runs AgendaFragment's member injector on the GroupAgendaFragment as well
   * as its own.
   */
  private final class GroupAgendaFragmentSubcomponentBuilder
      extends MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent.Builder {
    private GroupAgendaFragment seedInstance;

    @Override
    public void seedInstance(GroupAgendaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GroupAgendaFragment.class);
      return new GroupAgendaFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MainActivitySubcomponentBuilder
      extends MainModule_BindHomeActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MainModule_BindHomeActivity.MainActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class GroupsFragmentSubcomponentBuilder
      extends GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent.Builder {
    private GroupsFragment seedInstance;

    @Override
    public void seedInstance(GroupsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GroupsFragment.class);
      return new GroupsFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * The only activity builder reached through a PurchaseModule method; its impl adds the purchase
   * manager and analytics to the two fragment injectors.
   */
  private final class SelectEventColorActivitySubcomponentBuilder
      extends PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent.Builder {
    private SelectEventColorActivity seedInstance;

    @Override
    public void seedInstance(SelectEventColorActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SelectEventColorActivity.class);
      return new SelectEventColorActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class EventCelebrationFragmentSubcomponentBuilder
      extends PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent.Builder {
    private EventCelebrationFragment seedInstance;

    @Override
    public void seedInstance(EventCelebrationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventCelebrationFragment.class);
      return new EventCelebrationFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Builds for PaywallFragment, not OldPaywallFragment; OldPaywallFragmentSubcomponentBuilder
   * serves the other.
   */
  private final class PaywallFragmentSubcomponentBuilder
      extends PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent.Builder {
    private PaywallFragment seedInstance;

    @Override
    public void seedInstance(PaywallFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PaywallFragment.class);
      return new PaywallFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class EventGroupsFragmentSubcomponentBuilder
      extends PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent.Builder {
    private EventGroupsFragment seedInstance;

    @Override
    public void seedInstance(EventGroupsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventGroupsFragment.class);
      return new EventGroupsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SelectGroupFragmentSubcomponentBuilder
      extends PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent.Builder {
    private SelectGroupFragment seedInstance;

    @Override
    public void seedInstance(SelectGroupFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SelectGroupFragment.class);
      return new SelectGroupFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class CreateCelebrationFragmentSubcomponentBuilder
      extends PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent.Builder {
    private CreateCelebrationFragment seedInstance;

    @Override
    public void seedInstance(CreateCelebrationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateCelebrationFragment.class);
      return new CreateCelebrationFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class RemindersFragmentSubcomponentBuilder
      extends PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent.Builder {
    private RemindersFragment seedInstance;

    @Override
    public void seedInstance(RemindersFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RemindersFragment.class);
      return new RemindersFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Builder for the legacy EventDetailFragment of garsatra.de.src, not the brake
   * EventDetailFragment handled by DetailFragmentSubcomponentBuilder.
   */
  private final class PM_BEDF_EventDetailFragmentSubcomponentBuilder
      extends PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent.Builder {
    private garsatra.de.src.legacy.view.events.EventDetailFragment seedInstance;

    @Override
    public void seedInstance(garsatra.de.src.legacy.view.events.EventDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, garsatra.de.src.legacy.view.events.EventDetailFragment.class);
      return new PM_BEDF_EventDetailFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class EventNotificationsFragmentSubcomponentBuilder
      extends PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent.Builder {
    private EventNotificationsFragment seedInstance;

    @Override
    public void seedInstance(EventNotificationsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventNotificationsFragment.class);
      return new EventNotificationsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class EventColorFragmentSubcomponentBuilder
      extends PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent.Builder {
    private EventColorFragment seedInstance;

    @Override
    public void seedInstance(EventColorFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EventColorFragment.class);
      return new EventColorFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class OldPaywallFragmentSubcomponentBuilder
      extends PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent.Builder {
    private OldPaywallFragment seedInstance;

    @Override
    public void seedInstance(OldPaywallFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OldPaywallFragment.class);
      return new OldPaywallFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SubscriptionDetailsFragmentSubcomponentBuilder
      extends PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Builder {
    private SubscriptionDetailsFragment seedInstance;

    @Override
    public void seedInstance(SubscriptionDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SubscriptionDetailsFragment.class);
      return new SubscriptionDetailsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DashboardFragmentSubcomponentBuilder
      extends PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public void seedInstance(DashboardFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DashboardFragment.class);
      return new DashboardFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileFragmentSubcomponentBuilder
      extends ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder {
    private ProfileFragment seedInstance;

    @Override
    public void seedInstance(ProfileFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
      return new ProfileFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ToDoFragmentSubcomponentBuilder
      extends TodoModule_BindToDoFragment.ToDoFragmentSubcomponent.Builder {
    private ToDoFragment seedInstance;

    @Override
    public void seedInstance(ToDoFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public TodoModule_BindToDoFragment.ToDoFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ToDoFragment.class);
      return new ToDoFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class WeekFragmentSubcomponentBuilder
      extends WeekModule_BindWeekFragment.WeekFragmentSubcomponent.Builder {
    private WeekFragment seedInstance;

    @Override
    public void seedInstance(WeekFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public WeekModule_BindWeekFragment.WeekFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WeekFragment.class);
      return new WeekFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MonthFragmentSubcomponentBuilder
      extends MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent.Builder {
    private MonthFragment seedInstance;

    @Override
    public void seedInstance(MonthFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MonthFragment.class);
      return new MonthFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AgendaFragmentSubcomponentBuilder
      extends AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent.Builder {
    private AgendaFragment seedInstance;

    @Override
    public void seedInstance(AgendaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgendaFragment.class);
      return new AgendaFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Each inject call builds a new display mapper, adapter, binder map and factory map, while the
   * mappers, navigator, snackbar provider and view-model factory come from memoized fields; two
   * GroupLandingFragment instances therefore share the latter but never an adapter. The
   * constructor ignores the fragment it is given.
   */
  private final class LandingFragmentSubcomponentImpl
      implements ActivityBuilder_BindGroupLandingFragment.GroupLandingFragmentSubcomponent {
    private LandingFragmentSubcomponentImpl(GroupLandingFragment fragment) {
    }

    /**
     * Combines the wagon EmptyMapper and LandingMapper, both memoized and both built on
     * GroupService.
     */
    private LandingDisplayableItemMapper getLandingDisplayableItemMapper() {
      return new LandingDisplayableItemMapper(emptyMapperProvider2.get(), landingMapperProvider.get());
    }

    /**
     * Key 0 is the empty-state binder and key 1 the landing binder; the factory map uses the same
     * two keys, so an item of view type 1 is created by LandingViewHolder.Factory and bound by
     * LandingViewHolder.Binder. Keep both maps' keys in step when adding a row type; Guava's of()
     * throws on a repeated key.
     */
    private Map<Integer, ViewHolderBinder> getMapOfIntegerAndViewHolderBinder() {
      return ImmutableMap.<Integer, ViewHolderBinder>of(0, new EmptyViewHolder.Binder(), 1, new LandingViewHolder.Binder());
    }

    /**
     * View-holder factories are built with the Application, not with the fragment being injected.
     */
    private EmptyViewHolder.Factory getFactory() {
      return new EmptyViewHolder.Factory(application);
    }

    private LandingViewHolder.Factory getLandingViewHolderFactory() {
      return new LandingViewHolder.Factory(application);
    }

    private Map<Integer, ViewHolderFactory> getMapOfIntegerAndViewHolderFactory() {
      return ImmutableMap.<Integer, ViewHolderFactory>of(0, getFactory(), 1, getLandingViewHolderFactory());
    }

    /**
     * A new adapter per injection, so adapter state never passes between fragment instances.
     */
    private RecyclerViewAdapter getRecyclerViewAdapter() {
      return new RecyclerViewAdapter(getMapOfIntegerAndViewHolderBinder(), getMapOfIntegerAndViewHolderFactory());
    }

    @Override
    public void inject(GroupLandingFragment activity) {
      injectGroupLandingFragment(activity);
    }

    /**
     * Sets the child injector first, then the landing members; the navigator given here is the
     * memoized LandingNavigator that LandingMapper was built with, and the snackbar provider is
     * the wagon one.
     */
    private GroupLandingFragment injectGroupLandingFragment(GroupLandingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      GroupLandingFragment_MembersInjector.injectDisplayableItemMapper(instance, getLandingDisplayableItemMapper());
      GroupLandingFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      GroupLandingFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      GroupLandingFragment_MembersInjector.injectNavigator(instance, landingNavigatorProvider.get());
      GroupLandingFragment_MembersInjector.injectRecyclerAdapter(instance, getRecyclerViewAdapter());
      GroupLandingFragment_MembersInjector.injectSnackbarProvider(instance, snackbarProvider2.get());
      GroupLandingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the landing subcomponent, but for the brake detail screen: brake EmptyMapper and
   * DetailMapper, the brake SnackbarProvider and the DetailNavigator.
   */
  private final class DetailFragmentSubcomponentImpl
      implements ActivityBuilder_BindEventDetailFragment.EventDetailFragmentSubcomponent {
    private DetailFragmentSubcomponentImpl(EventDetailFragment fragment) {
    }

    private DetailDisplayableItemMapper getDetailDisplayableItemMapper() {
      return new DetailDisplayableItemMapper(emptyMapperProvider.get(), detailMapperProvider.get());
    }

    private Map<Integer, ViewHolderBinder> getMapOfIntegerAndViewHolderBinder() {
      // The brake EmptyViewHolder is written in full because the simple name EmptyViewHolder is
      // imported from the wagon landing package. Key 0 is the empty state and key 1 the detail
      // row, matched in the factory map below.
      return ImmutableMap.<Integer, ViewHolderBinder>of(0, new co.garsatra.brake.ui.detail.viewholder.empty.EmptyViewHolder.Binder(), 1, new DetailViewHolder.Binder());
    }

    private co.garsatra.brake.ui.detail.viewholder.empty.EmptyViewHolder.Factory getFactory() {
      return new co.garsatra.brake.ui.detail.viewholder.empty.EmptyViewHolder.Factory(application);
    }

    private DetailViewHolder.Factory getDetailViewHolderFactory() {
      return new DetailViewHolder.Factory(application);
    }

    private Map<Integer, ViewHolderFactory> getMapOfIntegerAndViewHolderFactory() {
      return ImmutableMap.<Integer, ViewHolderFactory>of(0, getFactory(), 1, getDetailViewHolderFactory());
    }

    private RecyclerViewAdapter getRecyclerViewAdapter() {
      return new RecyclerViewAdapter(getMapOfIntegerAndViewHolderBinder(), getMapOfIntegerAndViewHolderFactory());
    }

    @Override
    public void inject(EventDetailFragment activity) {
      injectEventDetailFragment(activity);
    }

    /**
     * The DetailNavigator injected here is the memoized one also given to DetailMapper, so mapper
     * and fragment hold one navigator object.
     */
    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      EventDetailFragment_MembersInjector.injectDisplayableItemMapper(instance, getDetailDisplayableItemMapper());
      EventDetailFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      EventDetailFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      EventDetailFragment_MembersInjector.injectNavigator(instance, detailNavigatorProvider.get());
      EventDetailFragment_MembersInjector.injectRecyclerAdapter(instance, getRecyclerViewAdapter());
      EventDetailFragment_MembersInjector.injectSnackbarProvider(instance, snackbarProvider.get());
      EventDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Single row type: both maps hold only key 0, so only view type 0 has a factory and a binder,
   * both from ExportViewHolder.
   */
  private final class ExportFragmentSubcomponentImpl
      implements ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent {
    private ExportFragmentSubcomponentImpl(ExportFragment fragment) {
    }

    /**
     * Built per injection with the memoized ExportNavigator, the StringProvider, a fresh brake
     * ExportService from getExportService and the event provider; the fragment then gets the same
     * ExportNavigator.
     */
    private ExportDisplayableItemMapper getExportDisplayableItemMapper() {
      return new ExportDisplayableItemMapper(exportNavigatorProvider.get(), stringProvider.get(), getExportService(), firebaseEventProvider.get());
    }

    private Map<Integer, ViewHolderBinder> getMapOfIntegerAndViewHolderBinder() {
      return ImmutableMap.<Integer, ViewHolderBinder>of(0, new ExportViewHolder.Binder());
    }

    private ExportViewHolder.Factory getFactory() {
      return new ExportViewHolder.Factory(application);
    }

    private Map<Integer, ViewHolderFactory> getMapOfIntegerAndViewHolderFactory() {
      return ImmutableMap.<Integer, ViewHolderFactory>of(0, getFactory());
    }

    private RecyclerViewAdapter getRecyclerViewAdapter() {
      return new RecyclerViewAdapter(getMapOfIntegerAndViewHolderBinder(), getMapOfIntegerAndViewHolderFactory());
    }

    @Override
    public void inject(ExportFragment activity) {
      injectExportFragment(activity);
    }

    /**
     * The snackbar provider here is the brake one, shared with the detail screen.
     */
    private ExportFragment injectExportFragment(ExportFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      ExportFragment_MembersInjector.injectDisplayableItemMapper(instance, getExportDisplayableItemMapper());
      ExportFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      ExportFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      ExportFragment_MembersInjector.injectNavigator(instance, exportNavigatorProvider.get());
      ExportFragment_MembersInjector.injectRecyclerAdapter(instance, getRecyclerViewAdapter());
      ExportFragment_MembersInjector.injectSnackbarProvider(instance, snackbarProvider.get());
      ExportFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * No adapter or mapper here: DiscoverFragment receives only the child injector, the shared
   * ViewModelFactory and the screen tracker; a DiscoverViewModel from the map is a new instance
   * per request.
   */
  private final class DiscoverFragmentSubcomponentImpl
      implements ActivityBuilder_BindDiscoverFragment.DiscoverFragmentSubcomponent {
    private DiscoverFragmentSubcomponentImpl(DiscoverFragment fragment) {
    }

    @Override
    public void inject(DiscoverFragment activity) {
      injectDiscoverFragment(activity);
    }

    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DiscoverFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      DiscoverFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      return instance;
    }
  }

  /**
   * Like the other three create and edit activities, EditClassActivity is filled through
   * CreateEventActivity's member injector, so changing the members injected for
   * CreateEventActivity changes all four.
   */
  private final class EditClassActivitySubcomponentImpl
      implements CreateEventModule_BindEditClassActivity.EditClassActivitySubcomponent {
    private EditClassActivitySubcomponentImpl(EditClassActivity activity) {
    }

    @Override
    public void inject(EditClassActivity activity) {
      injectEditClassActivity(activity);
    }

    private EditClassActivity injectEditClassActivity(EditClassActivity instance) {
      // Activities take two fragment injectors, androidx and framework, both new objects over the
      // shared class map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class CreateClassActivitySubcomponentImpl
      implements CreateEventModule_BindCreateClassActivity.CreateClassActivitySubcomponent {
    private CreateClassActivitySubcomponentImpl(CreateClassActivity activity) {
    }

    @Override
    public void inject(CreateClassActivity activity) {
      injectCreateClassActivity(activity);
    }

    private CreateClassActivity injectCreateClassActivity(CreateClassActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class CreateGroupEventActivitySubcomponentImpl
      implements CreateEventModule_BindCreateGroupEventActivity.CreateGroupEventActivitySubcomponent {
    private CreateGroupEventActivitySubcomponentImpl(CreateGroupEventActivity activity) {
    }

    @Override
    public void inject(CreateGroupEventActivity activity) {
      injectCreateGroupEventActivity(activity);
    }

    private CreateGroupEventActivity injectCreateGroupEventActivity(CreateGroupEventActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class CreateEventActivitySubcomponentImpl
      implements CreateEventModule_BindCreateEventActivity.CreateEventActivitySubcomponent {
    private CreateEventActivitySubcomponentImpl(CreateEventActivity activity) {
    }

    @Override
    public void inject(CreateEventActivity activity) {
      injectCreateEventActivity(activity);
    }

    private CreateEventActivity injectCreateEventActivity(CreateEventActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CreateEventActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      CreateEventActivity_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * The welcome and legacy event-detail activity subcomponents inject only the two fragment
   * injectors and the event provider.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements WelcomeModule_BindWelcomeActivity.WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivity activity) {
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      WelcomeActivity_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      return instance;
    }
  }

  private final class EventDetailActivitySubcomponentImpl
      implements EventDetailModule_BindEventDetailActivity.EventDetailActivitySubcomponent {
    private EventDetailActivitySubcomponentImpl(EventDetailActivity activity) {
    }

    @Override
    public void inject(EventDetailActivity activity) {
      injectEventDetailActivity(activity);
    }

    private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EventDetailActivity_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      return instance;
    }
  }

  /**
   * Besides the fragment injectors, GroupActivity gets only the memoized ShortcutRepository, the
   * same one the agenda and groups screens receive.
   */
  private final class GroupActivitySubcomponentImpl
      implements GroupModule_BindGroupActivity.GroupActivitySubcomponent {
    private GroupActivitySubcomponentImpl(GroupActivity activity) {
    }

    @Override
    public void inject(GroupActivity activity) {
      injectGroupActivity(activity);
    }

    private GroupActivity injectGroupActivity(GroupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GroupActivity_MembersInjector.injectShortcutRepository(instance, shortcutRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * TimetableFragment receives nothing but its child injector.
   */
  private final class TimetableFragmentSubcomponentImpl
      implements TimetableModule_BindTimetableragment.TimetableFragmentSubcomponent {
    private TimetableFragmentSubcomponentImpl(TimetableFragment fragment) {
    }

    @Override
    public void inject(TimetableFragment fragment) {
      injectTimetableFragment(fragment);
    }

    private TimetableFragment injectTimetableFragment(TimetableFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      return instance;
    }
  }

  private final class GroupAgendaFragmentSubcomponentImpl
      implements MagicAgendaModule_BindMagicAgendaragment.GroupAgendaFragmentSubcomponent {
    private GroupAgendaFragmentSubcomponentImpl(GroupAgendaFragment fragment) {
    }

    @Override
    public void inject(GroupAgendaFragment fragment) {
      injectGroupAgendaFragment(fragment);
    }

    /**
     * AgendaFragment's member injector fills the purchase manager, review manager and shortcut
     * repository, then GroupAgendaFragment's own sets the purchase manager; both calls receive the
     * one memoized PurchaseManager.
     */
    private GroupAgendaFragment injectGroupAgendaFragment(GroupAgendaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      AgendaFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      AgendaFragment_MembersInjector.injectReviewManager(instance, inAppReviewManagerProvider.get());
      AgendaFragment_MembersInjector.injectShortcutRepository(instance, shortcutRepositoryProvider.get());
      GroupAgendaFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentImpl
      implements MainModule_BindHomeActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    /**
     * A new PropertyManager per injection, wrapping the memoized FirebasePropertyManager, which
     * was built with the unmemoized analytics provider.
     */
    private PropertyManager getPropertyManager() {
      return new PropertyManager(firebasePropertyManagerProvider.get());
    }

    /**
     * Fully qualified because two RemoteConfig types are in play. This one, from garsatra.de.src,
     * wraps the memoized splashdown RemoteConfig, which in turn rests on RemoteConfigProvider.
     */
    private garsatra.de.src.application.util.config.RemoteConfig getRemoteConfig() {
      return new garsatra.de.src.application.util.config.RemoteConfig(splashdownRemoteConfigProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * HomeService shares its SessionRepository with AuthenticationService, so this activity and
     * the authorization interceptor rest on the same session storage.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      MainActivity_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      MainActivity_MembersInjector.injectPropertyManager(instance, getPropertyManager());
      MainActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfig());
      MainActivity_MembersInjector.injectHomeService(instance, homeServiceProvider.get());
      MainActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class GroupsFragmentSubcomponentImpl
      implements GroupsModule_BindGroupsFragment.GroupsFragmentSubcomponent {
    private GroupsFragmentSubcomponentImpl(GroupsFragment fragment) {
    }

    @Override
    public void inject(GroupsFragment fragment) {
      injectGroupsFragment(fragment);
    }

    /**
     * Both members come from memoized fields, so every GroupsFragment shares one purchase manager
     * and one shortcut repository.
     */
    private GroupsFragment injectGroupsFragment(GroupsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      GroupsFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      GroupsFragment_MembersInjector.injectShortcutRepository(instance, shortcutRepositoryProvider.get());
      return instance;
    }
  }

  private final class SelectEventColorActivitySubcomponentImpl
      implements PurchaseModule_BindSelectEventColorActivity.SelectEventColorActivitySubcomponent {
    private SelectEventColorActivitySubcomponentImpl(SelectEventColorActivity activity) {
    }

    @Override
    public void inject(SelectEventColorActivity activity) {
      injectSelectEventColorActivity(activity);
    }

    /**
     * Analytics comes through getFirebaseAnalytics rather than a cached field, as in the
     * celebration, color, group-selection and reminder fragments.
     */
    private SelectEventColorActivity injectSelectEventColorActivity(SelectEventColorActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SelectEventColorActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      SelectEventColorActivity_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
      return instance;
    }
  }

  private final class EventCelebrationFragmentSubcomponentImpl
      implements PurchaseModule_BindEventCelebrationFragment.EventCelebrationFragmentSubcomponent {
    private EventCelebrationFragmentSubcomponentImpl(EventCelebrationFragment fragment) {
    }

    @Override
    public void inject(EventCelebrationFragment fragment) {
      injectEventCelebrationFragment(fragment);
    }

    private EventCelebrationFragment injectEventCelebrationFragment(EventCelebrationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      // The only member besides the child injector is analytics, fetched fresh through
      // getFirebaseAnalytics.
      EventCelebrationFragment_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
      return instance;
    }
  }

  private final class PaywallFragmentSubcomponentImpl
      implements PurchaseModule_BindColorsPaywallFragment.PaywallFragmentSubcomponent {
    private PaywallFragmentSubcomponentImpl(PaywallFragment fragment) {
    }

    @Override
    public void inject(PaywallFragment fragment) {
      injectPaywallFragment(fragment);
    }

    /**
     * PaywallFragment sets its child injector through its own member injector rather than
     * DaggerFragment's, as the group-selection, celebration-creation, reminder, subscription and
     * dashboard fragments also do.
     */
    private PaywallFragment injectPaywallFragment(PaywallFragment instance) {
      PaywallFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      PaywallFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class EventGroupsFragmentSubcomponentImpl
      implements PurchaseModule_BindEventGroupsFragment.EventGroupsFragmentSubcomponent {
    private EventGroupsFragmentSubcomponentImpl(EventGroupsFragment fragment) {
    }

    @Override
    public void inject(EventGroupsFragment fragment) {
      injectEventGroupsFragment(fragment);
    }

    private EventGroupsFragment injectEventGroupsFragment(EventGroupsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      // Only the shared defaults repository is added beyond the child injector.
      EventGroupsFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class SelectGroupFragmentSubcomponentImpl
      implements PurchaseModule_BindSelectGroupFragment.SelectGroupFragmentSubcomponent {
    private SelectGroupFragmentSubcomponentImpl(SelectGroupFragment fragment) {
    }

    @Override
    public void inject(SelectGroupFragment fragment) {
      injectSelectGroupFragment(fragment);
    }

    private SelectGroupFragment injectSelectGroupFragment(SelectGroupFragment instance) {
      // Five members: child injector, defaults repository, purchase manager, event provider and
      // analytics; RemindersFragment receives the same five from the same sources.
      SelectGroupFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      SelectGroupFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      SelectGroupFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      SelectGroupFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      SelectGroupFragment_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
      return instance;
    }
  }

  private final class CreateCelebrationFragmentSubcomponentImpl
      implements PurchaseModule_BindCreateCelebrationFragment.CreateCelebrationFragmentSubcomponent {
    private CreateCelebrationFragmentSubcomponentImpl(CreateCelebrationFragment fragment) {
    }

    @Override
    public void inject(CreateCelebrationFragment fragment) {
      injectCreateCelebrationFragment(fragment);
    }

    private CreateCelebrationFragment injectCreateCelebrationFragment(CreateCelebrationFragment instance) {
      // Child injector, defaults repository and purchase manager, all but the injector from
      // memoized fields.
      CreateCelebrationFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      CreateCelebrationFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      CreateCelebrationFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class RemindersFragmentSubcomponentImpl
      implements PurchaseModule_BindRemindersFragment.RemindersFragmentSubcomponent {
    private RemindersFragmentSubcomponentImpl(RemindersFragment fragment) {
    }

    @Override
    public void inject(RemindersFragment fragment) {
      injectRemindersFragment(fragment);
    }

    private RemindersFragment injectRemindersFragment(RemindersFragment instance) {
      RemindersFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      RemindersFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      RemindersFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      RemindersFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      RemindersFragment_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
      return instance;
    }
  }

  private final class PM_BEDF_EventDetailFragmentSubcomponentImpl
      implements PurchaseModule_BindEventDetailFragment.EventDetailFragmentSubcomponent {
    private PM_BEDF_EventDetailFragmentSubcomponentImpl(garsatra.de.src.legacy.view.events.EventDetailFragment fragment) {
    }

    @Override
    public void inject(garsatra.de.src.legacy.view.events.EventDetailFragment fragment) {
      injectEventDetailFragment(fragment);
    }

    /**
     * Injects the legacy fragment with the purchase manager and defaults repository; none of the
     * brake detail wiring, such as mappers, adapter or view-model factory, reaches it.
     */
    private garsatra.de.src.legacy.view.events.EventDetailFragment injectEventDetailFragment(garsatra.de.src.legacy.view.events.EventDetailFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      garsatra.de.src.legacy.view.events.EventDetailFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      garsatra.de.src.legacy.view.events.EventDetailFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class EventNotificationsFragmentSubcomponentImpl
      implements PurchaseModule_BindEventNotificationsFragment.EventNotificationsFragmentSubcomponent {
    private EventNotificationsFragmentSubcomponentImpl(EventNotificationsFragment fragment) {
    }

    @Override
    public void inject(EventNotificationsFragment fragment) {
      injectEventNotificationsFragment(fragment);
    }

    private EventNotificationsFragment injectEventNotificationsFragment(EventNotificationsFragment instance) {
      // Only the shared defaults repository is added beyond the child injector.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      EventNotificationsFragment_MembersInjector.injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
      return instance;
    }
  }

  private final class EventColorFragmentSubcomponentImpl
      implements PurchaseModule_BindEventColorFragment.EventColorFragmentSubcomponent {
    private EventColorFragmentSubcomponentImpl(EventColorFragment fragment) {
    }

    @Override
    public void inject(EventColorFragment fragment) {
      injectEventColorFragment(fragment);
    }

    private EventColorFragment injectEventColorFragment(EventColorFragment instance) {
      // Purchase manager from the memoized field and analytics from getFirebaseAnalytics, as in
      // the event-color activity.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      EventColorFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      EventColorFragment_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalytics());
      return instance;
    }
  }

  private final class OldPaywallFragmentSubcomponentImpl
      implements PurchaseModule_BindPaywallFragment.OldPaywallFragmentSubcomponent {
    private OldPaywallFragmentSubcomponentImpl(OldPaywallFragment fragment) {
    }

    @Override
    public void inject(OldPaywallFragment fragment) {
      injectOldPaywallFragment(fragment);
    }

    private OldPaywallFragment injectOldPaywallFragment(OldPaywallFragment instance) {
      // Purchase manager, screen tracker and event provider; SubscriptionDetailsFragment receives
      // the same three, though through its own child-injector call.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      OldPaywallFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      OldPaywallFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      OldPaywallFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      return instance;
    }
  }

  private final class SubscriptionDetailsFragmentSubcomponentImpl
      implements PurchaseModule_BindSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent {
    private SubscriptionDetailsFragmentSubcomponentImpl(SubscriptionDetailsFragment fragment) {
    }

    @Override
    public void inject(SubscriptionDetailsFragment fragment) {
      injectSubscriptionDetailsFragment(fragment);
    }

    private SubscriptionDetailsFragment injectSubscriptionDetailsFragment(SubscriptionDetailsFragment instance) {
      SubscriptionDetailsFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      SubscriptionDetailsFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      SubscriptionDetailsFragment_MembersInjector.injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
      SubscriptionDetailsFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      return instance;
    }
  }

  private final class DashboardFragmentSubcomponentImpl
      implements PurchaseModule_BindDashboardFragment.DashboardFragmentSubcomponent {
    private DashboardFragmentSubcomponentImpl(DashboardFragment fragment) {
    }

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // The only consumer of the promo Api in this component; it also gets the event provider,
      // purchase manager and the shared review manager.
      DashboardFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      DashboardFragment_MembersInjector.injectFirebaseEventProvider(instance, firebaseEventProvider.get());
      DashboardFragment_MembersInjector.injectPromoApi(instance, providePromoApiProvider.get());
      DashboardFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      DashboardFragment_MembersInjector.injectReviewManager(instance, inAppReviewManagerProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentImpl
      implements ProfileModule_BindProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // ProfileFragment receives nothing but its child injector.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      return instance;
    }
  }

  private final class ToDoFragmentSubcomponentImpl
      implements TodoModule_BindToDoFragment.ToDoFragmentSubcomponent {
    private ToDoFragmentSubcomponentImpl(ToDoFragment fragment) {
    }

    @Override
    public void inject(ToDoFragment fragment) {
      injectToDoFragment(fragment);
    }

    private ToDoFragment injectToDoFragment(ToDoFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      ToDoFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class WeekFragmentSubcomponentImpl
      implements WeekModule_BindWeekFragment.WeekFragmentSubcomponent {
    private WeekFragmentSubcomponentImpl(WeekFragment fragment) {
    }

    @Override
    public void inject(WeekFragment fragment) {
      injectWeekFragment(fragment);
    }

    private WeekFragment injectWeekFragment(WeekFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      WeekFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class MonthFragmentSubcomponentImpl
      implements MonthModule_BindMonthlyFragment.MonthFragmentSubcomponent {
    private MonthFragmentSubcomponentImpl(MonthFragment fragment) {
    }

    @Override
    public void inject(MonthFragment fragment) {
      injectMonthFragment(fragment);
    }

    private MonthFragment injectMonthFragment(MonthFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      MonthFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      return instance;
    }
  }

  private final class AgendaFragmentSubcomponentImpl
      implements AgendaModule_BindAgendaFragment.AgendaFragmentSubcomponent {
    private AgendaFragmentSubcomponentImpl(AgendaFragment fragment) {
    }

    @Override
    public void inject(AgendaFragment fragment) {
      injectAgendaFragment(fragment);
    }

    private AgendaFragment injectAgendaFragment(AgendaFragment instance) {
      // The same three members that GroupAgendaFragment receives through AgendaFragment's member
      // injector: purchase manager, review manager and shortcut repository.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
      AgendaFragment_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      AgendaFragment_MembersInjector.injectReviewManager(instance, inAppReviewManagerProvider.get());
      AgendaFragment_MembersInjector.injectShortcutRepository(instance, shortcutRepositoryProvider.get());
      return instance;
    }
  }
}
