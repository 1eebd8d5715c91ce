/*
 * Registers recycler view-holder binders and factories into Dagger maps keyed by an int, so code
 * that injects Map<Int, ViewHolderBinder> or Map<Int, ViewHolderFactory> can choose a pair by item
 * type.
 */
package co.garsatra.wagon.di.landing

import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import co.garsatra.wagon.ui.landing.viewholder.EmptyViewHolder
import co.garsatra.wagon.ui.landing.viewholder.LandingViewHolder
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module
abstract class GroupLandingFragmentModule {

    /**
     * Key 1 matches the type that LandingMapper gives its items, and key 0 matches EmptyMapper's
     * type, so these keys must stay in step with those mappers.
     */
    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindLandingViewHolderBinder(binder: LandingViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindEmptyViewHolderBinder(binder: EmptyViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindLandingViewHolderFactory(factory: LandingViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindEmptyViewHolderFactory(factory: EmptyViewHolder.Factory): ViewHolderFactory
}
