/*
 * Shows a LandingEntity in a RecyclerView row through data binding. Factory inflates the
 * viewholder_landing_landing layout into a holder through the private constructor. Binder then
 * casts the holder and the item's model and sets the layout's entity variable.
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
import co.garsatra.wagon.model.landing.landing.LandingEntity
import javax.inject.Inject

class LandingViewHolder private constructor(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

	private fun bind(entity: LandingEntity) {
		binding.apply {
			// Invalidating first and executing bindings last makes a recycled holder show the new
			// entity right away, not on the next frame.
			invalidateAll()
			setVariable(BR.entity, entity)
			executePendingBindings()
		}
	}

	class Binder @Inject constructor() : ViewHolderBinder {
		override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
			// A holder or model of the wrong type makes cast throw, and a null model fails at the
			// !!.
			LandingViewHolder::class.java.cast(viewHolder)?.bind(LandingEntity::class.java.cast(item.model)!!)
		}
	}

	class Factory @Inject constructor(context: Context) : ViewHolderFactory(context) {
		/**
		 * The row is not attached to parent here, since RecyclerView adds it.
		 */
		override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
				LandingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.viewholder_landing_landing, parent, false))
	}
}
