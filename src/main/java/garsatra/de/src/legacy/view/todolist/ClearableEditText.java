/*
 * Makes an editable text field show a clear icon at its end side only while it holds text, and
 * empties the field when a touch is lifted on that icon. Every constructor runs init. init sizes
 * the platform close icon and registers a watcher that calls updateClearIcon after each edit.
 * updateClearIcon swaps only the end compound drawable and keeps whatever start, top and bottom
 * drawables are set. onTouchEvent hit-tests against the end drawable that is currently set.
 */
package garsatra.de.src.legacy.view.todolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable myClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        myClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (myClearDrawable != null) {
            // The icon is a square as tall as the text size in pixels. For example, 42px text
            // gives bounds 0,0,42,42. setCompoundDrawablesRelative uses existing bounds and does
            // not measure the drawable, so the bounds must be set here.
            int size = (int) getTextSize();
            myClearDrawable.setBounds(0, 0, size, size);
        }
        // Text from XML attributes is set by the super constructor before the watcher exists, so
        // this first call shows the icon for it.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        // The relative array is ordered start, top, end, bottom, so index 2 is the end slot that
        // holds the clear icon.
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? myClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lift of a touch is tested; every other event, and any lift away from the icon,
        // gets the normal handling.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In right-to-left layout the end side is on the left, so the hit zone runs up to
            // paddingStart plus the icon width. Otherwise the zone is the icon width inside the
            // end padding: with width 500, paddingEnd 20 and a 42px icon, touches at x >= 438
            // clear the field.
            boolean onIcon = rtl
                    ? event.getX() <= getPaddingStart() + end.getBounds().width()
                    : event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                // The emptied text fires the watcher, which removes the icon.
                setText("");
                // Consuming the lift keeps it from also acting as a tap on the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
