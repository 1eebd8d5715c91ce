/*
 * Builds and fills a cell that shows one ItemEntity from viewholder_grid_two_item. Factory
 * inflates the layout into a holder through the private constructor. Binder is given a holder and
 * a displayable item by the shared recycler code; it casts both and sets the model as the layout's
 * entity variable.
 */
package co.garsatra.splashdown.ui.viewholder.grid.two.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.model.common.item.ItemEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

class TwoGridItemViewHolder private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: ItemEntity) {
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = TwoGridItemViewHolder::class.java.cast(viewHolder)
            // Class.cast returns null for a null model, and that null then fails at the !! below;
            // a model of another class throws ClassCastException here instead.
            val entity = ItemEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself; parent
            // is still passed so the root view's layout parameters are generated from it.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_grid_two_item,
                parent,
                false
            )
            return TwoGridItemViewHolder(binding)
        }
    }
}
