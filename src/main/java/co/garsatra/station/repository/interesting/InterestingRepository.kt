/*
 * Serves lists of Interesting entries from InterestingDao and starts a matching download alongside
 * each read. getInteresting chooses the root or children path by whether the id is null. Each path
 * logs an event, starts its download use case unless the shared stateData already reads LOADING,
 * and returns the DAO's LiveData at once rather than waiting for the download. Download progress
 * flows back through a callback into stateData, which getState exposes after logging.
 */
package co.garsatra.station.repository.interesting

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.repository.interesting.IInterestingRepository
import co.garsatra.station.db.dao.InterestingDao
import co.garsatra.station.db.dao.PurchaseDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.interesting.InterestingDownloadChildrenUseCase
import co.garsatra.station.usecase.interesting.InterestingDownloadUseCase
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterestingRepository @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val interestingDao: InterestingDao,
    private val interestingDownloadChildrenUseCase: InterestingDownloadChildrenUseCase,
    private val interestingDownloadUseCase: InterestingDownloadUseCase,
    private val purchaseDao: PurchaseDao,
    private val stateData: StateData
) : BaseRepository(firebaseEventProvider, stateData), IInterestingRepository {
    /** A null id loads the root entries, any other id loads that entry's children. */
    override fun getInteresting(id: String?): LiveData<List<Interesting>> {
        // A null id is logged as an empty string, so this event always carries a value.
        firebaseEventProvider.logId("dat_rep_int_gin", id ?: "")

        return if (id == null) {
            getRoot()
        } else {
            getChildren(id)
        }
    }

    override fun getState(): StateData {
        firebaseEventProvider.log("dat_rep_gro_gst")
        return super.getState()
    }

    override fun isAdFree(): LiveData<Boolean> {
        // Ad-free status is simply whether the purchase DAO reports any active purchase.
        return purchaseDao.isAnyActive()
    }

    private fun getChildren(id: String): LiveData<List<Interesting>> {
        firebaseEventProvider.logId("dat_rep_int_gic", id)

        // Skipping the download while stateData reads LOADING keeps a second request from starting
        // on top of a running one. The DAO's LiveData is returned in both cases.
        if (stateData.value != State.LOADING) {
            // Each State the use case reports is written into the shared stateData, which is the
            // value the LOADING check above reads.
            interestingDownloadChildrenUseCase.get(id) { stateData.setStatus(it) }
        } else {
            firebaseEventProvider.log("dat_rep_int_gic_loa")
        }

        return interestingDao.getChildren(id)
    }

    private fun getRoot(): LiveData<List<Interesting>> {
        firebaseEventProvider.log("dat_rep_int_gir")

        // Same guard as for children: at most one root download is started while stateData is not
        // LOADING.
        if (stateData.value != State.LOADING) {
            interestingDownloadUseCase.get { stateData.setStatus(it) }
        } else {
            firebaseEventProvider.log("dat_rep_int_gir_loa")
        }

        return interestingDao.getRoot()
    }
}
