/*
 * A compound button view that inflates its own layout of icon, label, circle background and lock
 * overlay, then takes optional label text and icon from XML attributes. Child views are looked up
 * lazily on first use, which works because the constructor's inflate has already attached them.
 * setLocked switches between two looks by swapping the circle drawable, recolouring icon and text,
 * and showing the lock overlay only when locked.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import garsatra.de.src.R
import garsatra.de.src.utils.tint

class QuickActionButton : ConstraintLayout {

    private val textView by lazy { findViewById<TextView>(R.id.text) as TextView }
    private val iconImageView by lazy { findViewById<ImageView>(R.id.icon) as ImageView }
    private val circleContainer by lazy { findViewById<ImageView>(R.id.circle) as ImageView }
    private val lockContainer by lazy { findViewById<ImageView>(R.id.lock_container) }
    private val lockIcon by lazy { findViewById<ImageView>(R.id.lock_icon) }

    var buttonText: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // attachToRoot true makes this view the parent of the inflated children, so the lazy
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.button_quick_action, this, true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickActionButton)
            // index 0: button text, index 1: icon resource
            if (typedArray.hasValue(0)) {
                // Setting buttonText triggers the lazy textView lookup, so this line relies on the
                // inflate above.
                buttonText = typedArray.getString(0)
            }
            if (typedArray.hasValue(1)) {
                // The calendar icon is used only when the attribute holds no resource id.
                findViewById<ImageView>(R.id.icon).setImageResource(typedArray.getResourceId(1, R.drawable.ic_menu_calendar))
            }
            // Releases the styled attributes; the array must not be read after this.
            typedArray.recycle()
        }
    }

    fun setLocked(isLocked: Boolean) {
        if (isLocked) {
            lockContainer.visibility = View.VISIBLE
            lockIcon.visibility = View.VISIBLE
            // The locked drawable, grey icon and grey text always change together, so the three
            // states stay consistent.
            circleContainer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_quick_action_button_locked))
            iconImageView.tint(ContextCompat.getColor(context, R.color.cold_grey))
            textView.setTextColor(ContextCompat.getColor(context, R.color.cold_grey))
        } else {
            lockContainer.visibility = View.GONE
            lockIcon.visibility = View.GONE
            iconImageView.tint(ContextCompat.getColor(context, R.color.medium_looping_pink))
            textView.setTextColor(ContextCompat.getColor(context, R.color.strong_looping_pink))
            // The unlocked branch hides both lock views, so calling setLocked(false) undoes a
            // previous setLocked(true).
            circleContainer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_quick_action_button_unlocked))
        }
    }
}
