/*
 * Checks the Room database that StationGraph builds through the app's DatabaseModule. The first
 * test checks that a file at schema version 1 is migrated with its session row intact. The second
 * checks how the purchase DAO's queries answer as rows are stored, verified and inserted. Purchase
 * LiveData is read synchronously with StationGraph.read, which relies on the inline architecture
 * tasks each new StationGraph sets up and tearDown undoes.
 */
package co.garsatra.station;

import static co.garsatra.station.StationGraph.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;

import co.garsatra.lift.model.purchase.Purchase;
import co.garsatra.lift.model.session.Session;
import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.station.model.purchase.PurchaseResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StationDatabaseTest {

    private static final String AD_FREE = "looping.pro.monthly.subscription";
    private static final String PREMIUM_MONTHLY = "looping.premium.monthly";

    /** The architecture tasks run on their own threads again for the tests after this one. */
    @After
    public void tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void aVersionOneDatabaseMigratesToTheCurrentSchemaAndKeepsItsSession() {
        // The app opened its current database at start; this test puts a version 1 file in its place.
        RuntimeEnvironment.getApplication().deleteDatabase("looping.db");
        // The hand-made file is written under the name just deleted, which the StationGraph built
        // below is expected to open.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("looping.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only the session and interesting tables exist at version 1, so every later table, the
        // purchase table among them, must come from the migrations.
        old.execSQL("CREATE TABLE session (id INTEGER NOT NULL, userId INTEGER NOT NULL, token TEXT NOT NULL, PRIMARY KEY(id))");
        old.execSQL("CREATE TABLE interesting (id INTEGER NOT NULL, PRIMARY KEY(id))");
        old.execSQL("INSERT INTO session (id, userId, token) VALUES (141990, 7, 'old-token')");
        // The user_version of 1 is what the migrations start from when the file is opened. Closing
        // the database releases the file before Room opens it.
        old.setVersion(1);
        old.close();

        StationGraph graph = new StationGraph();
        // sessionDao().get() returns the row itself rather than LiveData, so no read() is needed.
        Session session = graph.database.sessionDao().get();

        assertEquals("old-token", session.getToken());
        assertEquals(7, session.getUserId());
        // The purchase query has to run on the migrated file, and it finds no row for a product
        // that was never stored.
        assertNull(read(graph.database.purchaseDao().get(AD_FREE)));
    }

    @Test
    public void verifiedPurchasesUnlockOnlyWhatTheirProductAndExpiryAllow() {
        StationGraph graph = new StationGraph();
        PurchaseDao purchases = graph.database.purchaseDao();
        // PurchaseManager stores each offered product inactive with its price, then verification updates it.
        purchases.store(java.util.Arrays.asList(new Purchase(AD_FREE, false, "1,99 €", null, null, null, ""),
                new Purchase(PREMIUM_MONTHLY, false, "4,99 €", null, null, null, "")));
        // Both rows were stored with is_active false, so no purchase counts as active.
        assertFalse(read(purchases.isAnyActive()));
        // With no expiry time an inactive row reads as no answer (NULL), never as active.
        assertNotEquals(Boolean.TRUE, read(purchases.isActive(AD_FREE)));

        // storePurchase applies a verification answer. One arrives for a stored product and one
        // for a product that was never stored.
        graph.storageManager.storePurchase(new PurchaseResponse(AD_FREE, true, null, null, null));
        graph.storageManager.storePurchase(new PurchaseResponse("unknown.product", true, null, null, null));

        // Of the three product ids now involved, only AD_FREE reads as active, and getAll yields a
        // single row.
        assertTrue(read(purchases.isAnyActive()));
        assertTrue(read(purchases.isActive(AD_FREE)));
        assertNotEquals(Boolean.TRUE, read(purchases.isActive(PREMIUM_MONTHLY)));
        assertEquals(1, read(purchases.getAll()).size());
        // The price stored with the offered product is kept even though that product was never
        // verified.
        assertEquals("4,99 €", purchases.getPriceForPurchase(PREMIUM_MONTHLY));
        // isPremiumActive stays false while only AD_FREE is active, and turns true once an active
        // row with another product id is inserted.
        assertFalse(read(purchases.isPremiumActive()));
        purchases.insert(new Purchase("co.garsatra.new.premium", true, "", null, null, null, ""));
        assertTrue(read(purchases.isPremiumActive()));

        // The is_active flag decides whatever the expiry time says.
        long anHourAgo = System.currentTimeMillis() - 3_600_000L;
        // 3_600_000 ms is one hour, so both rows carry an expiry time that has already passed and
        // differ only in is_active.
        purchases.insert(new Purchase("expired.active", true, "", null, null, anHourAgo, ""));
        purchases.insert(new Purchase("expired", false, "", null, null, anHourAgo, ""));
        assertTrue(read(purchases.isActive("expired.active")));
        assertFalse(read(purchases.isActive("expired")));
    }
}
