package co.garsatra.track.common.ui.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory

import javax.inject.Inject

/**
 * Custom Adapter that is dumb to provided data. Expected that data being
 * populated is not forcing the adapter to need dynamic counts or direct
 * view configuration (other than visibility).
 */
class RecyclerViewAdapter @Inject constructor(
        private val binderMap: Map<Int, @JvmSuppressWildcards ViewHolderBinder>,
        private val factoryMap: Map<Int, @JvmSuppressWildcards ViewHolderFactory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val modelItems = ArrayList<DisplayableItem<Any>>()

    /**
     * Receives collection of models and binds them to the adapter.
     */
    fun update(items: List<DisplayableItem<Any>>) {
        updateAllItems(items)
    }

    /**
     * Allows for external problem solving of items/edits not being
     * configured alone by the adapter directly.
     */
    fun getItemAtPosition(position: Int): DisplayableItem<Any> {
        // Position must be within 0 until itemCount, or this throws.
        return this.modelItems[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws when no factory is registered for viewType, so every type used in items
        // needs a factory entry.
        val holder = factoryMap[viewType]!!.createViewHolder(parent)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A type with no binder is skipped, leaving the holder unbound.
        binderMap[modelItems[position].type]?.bind(holder, modelItems[position])
    }

    override fun getItemCount(): Int = modelItems.count()

    override fun getItemViewType(position: Int): Int = modelItems[position].type

    /**
     * Simple function that can replace all data while also
     * updating the adapter.
     */
    private fun updateAllItems(items: List<DisplayableItem<Any>>) {
        updateItemsInModel(items)
        // The whole list is replaced and redrawn on every update, with no per-item change
        // notifications.
        notifyDataSetChanged()
    }

    /**
     * Inner function that clears data and adds items to the models
     * collection.
     */
    private fun updateItemsInModel(models: List<DisplayableItem<Any>>) {
        modelItems.clear()
        // The items are copied into this list, so later changes to the caller's list are not seen.
        modelItems.addAll(models)
    }
}
