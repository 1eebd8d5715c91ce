/*
 * Adds an Epoxy web row whose view type is the caller's number plus a fixed offset.
 */
@file:JvmName("UniqueAdaptableWebRowModel_Kt")

package garsatra.de.src.dashboard.view

import com.airbnb.epoxy.EpoxyController

// added to every uniqueViewType
const val UNIQUE_VIEW_TYPE_OFFSET = 100

fun EpoxyController.uniqueAdaptableWebRow(uniqueViewType: Int, modelInitializer: AdaptableWebRowModelBuilder.() -> Unit) {
    // For example, uniqueViewType 3 gives view type 103.
    UniqueAdaptableWebRowModel_(uniqueViewType + UNIQUE_VIEW_TYPE_OFFSET).apply(modelInitializer).addTo(this)
}
