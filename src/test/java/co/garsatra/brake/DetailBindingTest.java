/*
 * Runs one event through the mapping and binding path under Robolectric. DetailMapper turns an
 * Event into a displayable item, DetailViewHolder's Factory makes the row, and its Binder fills
 * the row in. The test then walks the row's visible views and checks that the name, time range,
 * location and body text each appear.
 */
package co.garsatra.brake;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.brake.data.detail.IDetailService;
import co.garsatra.brake.mapper.detail.detail.DetailMapper;
import co.garsatra.brake.navigation.detail.DetailNavigator;
import co.garsatra.brake.ui.detail.viewholder.detail.DetailViewHolder;
import co.garsatra.lift.model.event.Event;
import co.garsatra.track.common.ui.recycler.DisplayableItem;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import garsatra.de.src.application.di.ProvideModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An event goes through the detail mapper and the detail view holder, and its row shows it. */
@RunWith(RobolectricTestRunner.class)
public class DetailBindingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Views are inflated under a MaterialComponents theme because Material widgets throw on
     * inflation without one.
     */
    private final Context context = new ContextThemeWrapper(app,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    @Test
    public void detailRowShowsTheMappedEvent() {
        FirebaseEventProvider firebase = new FirebaseEventProvider(new ProvideModule().provideFirebaseAnalytics(app));
        // The service is only called when the row's join button is clicked.
        DetailMapper mapper = new DetailMapper(firebase, new DetailNavigator(firebase), new IDetailService() {
            public LiveData<Event> getEvent(String id) { return null; }
            public LiveData<Event> joinEvent(String id) { return null; }
            public StateData getState() { return null; }
        });
        Event event = new Event();
        event.setName("Team meeting");
        // Calendar months count from zero; the assertions look only at the time range built from
        // these hours and minutes.
        event.setStartDate(new GregorianCalendar(2026, 5, 1, 10, 0));
        event.setEndDate(new GregorianCalendar(2026, 5, 1, 11, 5));
        // Location is a list and body text is a map keyed by language; the row should show the
        // single entry and the "en" value.
        event.setLocation(Collections.singletonList("Room 4"));
        event.setBodyText(Collections.singletonMap("en", "Bring slides"));

        DisplayableItem<Object> item = mapper.map(event);
        // A new FrameLayout is the parent at creation, and the row is never attached to a window,
        // so only visibility decides what gets collected.
        RecyclerView.ViewHolder holder = new DetailViewHolder.Factory(context).createViewHolder(new FrameLayout(context));
        new DetailViewHolder.Binder().bind(holder, item);

        List<String> shown = new ArrayList<>();
        collectShownTexts(holder.itemView, shown);
        // On failure, each assertion prints every collected text.
        assertTrue(shown.toString(), shown.contains("Team meeting"));
        // The expected text joins start 10:00 and end 11:05 with " - ", and it must equal one
        // TextView's whole text.
        assertTrue(shown.toString(), shown.contains("10:00 - 11:05"));
        assertTrue(shown.toString(), shown.contains("Room 4"));
        assertTrue(shown.toString(), shown.contains("Bring slides"));
    }

    /** Texts of the views that are visible along with all their parents. */
    private static void collectShownTexts(View view, List<String> out) {
        // An invisible or gone view skips its whole subtree, so text inside a hidden container is
        // not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
