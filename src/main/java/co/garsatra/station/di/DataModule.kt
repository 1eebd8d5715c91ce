/*
 * Dagger module that binds each repository interface to its concrete class. Injecting an interface
 * such as `IEventRepository` then yields the matching implementation, here `EventRepository`.
 * Because `@Binds` methods are abstract, Dagger builds the implementation through its own
 * injectable constructor, and any scope must come from that class.
 */
package co.garsatra.station.di

import co.garsatra.lift.repository.event.IEventRepository
import co.garsatra.lift.repository.export.IExportRepository
import co.garsatra.lift.repository.group.IGroupRepository
import co.garsatra.lift.repository.interesting.IInterestingRepository
import co.garsatra.lift.repository.session.ISessionRepository
import co.garsatra.station.repository.event.EventRepository
import co.garsatra.station.repository.export.ExportRepository
import co.garsatra.station.repository.group.GroupRepository
import co.garsatra.station.repository.interesting.InterestingRepository
import co.garsatra.station.repository.session.SessionRepository

import dagger.Binds
import dagger.Module

@Module
abstract class DataModule {

    /**
     * The parameter type is what Dagger constructs, and the return type is the key that callers
     * request.
     */
    @Binds
    abstract fun bindEventRepository(repository: EventRepository): IEventRepository

    @Binds
    abstract fun bindExportRepository(repository: ExportRepository): IExportRepository

    @Binds
    abstract fun bindGroupRepository(repository: GroupRepository): IGroupRepository

    @Binds
    abstract fun bindInterestingRepository(repository: InterestingRepository): IInterestingRepository

    @Binds
    abstract fun bindSessionRepository(repository: SessionRepository): ISessionRepository
}
