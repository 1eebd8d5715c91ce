/*
 * Adds a celebration carousel row model, set up by the given builder block, to this controller.
 */
package garsatra.de.src.dashboard.celebration_carousel

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.celebrationCarouselRow(modelInitializer: CelebrationCarouselRowModelBuilder.() -> Unit) {
    CelebrationCarouselRowModel_().apply(modelInitializer).addTo(this)
}
