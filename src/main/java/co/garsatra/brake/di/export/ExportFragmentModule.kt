/*
 * Registers the export screen's single view holder factory and binder under Int key 0 in Dagger
 * maps, so only view type 0 resolves to a holder from this module.
 */
package co.garsatra.brake.di.export

import co.garsatra.brake.ui.export.viewholder.ExportViewHolder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderBinder
import co.garsatra.track.common.ui.recycler.viewholder.ViewHolderFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module
internal abstract class ExportFragmentModule {
    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindExportViewHolderFactory(factory: ExportViewHolder.Factory)
            : ViewHolderFactory

    @Binds
    @IntoMap
    @IntKey(0)
    internal abstract fun bindExportViewHolderBinder(viewHolder: ExportViewHolder.Binder)
            : ViewHolderBinder
}
