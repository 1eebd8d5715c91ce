/*
 * A RecyclerView row that shows a horizontal carousel nested inside a card. Factory inflates the
 * card layout and wraps it in a holder; the list's adapter then calls Binder with that holder and
 * an item whose model is a HolderEntity. bind hands the entity's own adapter and items to the
 * inner RecyclerView, then pushes the entity into the layout's binding variable. Each nested
 * carousel is driven by the adapter the entity carries, not by one the holder creates.
 */
package co.garsatra.splashdown.ui.viewholder.carousel.large.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.databinding.ViewholderCarouselLargeCardHolderBinding
import co.garsatra.splashdown.model.common.holder.HolderEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import javax.inject.Inject

/**
 * Contains [R.layout.viewholder_carousel_large_card_holder]
 */
class CardLargeCarouselHolderViewHolder private constructor(
    private val context: Context,
    private val binding: ViewDataBinding
) : ViewHolder(binding.root) {
    private fun bind(entity: HolderEntity) {
        // The cast holds because Factory inflates this exact layout; a binding of any other type
        // throws ClassCastException.
        with((binding as ViewholderCarouselLargeCardHolderBinding).recyclerViewholderDiscoverCarouselHolder) {
            val recAdapter = entity.recyclerViewAdapter

            adapter = recAdapter
            // Horizontal and not reversed; the context is the one injected into Factory, not the
            // parent view's.
            layoutManager = LinearLayoutManager(this@CardLargeCarouselHolderViewHolder.context, RecyclerView.HORIZONTAL, false)
            // Item changes don't change the list's own size
            setHasFixedSize(true)
            // Runs after the adapter is attached, so the update goes to the adapter the inner list
            // now shows.
            recAdapter.update(entity.items)
        }
        // All three steps run on each bind because holders are recycled: stale bindings are
        // cleared, the new entity is set, and the views update at once instead of on the next
        // frame.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(
            viewHolder: ViewHolder,
            item: DisplayableItem<Any>
        ) {
            // Class.cast throws on a holder of another type; entity!! throws if the item's model
            // is null.
            val holder = CardLargeCarouselHolderViewHolder::class.java.cast(viewHolder)
            val entity = HolderEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            // attachToParent is false because RecyclerView adds the row to its parent itself.
            val viewHolderBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_carousel_large_card_holder,
                parent,
                false
            )

            return CardLargeCarouselHolderViewHolder(
                context,
                viewHolderBinding
            )
        }
    }
}
