/*
 * Shows an EmptyEntity in a RecyclerView row through data binding. Factory inflates the
 * viewholder_landing_empty layout into a new holder, and Binder casts the holder and the item's
 * model before pushing the entity into the layout's entity variable. The constructor is private,
 * so holders come only from Factory.
 */
package co.garsatra.wagon.ui.landing.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import co.garsatra.wagon.BR
import co.garsatra.wagon.R
import co.garsatra.wagon.model.landing.empty.EmptyEntity
import javax.inject.Inject

class EmptyViewHolder private constructor(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

	private fun bind(entity: EmptyEntity) {
		binding.apply {
			// Drops earlier binding state, then runs pending bindings at once so a recycled row
			// shows the new entity before it is drawn.
			invalidateAll()
			setVariable(BR.entity, entity)
			executePendingBindings()
		}
	}

	class Binder @Inject constructor() : ViewHolderBinder {
		override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
			// Class.cast throws if the holder or model is of another type, and the !! throws if
			// the model is null.
			EmptyViewHolder::class.java.cast(viewHolder)?.bind(EmptyEntity::class.java.cast(item.model)!!)
		}
	}

	class Factory @Inject constructor(context: Context) : ViewHolderFactory(context) {
		/**
		 * The view is inflated with attachToRoot false because RecyclerView attaches the row
		 * itself.
		 */
		override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
				EmptyViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.viewholder_landing_empty, parent, false))
	}
}
