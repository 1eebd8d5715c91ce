/*
 * Registers the detail screen's view holder factories and binders into two Dagger maps keyed by
 * Int view type, so a recycler can look up both halves for an item by its type.
 */
package co.garsatra.brake.di.detail

import co.garsatra.brake.ui.detail.viewholder.detail.DetailViewHolder
import co.garsatra.brake.ui.detail.viewholder.empty.EmptyViewHolder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module
internal abstract class EventDetailFragmentModule {
    /**
     * Key 0 pairs the empty-state factory and binder; key 1 pairs the detail card, matching the
     * type 1 that DetailMapper passes to toDisplayableItem.
     */
    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindEmptyViewHolderFactory(factory: EmptyViewHolder.Factory)
            : ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindEmptyViewHolderBinder(viewHolder: EmptyViewHolder.Binder)
            : ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindDetailViewHolderFactory(factory: DetailViewHolder.Factory)
            : ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindDetailViewHolderBinder(viewHolder: DetailViewHolder.Binder)
            : ViewHolderBinder
}
