/*
 * Shows an export entity in a RecyclerView row through data binding. Factory inflates the
 * viewholder_export layout and wraps its binding in a holder; its private constructor leaves
 * Factory as the only way to make one. Binder later casts the generic holder and item model back
 * to their concrete types and pushes the entity into the binding.
 */
package co.garsatra.brake.ui.export.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.brake.R
import co.garsatra.brake.model.export.ExportEntity
import co.garsatra.lift.BR
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import javax.inject.Inject

class ExportViewHolder private constructor(private val binding: ViewDataBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private fun bind(entity: ExportEntity) {
        // Marks every binding expression dirty, then runs them at once after setting the entity,
        // so a recycled row shows the new entity before it is drawn.
        binding.invalidateAll()

        binding.setVariable(BR.entity, entity)

        binding.executePendingBindings()
    }


    class Binder @Inject constructor()
        : ViewHolderBinder {

        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
            val holder = ExportViewHolder::class.java.cast(viewHolder)
            // A holder or model of another type makes cast throw ClassCastException, and a null
            // model fails at the !! below.
            val entity = ExportEntity::class.java.cast(item.model)
            holder?.bind(entity!!)
        }
    }

    class Factory @Inject constructor(context: Context)
        : ViewHolderFactory(context) {

        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ExportViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_export,
                parent,
                false
            ))
    }
}
