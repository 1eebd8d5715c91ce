/*
 * Draws one line of styled text as a full-width Epoxy row. The row is a FrameLayout that holds a
 * single TextView. Text and the click listener arrive as Epoxy props. Appearance comes from one of
 * the Paris styles in the companion, and each style restyles the inner TextView, not the frame.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.airbnb.paris.annotations.Style
import com.airbnb.paris.annotations.Styleable
import com.airbnb.paris.annotations.StyleableChild
import com.airbnb.paris.extensions.gravity
import com.airbnb.paris.extensions.paddingBottomDp
import com.airbnb.paris.extensions.paddingHorizontalDp
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.textColorRes
import com.airbnb.paris.extensions.textRowStyle
import com.airbnb.paris.extensions.textSizeDp
import com.airbnb.paris.extensions.textStyle

import garsatra.de.src.R

/**
 * A row of one text. Paris generates the textRowStyle builder and the nested textStyle block from
 * this annotation and the StyleableChild attribute below.
 */
@Styleable("TextRow")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TextRow @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    @StyleableChild(R.styleable.TextRow_textStyle)
    val textView: TextView = TextView(context).apply {
        // Full width lets the text's gravity act across the whole row, as with FOOTER_STYLE's
        // CENTER_HORIZONTAL; a wrapped width would hug the text and leave centering nothing to do.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        // The field initializer runs before this block, so the TextView already exists here and
        // becomes the frame's only child.
        addView(textView)
    }

    @TextProp
    fun setText(text: CharSequence) {
        // Epoxy's text prop also accepts a string resource and passes the resolved text here.
        textView.text = text
    }

    /**
     * Passing null clears the listener and leaves the row not clickable.
     */
    @CallbackProp
    fun setOnClick(clickListener: View.OnClickListener?) {
        setOnClickListener(clickListener)
        // setOnClickListener(null) leaves a view clickable, so only this line stops a recycled row
        // that once had a listener from taking touches; Epoxy passes null to a callback prop when
        // the row is unbound.
        isClickable = clickListener != null
    }

    /**
     * Every style sets the same text attributes, since the generated model checks that a style
     * declares the same attributes as the default one.
     */
    companion object {
        /**
         * The constant named DEFAULT_STYLE is used when a model picks no style.
         */
        @Style
        val DEFAULT_STYLE = textRowStyle {
            textStyle {
                // Sizes are in dp, so the text does not grow with the system font scale.
                textSizeDp(16)
                textColorRes(R.color.dark_indigo)
                // Setting NORMAL explicitly resets a row that was last bound with a BOLD style.
                textStyle(Typeface.NORMAL)
                gravity(Gravity.START)
                paddingHorizontalDp(16)
                paddingTopDp(8)
                paddingBottomDp(8)
            }
        }

        @Style
        val COMPACT_TITLE_DARK_INDIGO_STYLE = textRowStyle {
            textStyle {
                textSizeDp(14)
                textColorRes(R.color.dark_indigo)
                textStyle(Typeface.BOLD)
                gravity(Gravity.START)
                paddingHorizontalDp(16)
                paddingTopDp(8)
                paddingBottomDp(8)
            }
        }

        @Style
        val LARGE_TITLE_DARK_INDIGO_STYLE = textRowStyle {
            textStyle {
                textSizeDp(24)
                textColorRes(R.color.dark_indigo)
                textStyle(Typeface.BOLD)
                gravity(Gravity.START)
                paddingHorizontalDp(16)
                // The top padding is 16dp, twice the default's 8, which adds space above the large
                // title.
                paddingTopDp(16)
                paddingBottomDp(8)
            }
        }

        @Style
        val FOOTER_STYLE = textRowStyle {
            textStyle {
                textSizeDp(12)
                textColorRes(R.color.cold_grey)
                textStyle(Typeface.NORMAL)
                // This style is centered and grey with 16dp below; every other style here is
                // start-aligned with 8dp or 4dp below.
                gravity(Gravity.CENTER_HORIZONTAL)
                paddingHorizontalDp(16)
                paddingTopDp(8)
                paddingBottomDp(16)
            }
        }

        @Style
        val DISCLAIMER_DARK_INDIGO_STYLE = textRowStyle {
            textStyle {
                textSizeDp(12)
                textColorRes(R.color.dark_indigo)
                textStyle(Typeface.NORMAL)
                gravity(Gravity.START)
                paddingHorizontalDp(16)
                // The 4dp top and bottom padding, half the default's 8, packs disclaimer lines
                // closer together.
                paddingTopDp(4)
                paddingBottomDp(4)
            }
        }

        @Style
        val DISCLAIMER_WHITE_STYLE = textRowStyle {
            textStyle {
                textSizeDp(12)
                // This style matches DISCLAIMER_DARK_INDIGO_STYLE except for the white text color.
                textColorRes(R.color.white)
                textStyle(Typeface.NORMAL)
                gravity(Gravity.START)
                paddingHorizontalDp(16)
                paddingTopDp(4)
                paddingBottomDp(4)
            }
        }
    }
}
