// Stand-in for androidx.percentlayout (not served here): only the members the app calls.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children may size themselves as a share of it with
 * layout_widthPercent / layout_heightPercent (e.g. "50%").
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean widthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        boolean heightKnown = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.savedWidth = lp.width;
            lp.savedHeight = lp.height;
            // Only layout_widthPercent and layout_heightPercent are applied here; the library's
            // PercentRelativeLayout also supports percent margins and layout_aspectRatio, which
            // this stub ignores.
            if (widthKnown && lp.widthPercent >= 0) lp.width = Math.round(width * lp.widthPercent);
            if (heightKnown && lp.heightPercent >= 0) lp.height = Math.round(height * lp.heightPercent);
        }
        // This stub lays out only once, while the library measures again when a child needs more
        // space than its percent size allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.width = lp.savedWidth;
            lp.height = lp.savedHeight;
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        float widthPercent = -1f;
        float heightPercent = -1f;
        int savedWidth;
        int savedHeight;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (attrs == null) return;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_widthPercent".equals(name)) widthPercent = parsePercent(attrs.getAttributeValue(i));
                else if ("layout_heightPercent".equals(name)) heightPercent = parsePercent(attrs.getAttributeValue(i));
            }
        }

        private static float parsePercent(String value) {
            if (value == null) return -1f;
            String number = value.trim().replace("%p", "").replace("%", "");
            try {
                return Float.parseFloat(number) / 100f;
            } catch (NumberFormatException e) {
                return -1f;
            }
        }
    }
}
