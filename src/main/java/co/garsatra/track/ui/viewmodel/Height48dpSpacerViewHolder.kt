/*
 * Provides the recycler row that shows the viewholder_spacer_height_48dp layout. The factory
 * inflates that layout with data binding and wraps its root in a holder. The binder leaves the row
 * untouched, so the item's data is never read.
 */
package co.garsatra.track.ui.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.garsatra.track.R
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

/**
 * The private constructor makes the nested Factory the only way to create this holder.
 */
class Height48dpSpacerViewHolder private constructor(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class Factory @Inject constructor(context: Context) : ViewHolderFactory(context) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // Passing false for attachToRoot leaves adding the row to RecyclerView, while the
            // parent still supplies the layout params used during inflation.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_spacer_height_48dp,
                parent,
                false
            )
            return Height48dpSpacerViewHolder(binding)
        }
    }

    class Binder @Inject constructor() :
        ViewHolderBinder {
        override fun bind(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem<Any>) {
        }
    }
}
