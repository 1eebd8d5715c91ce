/*
 * Inflates the flat list item layout and shows one ItemEntity in it through data binding. Factory
 * creates the holder for a parent; Binder casts the holder and the item's model and calls the
 * private bind, so both must have exactly these types.
 */
package co.garsatra.splashdown.ui.viewholder.list.flat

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

class FlatListItemViewHolder private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: ItemEntity) {
        // Setting the variable and then executing pending bindings updates the views at once, so a
        // recycled holder shows the new entity in this pass.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Factory @Inject constructor(context: Context) : ViewHolderFactory(context) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                inflater, R.layout.viewholder_list_flat_item, parent, false
            )
            return FlatListItemViewHolder(binding)
        }

    }

    class Binder @Inject constructor() : ViewHolderBinder {

        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            // Class.cast throws on an object of another type, and a null model throws at entity!!.
            val holder = FlatListItemViewHolder::class.java.cast(viewHolder)
            val entity = ItemEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }

    }

}
