package co.garsatra.track.common.ui.recycler.viewholder

import androidx.recyclerview.widget.RecyclerView

import co.garsatra.track.common.ui.recycler.DisplayableItem

/**
 * Binds model to custom [RecyclerView.ViewHolder].
 */
interface ViewHolderBinder {
    /**
     * Method to link model to it's expected [RecyclerView.ViewHolder].
     */
    fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>)
}
