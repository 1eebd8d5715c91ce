package garsatra.de.src.legacy.view.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import garsatra.de.src.R;

/**
 * A basic text view that can paint a coloured area behind its text
 */
public class CustomTextView extends TextView {

    private boolean myIsOverlap;
    private String myColour;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text drawn here is covered by the full-size rectangle below. That is why the
        // non-overlap branch draws the text again in white.
        super.onDraw(canvas);

        // Only draw if colour of class has been set.
        if(myColour != null) {
            // Only colour a strip at the top if displaying an overlapped class.
            if (myIsOverlap) {
                // The strip is a fixed 100 px tall whatever the view's height is.
                Paint colourPaint = new Paint();
                colourPaint.setColor(Color.parseColor(myColour));
                canvas.drawRect(0, 0, this.getWidth(), 100, colourPaint);
            } else {
                Paint colourPaint = new Paint();
                colourPaint.setColor(Color.parseColor(myColour));
                canvas.drawRect(0, 0, this.getWidth(), getHeight(), colourPaint);

                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen
                        .text_list_title_size));
                // The text is placed at fixed pixel offsets of 50 from the left and 50 to the
                // baseline, without density scaling.
                canvas.drawText(getText().toString(), 50, 50, textPaint);
            }
        }

    }

    /**
     * Takes effect at the next draw. This setter does not request one.
     */
    public void setColor(String colour) {
        myColour = colour;
    }

    public void setIsOverlap(boolean isOverlap) {
        myIsOverlap = isOverlap;
    }
}
