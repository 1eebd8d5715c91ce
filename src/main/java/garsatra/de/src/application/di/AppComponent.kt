package garsatra.de.src.application.di

import android.app.Application

import co.garsatra.station.di.DataModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import garsatra.de.src.application.App
import garsatra.de.src.group.agenda.di.MagicAgendaModule
import garsatra.de.src.group.timetable.di.TimetableModule
import garsatra.de.src.home.calendar.agenda.di.AgendaModule
import garsatra.de.src.home.calendar.month.di.MonthModule
import garsatra.de.src.home.calendar.week.di.WeekModule
import garsatra.de.src.home.groups.di.GroupsModule
import garsatra.de.src.home.profile.di.ProfileModule
import garsatra.de.src.home.todo.di.TodoModule
import garsatra.de.src.purchase.di.PurchaseModule

import javax.inject.Singleton

/**
 * The app's graph; DaggerAppComponent implements it.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ActivityBuilder::class,
        NetworkModule::class,
        ProvideModule::class,
        DatabaseModule::class,
        DataModule::class,
        PurchaseModule::class,
        AgendaModule::class,
        MonthModule::class,
        WeekModule::class,
        TodoModule::class,
        GroupsModule::class,
        ProfileModule::class,
        MagicAgendaModule::class,
        TimetableModule::class
    ]
)
interface AppComponent : AndroidInjector<App> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
