/*
 * A subscription offer row: a FrameLayout that inflates its row layout, writes caller-supplied
 * text into its badge, price, timespan, description and button views, and passes button clicks to
 * a listener set by the caller. The Paris annotations let a single row style also restyle the
 * badge, button and divider children. The companion object holds ready-made colour variants built
 * with the generated subscriptionRowStyle builder, and the default is the primary pink one.
 */
package garsatra.de.src.premium

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.paris.annotations.Style
import com.airbnb.paris.annotations.Styleable
import com.airbnb.paris.annotations.StyleableChild
import com.airbnb.paris.extensions.backgroundRes
import com.airbnb.paris.extensions.background
import com.airbnb.paris.extensions.badgeStyle
import com.airbnb.paris.extensions.buttonStyle
import com.airbnb.paris.extensions.dividerStyle
import com.airbnb.paris.extensions.foregroundRes
import com.airbnb.paris.extensions.subscriptionRowStyle
import com.airbnb.paris.extensions.textColor
import com.airbnb.paris.extensions.textColorRes
import garsatra.de.src.R

@Styleable("SubscriptionRow")
class SubscriptionRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // The layout must be inflated before the child views below are looked up
    init {
        View.inflate(context, R.layout.row_subscription, this)
    }

    /**
     * Each child tagged here gets the sub-style named by its attribute in the row's style, so a
     * row style can restyle it. Price has no tag and keeps its layout styling.
     */
    @StyleableChild(R.styleable.SubscriptionRow_badgeStyle)
    val badge: TextView = findViewById(R.id.badge)
    @StyleableChild(R.styleable.SubscriptionRow_buttonStyle)
    val button: Button = findViewById(R.id.new_celebration)
    @StyleableChild(R.styleable.SubscriptionRow_dividerStyle)
    val divider: View = findViewById(R.id.divider)
    val price: TextView =findViewById(R.id.price)

    fun setBadge(text: CharSequence) {badge.text = text}

    fun setPrice(text: CharSequence) {price.text = text}

    /**
     * Timespan and description are looked up on each call rather than kept in fields, so each call
     * does a fresh view search.
     */
    fun setTimespan(text: CharSequence) {
        val timespan: TextView = findViewById(R.id.timespan)
        timespan.text = text;
    }

    fun setDescription(text: CharSequence) {
        val description: TextView = findViewById(R.id.description)
        description.text = text;
    }

    fun setButtonText(text: CharSequence) {button.text = text}

    /**
     * The listener is on the button alone, so taps elsewhere on the row do nothing. Passing null
     * removes any earlier listener.
     */
    fun setOnSubscriptionClick(clickListener: OnClickListener?) {
        button.setOnClickListener(clickListener)
    }

    companion object {
        @Style
        val PRIMARY_BLUE_STYLE = subscriptionRowStyle {
            badgeStyle {
                backgroundRes(R.drawable.round_rect_large_blue)
                textColor(Color.parseColor("#589cef"))
            }
            buttonStyle {
                backgroundRes(R.drawable.button_solid_blue)
                foregroundRes(R.drawable.ripple)
                textColorRes(R.color.white)
            }
            dividerStyle {
                background(ColorDrawable(Color.parseColor("#380b2444")))
            }
        }

        @Style
        val PRIMARY_PINK_STYLE = subscriptionRowStyle {
            badgeStyle {
                backgroundRes(R.drawable.round_rect_large_pink)
                textColorRes(R.color.strong_looping_pink)
            }
            buttonStyle {
                backgroundRes(R.drawable.button_solid_pink)
                foregroundRes(R.drawable.ripple)
                textColorRes(R.color.white)
            }
            dividerStyle {
                backgroundRes(R.color.strong_looping_pink)
            }
        }

        @Style
        val SECONDARY_PINK_STYLE = subscriptionRowStyle {
            badgeStyle {
                backgroundRes(R.drawable.null_)
                textColorRes(R.color.strong_looping_pink)
            }
            buttonStyle {
                backgroundRes(R.drawable.button_outlined_pink)
                foregroundRes(R.drawable.ripple)
                textColorRes(R.color.strong_looping_pink)
            }
            dividerStyle {
                backgroundRes(R.color.light_cold_grey)
            }
        }

        @Style
        val TERTIARY_PINK_STYLE = subscriptionRowStyle {
            badgeStyle {
                backgroundRes(R.drawable.null_)
                textColorRes(R.color.strong_looping_pink)
            }
            buttonStyle {
                backgroundRes(R.drawable.button_solid_pink)
                foregroundRes(R.drawable.ripple)
                textColorRes(R.color.white)
            }
            dividerStyle {
                backgroundRes(R.color.light_cold_grey)
            }
        }

        /**
         * An alias of the same object as the primary pink style, so a row given the default style
         * looks exactly like primary pink.
         */
        @Style
        val DEFAULT_STYLE = PRIMARY_PINK_STYLE
    }
}
