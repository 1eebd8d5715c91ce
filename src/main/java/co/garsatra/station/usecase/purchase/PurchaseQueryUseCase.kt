/*
 * Verifies a purchase with the server and keeps the returned payload in the local database. verify
 * calls start, then posts the package name, product id and token on the network IO thread. The
 * payload is handed to runOnDiskIOThread for storing. success is called once that hand-off
 * returns, not once the store itself finishes.
 */
package co.garsatra.station.usecase.purchase

import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.model.purchase.PurchaseBody
import co.garsatra.station.remote.PurchaseApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.executor.AppExecutors
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PurchaseQueryUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val appExecutors: AppExecutors,
    private val purchaseApi: PurchaseApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String
        get() = ""

    fun verify(packageName: String, productId: String, token: String, callback: (State) -> Unit) {
        start(callback, "dat_use_pur_ver_sta")
        appExecutors.runOnNetworkIOThread {
            try {
                // PurchaseBody takes productId before packageName, the reverse of verify's
                // parameter order.
                purchaseApi.postPurchase(PurchaseBody(productId, packageName, token)).execute()
                    .getPayload().let { payload ->
                        appExecutors.runOnDiskIOThread {
                            databaseStorageManager.storePurchase(payload)
                        }
                    }
                success(callback, "dat_use_pur_ver_suc")
            } catch (e: Exception) {
                error("dat_use_pur_ver_err", e)
                // Unlike the other use cases here, only one error key is logged before
                // State.UNKNOWN.
                callback.invoke(State.UNKNOWN)
            }
        }
    }
}
