/*
 * Builds and fills the list row that shows an EmptyEntity through data binding. The recycler code
 * first calls Factory.createViewHolder, which inflates viewholder_empty into a holder. It later
 * calls Binder.bind with that holder and a displayable item, and the item's model is handed to the
 * layout's entity variable.
 */
package co.garsatra.splashdown.ui.viewholder.empty

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.model.empty.EmptyEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

class EmptyViewHolder private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: EmptyEntity) {
        // Marks every binding expression dirty, so all of them run again even when a recycled
        // holder receives the same entity object it showed before.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        // Applies the bindings now rather than on the next frame, so the row already shows its
        // content when RecyclerView measures it.
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = EmptyViewHolder::class.java.cast(viewHolder)
            val entity = EmptyEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_empty,
                parent,
                false
            )
            return EmptyViewHolder(binding)
        }
    }
}
