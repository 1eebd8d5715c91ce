/*
 * Coordinator behaviour that slides the floating action button off the bottom of the screen while
 * content scrolls down and back to its resting place while it scrolls up. It accepts every nested
 * scroll, then reacts only to the vertical distance each scroll step consumed, animating
 * translationY with a linear interpolator.
 */
package garsatra.de.src.legacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Custom fab behaviour on scrolling, slides the fab down the page and into view with a linear interpolation animation
 */
public class ScrollingFABBehaviour extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * The (Context, AttributeSet) signature lets the behaviour be created from a layout_behavior
     * attribute in XML; both arguments are unused.
     */
    public ScrollingFABBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int axisx) {
        // Accepts nested scrolls on any axis; a purely horizontal scroll leaves dyConsumed at 0
        // and causes no change.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            int fab_bottomMargin = layoutParams.bottomMargin;
            // Moving down by the height plus the bottom margin puts the button fully below its
            // resting spot; a 56 px button with a 16 px margin moves 72 px. Each consumed scroll
            // step restarts the animation toward the same target.
            fab.animate().translationY(fab.getHeight() + fab_bottomMargin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            fab.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
