/*
 * A RecyclerView row for one item of a large carousel, with no nested list. Factory inflates the
 * item layout and wraps its binding in a holder. The adapter then calls Binder, which casts the
 * holder and the item's model to a DescriptionItemEntity and pushes that entity into the layout's
 * binding variable.
 */
package co.garsatra.splashdown.ui.viewholder.carousel.large.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.model.common.item.DescriptionItemEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import javax.inject.Inject

/**
 * Contains [R.layout.viewholder_carousel_large_item]
 */
class LargeCarouselItemViewHolder private constructor(
    private val binding: ViewDataBinding
) : ViewHolder(binding.root) {
    private fun bind(entity: DescriptionItemEntity) {
        // Holders are recycled, so each bind clears old bindings, sets the new entity and runs the
        // pending bindings at once, so the row shows the right data before it is drawn.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(
            viewHolder: ViewHolder,
            item: DisplayableItem<Any>
        ) {
            val holder = LargeCarouselItemViewHolder::class.java.cast(viewHolder)
            // A model of another type throws ClassCastException here, and a null model fails at
            // the !! below.
            val entity = DescriptionItemEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            // Not attached to parent here; RecyclerView attaches the returned holder's view when
            // it lays out the row.
            val viewHolderBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_carousel_large_item,
                parent,
                false
            )

            return LargeCarouselItemViewHolder(viewHolderBinding)
        }
    }
}
