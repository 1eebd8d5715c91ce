/*
 * Adds builder-style functions to EpoxyController. Each one creates a fresh generated model,
 * applies the caller's initializer block to it, and then adds it to the controller.
 */
package garsatra.de.src.premium

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.subscriptionRow(modelInitializer: SubscriptionRowModelBuilder.() -> Unit) {
    SubscriptionRowModel_()
        .apply(modelInitializer)
        .addTo(this)
}

fun EpoxyController.subscriptionErrorScreen(modelInitializer: SubscriptionErrorScreenModelBuilder.() -> Unit) {
    SubscriptionErrorScreenModel_()
        .apply(modelInitializer)
        .addTo(this)
}
