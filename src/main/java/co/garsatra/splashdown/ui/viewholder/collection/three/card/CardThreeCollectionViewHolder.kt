/*
 * A RecyclerView row that shows a ThreeCollectionEntity in a card layout. Factory inflates that
 * layout and wraps its binding in a new holder; the adapter later passes the holder and an item to
 * Binder. Binder casts both and hands the entity to the layout's binding variable.
 */
package co.garsatra.splashdown.ui.viewholder.collection.three.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.garsatra.splashdown.BR
import co.garsatra.splashdown.R
import co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import javax.inject.Inject

/**
 * Contains [R.layout.viewholder_collection_three_card]
 */
class CardThreeCollectionViewHolder private constructor(
    private val binding: ViewDataBinding
) : ViewHolder(binding.root) {

    private fun bind(entity: ThreeCollectionEntity) {
        // The binding is invalidated and then run at once rather than waiting for the next frame,
        // so a recycled row never shows the previous entity.
        binding.invalidateAll()
        binding.setVariable(BR.entity, entity)
        binding.executePendingBindings()
    }

    class Binder @Inject constructor() : ViewHolderBinder {
        override fun bind(
            viewHolder: ViewHolder,
            item: DisplayableItem<Any>
        ) {
            val holder = CardThreeCollectionViewHolder::class.java.cast(viewHolder)
            // Class.cast throws ClassCastException for a model of another type and returns null
            // for a null model, which then fails at the !!.
            val entity = ThreeCollectionEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context) :
        ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            // attachToParent is false because RecyclerView attaches row views itself; true would
            // add the view to the parent twice.
            val viewHolderBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_collection_three_card,
                parent,
                false
            )

            return CardThreeCollectionViewHolder(viewHolderBinding)
        }
    }
}
