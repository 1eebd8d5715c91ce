package co.garsatra.track.common.ui.recycler.viewholder

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.garsatra.track.di.scope.AppScope

/**
 * Creates type of view holder given [RecyclerView.ViewHolder].
 */
abstract class ViewHolderFactory protected constructor(@AppScope protected val context: Context) {
    /**
     * Creates view holder with provided [ViewGroup].
     */
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
