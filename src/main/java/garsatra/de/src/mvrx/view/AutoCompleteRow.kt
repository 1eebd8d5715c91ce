/*
 * A row view that inflates an auto-complete text field into itself and sets that field's margins
 * from dimension resources. Callers swap in a text watcher and push text and hints. The layout
 * must be inflated in init before the lazy title lookup runs, because the field only exists after
 * inflation. Text set through this row goes through setTextAndCursor, so writing unchanged text
 * neither moves the cursor nor notifies the watcher.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import garsatra.de.src.R
import garsatra.de.src.mvrx.core.SimpleTextWatcher
import garsatra.de.src.mvrx.util.setTextAndCursor

class AutoCompleteRow @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val title: AppCompatAutoCompleteTextView by lazy {
        findViewById<AppCompatAutoCompleteTextView>(R.id.title)
    }
    private var watcher: TextWatcher = SimpleTextWatcher {
        /* do nothing by default */
    }

    init {
        FrameLayout.inflate(context, R.layout.row_auto_complete, this)
        // Horizontal and vertical margins come from dimensions and are truncated to whole pixels
        // by margin.
        title.margin(left = this@AutoCompleteRow.resources.getDimension(R.dimen
                .activity_horizontal_margin),
                top = this@AutoCompleteRow.resources.getDimension(R.dimen.widget_margin),
                bottom = this@AutoCompleteRow.resources.getDimension(R.dimen.widget_margin))
    }

    private fun View.margin(left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f) {
        // This replaces any layout params from the XML with new WRAP_CONTENT params, so sizes
        // declared in the layout are not kept.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        layoutParams = params
    }

    fun setWatcher(watcher: TextWatcher?) {
        // A null watcher keeps the current one instead of clearing it.
        if (watcher == null) return
        // The previous watcher is removed before the new one is added, so calls through this
        // method leave only one watcher from here attached.
        title.removeTextChangedListener(this.watcher)
        this.watcher = watcher
        title.addTextChangedListener(watcher)
    }

    fun setText(text: String) {
        title.setTextAndCursor(text)
    }

    fun setHint(hint: String) {
        title.hint = hint
    }
}
