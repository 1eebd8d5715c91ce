/*
 * Extension functions let a SubscriptionRow be styled through a SubscriptionRowStyleApplier, and
 * let style builders for that row name its predefined styles and its per-child sub-styles. Each
 * style overload wraps the row in a new applier and passes it a resource id, a Style, an attribute
 * set or a builder lambda. The add helpers build a one-off Style with the applier's own
 * StyleBuilder and add it to the receiver builder. The badge, button and divider helpers store a
 * child style under a SubscriptionRow styleable attribute, from where the applier can hand it to
 * that child.
 */
package com.airbnb.paris.extensions

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.styles.Style
import garsatra.de.src.R
import garsatra.de.src.premium.SubscriptionRow
import garsatra.de.src.premium.SubscriptionRowStyleApplier

/**
 * A new applier is created on every call and none is kept on the row, so each call runs the full
 * apply path again.
 */
fun SubscriptionRow.style(@StyleRes styleRes: Int) {
    SubscriptionRowStyleApplier(this).apply(styleRes)
}

fun SubscriptionRow.style(style: Style) {
    SubscriptionRowStyleApplier(this).apply(style)
}

fun SubscriptionRow.style(attrs: AttributeSet?) {
    SubscriptionRowStyleApplier(this).apply(attrs)
}

/**
 * The outer apply is Kotlin's scope function, so the inner apply(...) resolves to the applier's
 * apply(Style) member. The lambda fills an empty builder before anything reaches the row.
 */
fun SubscriptionRow.style(builder: ExtendableStyleBuilder<SubscriptionRow>.() -> Unit) {
    SubscriptionRowStyleApplier(this).apply {
        val styleBuilder = ExtendableStyleBuilder<SubscriptionRow>()
        builder(styleBuilder)
        apply(styleBuilder.build())
    }
}

/**
 * Each add helper builds one named style with the applier's StyleBuilder and adds it to this
 * builder, so several can be chained inside one style { } block.
 */
fun ExtendableStyleBuilder<SubscriptionRow>.addPrimaryBlue() {
    add(SubscriptionRowStyleApplier.StyleBuilder().addPrimaryBlue().build())
}

fun ExtendableStyleBuilder<SubscriptionRow>.addPrimaryPink() {
    add(SubscriptionRowStyleApplier.StyleBuilder().addPrimaryPink().build())
}

fun ExtendableStyleBuilder<SubscriptionRow>.addSecondaryPink() {
    add(SubscriptionRowStyleApplier.StyleBuilder().addSecondaryPink().build())
}

fun ExtendableStyleBuilder<SubscriptionRow>.addTertiaryPink() {
    add(SubscriptionRowStyleApplier.StyleBuilder().addTertiaryPink().build())
}

fun ExtendableStyleBuilder<SubscriptionRow>.addDefault() {
    add(SubscriptionRowStyleApplier.StyleBuilder().addDefault().build())
}

// Attribute id of the badge sub-style in the SubscriptionRow styleable
@StyleableRes
private val badgeStyleStyleable: Int = R.styleable.SubscriptionRow[0]

/**
 * All three badgeStyle overloads store the sub-style under badgeStyleStyleable in the underlying
 * builder. It can be given as a resource id, a ready Style or a TextView builder lambda.
 */
fun ExtendableStyleBuilder<out SubscriptionRow>.badgeStyle(@StyleRes resId: Int) {
    builder.putStyle(
            badgeStyleStyleable,
            resId
    )
}

fun ExtendableStyleBuilder<out SubscriptionRow>.badgeStyle(style: Style) {
    builder.putStyle(
            badgeStyleStyleable,
            style
    )
}

/**
 * The lambda runs on a new TextView builder, and only the Style it builds is stored.
 */
fun ExtendableStyleBuilder<out SubscriptionRow>.badgeStyle(
        init: ExtendableStyleBuilder<TextView>.() -> Unit
) {
    builder.putStyle(
            badgeStyleStyleable,
            ExtendableStyleBuilder<TextView>().apply(init).build()
    )
}

// Attribute id of the button sub-style in the SubscriptionRow styleable
@StyleableRes
private val buttonStyleStyleable: Int = R.styleable.SubscriptionRow[1]

/**
 * These mirror the badge helpers but use buttonStyleStyleable, which is index 1 of the
 * SubscriptionRow styleable array.
 */
fun ExtendableStyleBuilder<out SubscriptionRow>.buttonStyle(@StyleRes resId: Int) {
    builder.putStyle(
            buttonStyleStyleable,
            resId
    )
}

fun ExtendableStyleBuilder<out SubscriptionRow>.buttonStyle(style: Style) {
    builder.putStyle(
            buttonStyleStyleable,
            style
    )
}

/**
 * Because the nested builder is typed for Button, the lambda can only use extensions declared for
 * Button or its supertypes.
 */
fun ExtendableStyleBuilder<out SubscriptionRow>.buttonStyle(
        init: ExtendableStyleBuilder<Button>.() -> Unit
) {
    builder.putStyle(
            buttonStyleStyleable,
            ExtendableStyleBuilder<Button>().apply(init).build()
    )
}

// Attribute id of the divider sub-style in the SubscriptionRow styleable
@StyleableRes
private val dividerStyleStyleable: Int = R.styleable.SubscriptionRow[2]

fun ExtendableStyleBuilder<out SubscriptionRow>.dividerStyle(@StyleRes resId: Int) {
    builder.putStyle(
            dividerStyleStyleable,
            resId
    )
}

fun ExtendableStyleBuilder<out SubscriptionRow>.dividerStyle(style: Style) {
    builder.putStyle(
            dividerStyleStyleable,
            style
    )
}

/**
 * The divider lambda gets a plain View builder, so only extensions for View are available inside
 * it.
 */
fun ExtendableStyleBuilder<out SubscriptionRow>.dividerStyle(
        init: ExtendableStyleBuilder<View>.() -> Unit
) {
    builder.putStyle(
            dividerStyleStyleable,
            ExtendableStyleBuilder<View>().apply(init).build()
    )
}

/**
 * Builds a Style without touching any view, so the result can be kept and later passed to
 * SubscriptionRow.style(style) or to a sub-style helper.
 */
fun subscriptionRowStyle(builder: ExtendableStyleBuilder<SubscriptionRow>.() -> Unit): Style {
    val styleBuilder = ExtendableStyleBuilder<SubscriptionRow>()
    builder(styleBuilder)
    return styleBuilder.build()
}
