/*
 * Tracks purchases keyed by product id, with an is_active flag, price, token and an expiry time in
 * milliseconds. The LiveData queries let observers follow whether one product, a fixed premium
 * product or any product is active.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.purchase.Purchase

@Dao
abstract class PurchaseDao {

    fun store(purchaseList: List<Purchase>) {
        for (purchase in purchaseList) {
            insert(purchase)
        }
    }

    @Query("SELECT * FROM `purchases` WHERE `is_active` = 1")
    abstract fun getAll(): LiveData<List<Purchase>>

    @Query("SELECT * FROM `purchases` WHERE `product_id` = :productId")
    abstract fun get(productId: String): LiveData<Purchase?>

    /**
     * Divides expiry_time by 1000 to compare seconds with the current epoch seconds, so 5000 ms
     * becomes 5. A row counts as active when that expiry is now or later, or when is_active is
     * set. LIKE makes % and _ in productId act as wildcards, and Room reads the first matching
     * row.
     */
    @Query("SELECT IFNULL(DATETIME(expiry_time / 1000,'unixepoch'),'false') NOTNULL and expiry_time / 1000 >= strftime('%s', 'now') or is_active FROM purchases where product_id LIKE :productId")
    abstract fun isActive(productId: String): LiveData<Boolean>

    @Query("SELECT COUNT(*) >= 1 FROM `purchases` WHERE `is_active` = 1 and product_id = 'co.garsatra.new.premium'")
    abstract fun isPremiumActive(): LiveData<Boolean>

    @Query("SELECT COUNT(*) >= 1 FROM `purchases` WHERE `is_active` = 1")
    abstract fun isAnyActive(): LiveData<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(purchase: Purchase): Long

    /**
     * Both overloads set is_active; the second also replaces the stored token.
     */
    @Query("Update purchases set is_active = :isActive WHERE product_id = :productId")
    abstract fun updatePurchase(productId: String, isActive: Boolean)

    @Query("Update purchases set is_active = :isActive, token = :token WHERE product_id = :productId")
    abstract fun updatePurchase(productId: String, isActive: Boolean, token: String)

    @Query("SELECT token FROM purchases WHERE product_id = :productId")
    abstract fun getTokenForPurchase(productId: String): String

    @Query("SELECT price FROM purchases WHERE product_id = :productId")
    abstract fun getPriceForPurchase(productId: String): String?
}
