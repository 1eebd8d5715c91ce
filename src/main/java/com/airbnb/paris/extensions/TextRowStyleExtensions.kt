/*
 * Extension functions give TextRow the same styling entry points as the other rows, and each one
 * delegates to a new TextRowStyleApplier. The style overloads apply a resource, a Style, an
 * attribute set or a builder lambda directly to the row. The add helpers append the applier's
 * predefined styles to a builder. The textStyle helpers store a TextView sub-style under the first
 * TextRow styleable attribute, and textRowStyle returns a built Style without applying it.
 */
package com.airbnb.paris.extensions

import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.styles.Style
import garsatra.de.src.R
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.TextRowStyleApplier

fun TextRow.style(@StyleRes styleRes: Int) {
    TextRowStyleApplier(this).apply(styleRes)
}

fun TextRow.style(style: Style) {
    TextRowStyleApplier(this).apply(style)
}

fun TextRow.style(attrs: AttributeSet?) {
    TextRowStyleApplier(this).apply(attrs)
}

/**
 * As in the SubscriptionRow version, the outer apply is the scope function and the inner call is
 * the applier's apply(Style).
 */
fun TextRow.style(builder: ExtendableStyleBuilder<TextRow>.() -> Unit) {
    TextRowStyleApplier(this).apply {
        val styleBuilder = ExtendableStyleBuilder<TextRow>()
        builder(styleBuilder)
        apply(styleBuilder.build())
    }
}

/**
 * Each helper builds one predefined style with TextRowStyleApplier's StyleBuilder and adds the
 * result, so calls can be chained inside a textRowStyle { } or style { } block.
 */
fun ExtendableStyleBuilder<TextRow>.addDefault() {
    add(TextRowStyleApplier.StyleBuilder().addDefault().build())
}

fun ExtendableStyleBuilder<TextRow>.addCompactTitleDarkIndigo() {
    add(TextRowStyleApplier.StyleBuilder().addCompactTitleDarkIndigo().build())
}

fun ExtendableStyleBuilder<TextRow>.addLargeTitleDarkIndigo() {
    add(TextRowStyleApplier.StyleBuilder().addLargeTitleDarkIndigo().build())
}

fun ExtendableStyleBuilder<TextRow>.addFooter() {
    add(TextRowStyleApplier.StyleBuilder().addFooter().build())
}

fun ExtendableStyleBuilder<TextRow>.addDisclaimerDarkIndigo() {
    add(TextRowStyleApplier.StyleBuilder().addDisclaimerDarkIndigo().build())
}

fun ExtendableStyleBuilder<TextRow>.addDisclaimerWhite() {
    add(TextRowStyleApplier.StyleBuilder().addDisclaimerWhite().build())
}

// Attribute id of the text sub-style in the TextRow styleable
@StyleableRes
private val textStyleStyleable: Int = R.styleable.TextRow[0]

fun ExtendableStyleBuilder<out TextRow>.textStyle(@StyleRes resId: Int) {
    builder.putStyle(
            textStyleStyleable,
            resId
    )
}

fun ExtendableStyleBuilder<out TextRow>.textStyle(style: Style) {
    builder.putStyle(
            textStyleStyleable,
            style
    )
}

/**
 * The nested TextView builder is built at once and stored as a Style under textStyleStyleable,
 * just like the resource and Style overloads.
 */
fun ExtendableStyleBuilder<out TextRow>.textStyle(
        init: ExtendableStyleBuilder<TextView>.() -> Unit
) {
    builder.putStyle(
            textStyleStyleable,
            ExtendableStyleBuilder<TextView>().apply(init).build()
    )
}

/**
 * The lambda fills an empty builder and build() returns a reusable Style. Nothing is applied until
 * it is passed to TextRow.style(style).
 */
fun textRowStyle(builder: ExtendableStyleBuilder<TextRow>.() -> Unit): Style {
    val styleBuilder = ExtendableStyleBuilder<TextRow>()
    builder(styleBuilder)
    return styleBuilder.build()
}
