/*
 * Adds a DismissableAdRow model to this controller, configured by the caller's builder block.
 */
package garsatra.de.src.ads

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.dismissableAdRow(modelInitializer: DismissableAdRowModelBuilder.() -> Unit) {
    DismissableAdRowModel_().apply(modelInitializer).addTo(this)
}
