/*
 * Builds and fills a title row of a card list from a TitleEntity. Factory inflates
 * viewholder_list_flat_title into the holder. Binder casts the holder and the item's model, then
 * runs the three-step rebind: invalidate all expressions, set entity, then execute the pending
 * bindings.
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
import co.garsatra.splashdown.model.common.title.TitleEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

class CardListTitleViewHolder private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: TitleEntity) {
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = CardListTitleViewHolder::class.java.cast(viewHolder)
            val entity = TitleEntity::class.java.cast(item.model)
            // When the holder cast yields null, the ?. call skips bind, and entity!! is not
            // evaluated either, because Kotlin evaluates arguments only after it finds the
            // receiver non-null.
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_list_flat_title,
                parent,
                false
            )
            return CardListTitleViewHolder(binding)
        }
    }
}
