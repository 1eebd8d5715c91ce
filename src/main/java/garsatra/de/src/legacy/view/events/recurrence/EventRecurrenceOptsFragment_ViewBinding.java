/*
 * Connects the fragment's button to its field and its click handler, and removes that link on
 * unbind. The constructor looks up the view by id and fails if it is missing or is not a Button.
 * It then stores the view and attaches a debouncing click listener that calls onRecOptsClick.
 * unbind clears the field and the listener, and a second call throws because the target was set to
 * null on the first.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garsatra.de.src.R;

public class EventRecurrenceOptsFragment_ViewBinding implements Unbinder {
    private EventRecurrenceOptsFragment target;

    private View recurrenceOptsView;

    public EventRecurrenceOptsFragment_ViewBinding(final EventRecurrenceOptsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.frag_event_sel_recurrence_opts_btn, "field 'myRecurrenceOptsButton' and method 'onRecOptsClick'");
        target.myRecurrenceOptsButton = Utils.castView(view, R.id.frag_event_sel_recurrence_opts_btn, "field 'myRecurrenceOptsButton'", Button.class);
        recurrenceOptsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecOptsClick();
            }
        });
    }

    @Override
    public void unbind() {
        EventRecurrenceOptsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRecurrenceOptsButton = null;

        recurrenceOptsView.setOnClickListener(null);
        recurrenceOptsView = null;
    }
}
