/*
 * Kotlin builder helpers for Epoxy rows: each function creates a fresh generated model, runs the
 * caller's lambda on it to set its properties, then adds it to the receiving controller.
 */
package garsatra.de.src.dashboard.view

import com.airbnb.epoxy.EpoxyController

/**
 * The lambda runs before addTo, so the model's id must be set inside it.
 */
fun EpoxyController.adaptableWebRow(modelInitializer: AdaptableWebRowModelBuilder.() -> Unit) {
    AdaptableWebRowModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.dashboardEventRow(modelInitializer: DashboardEventRowModelBuilder.() -> Unit) {
    DashboardEventRowModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.dashboardCalendarHeaderRow(modelInitializer: DashboardCalendarHeaderRowModelBuilder.() -> Unit) {
    DashboardCalendarHeaderRowModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.dashboardCreateEventRow(modelInitializer: DashboardCreateEventRowModelBuilder.() -> Unit) {
    DashboardCreateEventRowModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.quickActionGridRow(modelInitializer: QuickActionGridRowModelBuilder.() -> Unit) {
    QuickActionGridRowModel_().apply(modelInitializer).addTo(this)
}
