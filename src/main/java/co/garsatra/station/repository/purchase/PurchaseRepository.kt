/*
 * Exposes purchases and their load state by delegating both to PurchaseManager. The manager's
 * stateData is passed to BaseRepository and also returned by getState, so the base class and
 * callers share one state object.
 */
package co.garsatra.station.repository.purchase

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.purchase.Purchase
import co.garsatra.lift.repository.purchase.IPurchaseRepository
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PurchaseRepository @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val purchaseManager: PurchaseManager
) :
    BaseRepository(firebaseEventProvider, purchaseManager.stateData), IPurchaseRepository {
    /**
     * No event is logged here, unlike getState in the interesting repository.
     */
    fun getPurchases(): LiveData<List<Purchase>> = purchaseManager.getPurchases()

    override fun getState(): StateData {
        return purchaseManager.stateData
    }
}
