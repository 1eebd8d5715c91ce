package garsatra.de.src.dashboard.view

import com.airbnb.epoxy.EpoxyModel

/**
 * A subclass of AdaptableWebRowModel_ that is designed to be unique.
 * Binding is skipped once the view has loaded, so the view is not updated unnecessarily.
 *
 * Also overrides getViewType so that this has a unique viewtype.
 */
class UniqueAdaptableWebRowModel_(private val uniqueViewType: Int) : AdaptableWebRowModel_() {

    /**
     * A distinct view type keeps RecyclerView from handing this model a view recycled from another
     * model.
     */
    override fun getViewType(): Int {
        return uniqueViewType
    }

    /**
     * Once the view reports loaded, every bind overload skips the update, so later model changes
     * never reach it.
     */
    override fun bind(view: AdaptableWebRow) {
        if (!view.isLoaded) {
            super.bind(view)
        }
    }

    override fun bind(view: AdaptableWebRow, previouslyBoundModel: EpoxyModel<*>) {
        if (!view.isLoaded) {
            super.bind(view, previouslyBoundModel)
        }
    }

    override fun bind(view: AdaptableWebRow, payloads: MutableList<Any>) {
        if (!view.isLoaded) {
            super.bind(view, payloads)
        }
    }

    // the loaded view is kept as it is
    override fun unbind(view: AdaptableWebRow) {
    }

}
