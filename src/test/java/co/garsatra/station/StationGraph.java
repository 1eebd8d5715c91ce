/*
 * Assembles the station layer for tests by hand from the app's Dagger modules. It holds one
 * Robolectric application, the Room database from DatabaseModule, a Firebase event provider, and a
 * DatabaseStorageManager over the database's DAOs. The constructor first makes architecture tasks
 * run synchronously, so the static read helper can return a LiveData's value right after observing
 * it. Tests that build one set the delegate back to null afterwards.
 */
package co.garsatra.station;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.mapper.category.CategoryMapper;
import co.garsatra.station.mapper.common.ListMapper;
import co.garsatra.station.mapper.common.MapMapper;
import co.garsatra.station.mapper.data.DataResponseMapper;
import co.garsatra.station.mapper.event.EventMapper;
import co.garsatra.station.mapper.export.ExportMapper;
import co.garsatra.station.mapper.group.GroupMapper;
import co.garsatra.station.mapper.interesting.InterestingMapper;
import co.garsatra.station.mapper.shortcut.ShortcutMapper;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import garsatra.de.src.application.di.DatabaseModule;
import garsatra.de.src.application.di.ProvideModule;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The station layer's objects, built from the app's own Dagger modules as its graph builds them. */
public final class StationGraph {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Database database;
    public final FirebaseEventProvider firebaseEventProvider =
            new FirebaseEventProvider(new ProvideModule().provideFirebaseAnalytics(app));
    public final DatabaseStorageManager storageManager;

    public StationGraph() {
        // Runs before the database is built, so each Room LiveData and postValue created
        // afterwards already uses the inline executor.
        runArchitectureTasksAtOnce();
        database = new DatabaseModule().provideDatabase(app);
        // One MapMapper is shared by the category, event and group mappers, and one ListMapper
        // serves both the data response mapper and the storage manager.
        MapMapper mapMapper = new MapMapper();
        ListMapper listMapper = new ListMapper(new CategoryMapper(mapMapper), new EventMapper(mapMapper),
                new ExportMapper(), new GroupMapper(mapMapper), new ShortcutMapper());
        // The storage manager writes through the same DAOs that tests read from database, so what
        // it stores can be read back at once.
        storageManager = new DatabaseStorageManager(firebaseEventProvider, database.eventDao(),
                database.exportDao(), database.groupDao(), database.interestingDao(), database.purchaseDao(),
                database.shortcutDao(), new DataResponseMapper(new InterestingMapper(), listMapper), listMapper);
    }

    /** Room's LiveData queries and postValue run on the calling thread, so a test reads them directly. */
    public static void runArchitectureTasksAtOnce() {
        // The delegate is process-wide and stays in place until it is set to null again.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(@NonNull Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(@NonNull Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Reporting the main thread lets observeForever and setValue pass LiveData's
                // main-thread check on the test thread.
                return true;
            }
        });
    }

    /** The value a LiveData holds once observed. */
    public static <T> T read(LiveData<T> liveData) {
        // observeForever calls the observer at once when the LiveData already holds a value. For
        // Room's LiveData, becoming active runs the query and posts the result inline, so the
        // reference is filled before get. A LiveData that never got a value gives null. The
        // observer stays registered afterwards.
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        return value.get();
    }
}
