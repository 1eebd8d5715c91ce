/*
 * Button that shows its selected state by switching its background between two brand colours. The
 * starting state comes from the first attribute of the HighlightButton styleable in XML and
 * defaults to unselected. Selection is kept in its own field and reported by isSelected, because
 * setSelected here only records the flag and recolours the button, without passing the state to
 * the base View.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.application.App;

public class HighlightButton extends AppCompatButton
{
    private boolean myIsSelected;

    public HighlightButton(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        TypedArray typedArray = context.getTheme()
                                       .obtainStyledAttributes(attributeSet,
                                                               R.styleable.HighlightButton,
                                                               0,
                                                               0);
        try
        {
            setSelected(typedArray.getBoolean(0, false));
        }
        finally
        {
            // Recycling inside finally releases the TypedArray even if setSelected throws.
            typedArray.recycle();
        }
    }

    @Override
    public boolean isSelected()
    {
        return myIsSelected;
    }

    @Override
    public void setSelected(boolean selected)
    {
        myIsSelected = selected;
        setBackgroundColor(selected
                               ?
                               ContextCompat.getColor(App.getInstance(), R.color.content_brand)
                               :
                               ContextCompat.getColor(App.getInstance(),
                                                      R.color.content_primary_brand));
    }
}
