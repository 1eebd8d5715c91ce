/*
 * Kotlin DSL helpers: each one creates a row model, runs the caller's initializer on it, then adds
 * the model to the receiving controller.
 */
package garsatra.de.src.premium.paywall

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.upgradeToProRow(modelInitializer: UpgradeToProRowModelBuilder.() -> Unit) {
    UpgradeToProRowModel_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.benefitsChecklistRow(modelInitializer: BenefitsChecklistRowModelBuilder.() -> Unit) {
    BenefitsChecklistRowModel_().apply { modelInitializer() }.addTo(this)
}
