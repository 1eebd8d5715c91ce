/*
 * Adds one Kotlin builder function per row model, so row models can be declared inside an
 * EpoxyController. Each function creates a fresh model, runs the caller's lambda on it to set its
 * properties, and adds the model to the controller. Rows are shown in the order these calls are
 * made.
 */
package garsatra.de.src.mvrx.view

import com.airbnb.epoxy.EpoxyController

/**
 * Epoxy accepts addTo only while the controller is building its models, and it requires the lambda
 * to set an id before the model is added.
 */
inline fun EpoxyController.textRow(modelInitializer: TextRowModelBuilder.() -> Unit) {
    TextRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.eventRow(modelInitializer: EventRowModelBuilder.() -> Unit) {
    EventRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.placeholderRow(modelInitializer: PlaceholderRowModelBuilder.() -> Unit) {
    PlaceholderRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.buttonRow(modelInitializer: ButtonRowModelBuilder.() -> Unit) {
    ButtonRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.colorRow(modelInitializer: ColorRowModelBuilder.() -> Unit) {
    ColorRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.chipRow(modelInitializer: ChipRowModelBuilder.() -> Unit) {
    ChipRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.checkedTextRow(modelInitializer: CheckedTextRowModelBuilder.() -> Unit) {
    CheckedTextRowModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.autoCompleteRow(modelInitializer: AutoCompleteRowModelBuilder.() -> Unit) {
    AutoCompleteRowModel_().apply(modelInitializer).addTo(this)
}

/**
 * Works like the row builders, but the model is a full loading screen rather than a list row.
 */
inline fun EpoxyController.loadingScreen(modelInitializer: LoadingScreenModelBuilder.() -> Unit) {
    LoadingScreenModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.imageRow(modelInitializer: ImageRowModelBuilder.() -> Unit) {
    ImageRowModel_().apply(modelInitializer).addTo(this)
}

/**
 * Builds models for the CreateEventTextRow view, whose setters define what the lambda can
 * configure.
 */
inline fun EpoxyController.createEventTextRow(modelInitializer: CreateEventTextRowModelBuilder.() -> Unit) {
    CreateEventTextRowModel_().apply(modelInitializer).addTo(this)
}
