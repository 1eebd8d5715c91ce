/*
 * Builds and fills a card row of a list for one ItemEntity, using data binding on
 * viewholder_list_card_item. The constructor is private, so holders are created only through
 * Factory. Binder later casts the item's model to ItemEntity and sets it as the layout's entity
 * variable.
 */
package co.garsatra.splashdown.ui.viewholder.list.card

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

class CardListItemViewHolder private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: ItemEntity) {
        binding.invalidateAll()
        // setVariable returns false when the layout declares no variable named entity; the result
        // is not checked, so such a row would simply stay unbound.
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = CardListItemViewHolder::class.java.cast(viewHolder)
            val entity = ItemEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_list_card_item,
                parent,
                false
            )
            return CardListItemViewHolder(binding)
        }
    }
}
