/*
 * Turns a DetailEntity into a RecyclerView row through data binding. Factory inflates the row
 * layout and wraps its binding in a DetailViewHolder, which only this class can build because the
 * constructor is private. Binder later receives that holder with a displayable item, casts both
 * and pushes the entity into the layout. In RecyclerView's usual flow, createViewHolder runs once
 * per holder and bind runs each time the holder is given an item.
 */
package co.garsatra.brake.ui.detail.viewholder.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.brake.BR
import co.garsatra.brake.R
import co.garsatra.brake.model.detail.detail.DetailEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import javax.inject.Inject

class DetailViewHolder private constructor(
        private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    class Binder @Inject constructor() : ViewHolderBinder {

        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = DetailViewHolder::class.java.cast(viewHolder)
            // Class.cast throws ClassCastException for a model of another type and returns null
            // for a null model, which the !! below then turns into a NullPointerException.
            val entity = DetailEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    private fun bind(entity: DetailEntity) {
        // Marks every expression stale, sets the new entity, then evaluates the bindings at once
        // instead of on the next frame, so a recycled row never draws the previous item's data.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Factory @Inject constructor(
            context: Context
    ) : ViewHolderFactory(context) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row gets layout params suited to it.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.viewholder_detail_detail,
                    parent,
                    false
            )
            return DetailViewHolder(binding)
        }
    }
}
