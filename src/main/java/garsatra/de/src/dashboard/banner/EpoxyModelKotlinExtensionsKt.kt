/*
 * Adds a banner row model, set up by the given builder block, to this controller.
 */
package garsatra.de.src.dashboard.banner

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.bannerRow(modelInitializer: BannerRowModelBuilder.() -> Unit) {
    BannerRowModel_().apply(modelInitializer).addTo(this)
}
