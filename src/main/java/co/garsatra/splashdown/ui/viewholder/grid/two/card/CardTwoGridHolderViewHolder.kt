/*
 * Builds and fills a row holding a nested horizontal carousel laid out in two rows, driven by a
 * HolderEntity. Factory inflates viewholder_grid_two_card_holder and gives the holder the
 * factory's context. Binder casts the holder and the model, then bind wires the entity's own
 * adapter into the inner RecyclerView, passes it the entity's items and binds the entity to the
 * layout.
 */
package co.garsatra.splashdown.ui.viewholder.grid.two.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.databinding.ViewholderGridTwoCardHolderBinding
import co.garsatra.splashdown.model.common.holder.HolderEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

class CardTwoGridHolderViewHolder private constructor(
    private val context: Context?,
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: HolderEntity) {
        // Smart-casts to the binding class generated for this layout so the inner RecyclerView can
        // be reached; a binding of any other type throws ClassCastException.
        binding as ViewholderGridTwoCardHolderBinding
        val recyclerView = binding.recyclerViewholderDiscoverCarouselHolder
        val adapter = entity.recyclerViewAdapter
        recyclerView.adapter = adapter
        // With horizontal orientation, the span count 2 is the number of rows, and positions fill
        // each column top to bottom: 5 items give columns (0,1), (2,3), (4). A fresh layout
        // manager is made on every bind, so the inner list keeps no scroll state from an earlier
        // bind.
        recyclerView.layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        adapter.update(entity.items)
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = CardTwoGridHolderViewHolder::class.java.cast(viewHolder)
            val entity = HolderEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_grid_two_card_holder,
                parent,
                false
            )
            return CardTwoGridHolderViewHolder(context, binding)
        }
    }
}
