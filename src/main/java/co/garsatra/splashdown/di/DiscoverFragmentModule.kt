/*
 * Registers the view holders for one screen with Dagger, adding each one's factory and binder into
 * two separate Int-keyed maps: one of ViewHolderFactory and one of ViewHolderBinder. Every key
 * from 0 to 11 is used exactly once in each map, and the factory and binder under a key come from
 * the same view holder class. Code that injects both maps and looks them up with one Int therefore
 * gets a factory and a binder that belong together.
 */
package co.garsatra.splashdown.di

import co.garsatra.splashdown.ui.viewholder.carousel.large.card.CardLargeCarouselHolderViewHolder
import co.garsatra.splashdown.ui.viewholder.carousel.large.common.LargeCarouselItemViewHolder
import co.garsatra.splashdown.ui.viewholder.collection.three.card.CardThreeCollectionViewHolder
import co.garsatra.splashdown.ui.viewholder.empty.EmptyViewHolder
import co.garsatra.splashdown.ui.viewholder.grid.two.card.CardTwoGridHolderViewHolder
import co.garsatra.splashdown.ui.viewholder.grid.two.common.TwoGridItemViewHolder
import co.garsatra.splashdown.ui.viewholder.list.card.CardListItemViewHolder
import co.garsatra.splashdown.ui.viewholder.list.card.CardListTitleViewHolder
import co.garsatra.splashdown.ui.viewholder.list.flat.FlatListItemViewHolder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import co.garsatra.track.ui.viewmodel.Height48dpSpacerViewHolder
import co.garsatra.track.ui.viewmodel.Width12dpSpacerViewHolder
import co.garsatra.track.ui.viewmodel.Width8dpSpacerViewHolder

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module
abstract class DiscoverFragmentModule {

    /**
     * Key 0 goes into the factory map; the method below puts key 0 into the binder map for the
     * same class, and every later key follows this pairing.
     */
    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindLargeCarouselHolderViewHolderFactory(factory: CardLargeCarouselHolderViewHolder.Factory): ViewHolderFactory

    /**
     * This binder shares key 0 with the factory above, so changing one key without the other
     * splits the pair across two different view holders.
     */
    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindLargeCarouselHolderViewHolderBinder(binder: CardLargeCarouselHolderViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindLargeCarouselItemViewHolderFactory(factory: LargeCarouselItemViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(1)
    internal abstract fun bindLargeCarouselItemViewHolderBinder(binder: LargeCarouselItemViewHolder.Binder): ViewHolderBinder

    /**
     * Key 2 binds CardThreeCollectionViewHolder, whatever the method names say.
     */
    @Binds
    @IntoMap
    @IntKey(2)
    internal abstract fun bindTwoCardCollectionViewHolderFactory(factory: CardThreeCollectionViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(2)
    internal abstract fun bindTwoCardCollectionViewHolderBinder(binder: CardThreeCollectionViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(3)
    internal abstract fun bindEmptyViewHolderFactory(factory: EmptyViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(3)
    internal abstract fun bindEmptyViewHolderBinder(binder: EmptyViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(4)
    internal abstract fun bindCardTwoGridHolderViewHolderFactory(factory: CardTwoGridHolderViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(4)
    internal abstract fun bindCardTwoGridHolderViewHolderBinder(binder: CardTwoGridHolderViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(5)
    internal abstract fun bindTwoGridItemViewHolderFactory(factory: TwoGridItemViewHolder.Factory): ViewHolderFactory

    /**
     * Despite its name, this method fills key 5 of the binder map, not the factory map.
     */
    @Binds
    @IntoMap
    @IntKey(5)
    internal abstract fun bindLargeTwoGridItemViewHolderFactory(binder: TwoGridItemViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(6)
    internal abstract fun bindCardListItemViewHolderFactory(factory: CardListItemViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(6)
    internal abstract fun bindCardListItemViewHolderBinder(binder: CardListItemViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(7)
    internal abstract fun bindCardListTitleViewHolderFactory(factory: CardListTitleViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(7)
    internal abstract fun bindCardListTitleViewHolderBinder(binder: CardListTitleViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(8)
    internal abstract fun bindFlatListItemViewHolderFactory(factory: FlatListItemViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(8)
    internal abstract fun bindFlatListItemViewHolderBinder(binder: FlatListItemViewHolder.Binder): ViewHolderBinder

    /**
     * Key 9 holds Height48dpSpacerViewHolder under the method name bindSmallSpacer.
     */
    @Binds
    @IntoMap
    @IntKey(9)
    internal abstract fun bindSmallSpacerViewHolderFactory(factory: Height48dpSpacerViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(9)
    internal abstract fun bindSmallSpacerViewHolderBinder(binder: Height48dpSpacerViewHolder.Binder): ViewHolderBinder

    /**
     * Keys 10 and 11 hold the two width spacers, 12dp and 8dp, as separate entries.
     */
    @Binds
    @IntoMap
    @IntKey(10)
    internal abstract fun bindWidth12dpSpacerViewHolderViewHolderFactory(factory: Width12dpSpacerViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(10)
    internal abstract fun bindWidth12dpSpacerViewHolderViewHolderBinder(binder: Width12dpSpacerViewHolder.Binder): ViewHolderBinder

    @Binds
    @IntoMap
    @IntKey(11)
    internal abstract fun bindWidth8dpSpacerViewHolderFactory(factory: Width8dpSpacerViewHolder.Factory): ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(11)
    internal abstract fun bindWidth8dpSpacerViewHolderBinder(binder: Width8dpSpacerViewHolder.Binder): ViewHolderBinder

}
