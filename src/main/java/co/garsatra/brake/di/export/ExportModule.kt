/*
 * Binds ExportService as the IExportService implementation and adds ExportViewModel to the
 * ViewModel multibinding map under its class key, so a factory can create it by class.
 */
package co.garsatra.brake.di.export

import androidx.lifecycle.ViewModel
import co.garsatra.brake.data.export.ExportService
import co.garsatra.brake.data.export.IExportService
import co.garsatra.brake.ui.export.ExportViewModel
import co.garsatra.track.common.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ExportModule {
    @Binds
    abstract fun bindService(
        exportService: ExportService
    ): IExportService

    @ViewModelKey(ExportViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindExportLandingViewModel(
        viewModel: ExportViewModel
    ): ViewModel
}
