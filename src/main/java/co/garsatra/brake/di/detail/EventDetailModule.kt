/*
 * Binds DetailService as the IDetailService implementation and adds DetailViewModel to the
 * ViewModel multibinding map under its class key, so a factory can create it by class.
 */
package co.garsatra.brake.di.detail

import androidx.lifecycle.ViewModel
import co.garsatra.brake.data.detail.DetailService
import co.garsatra.brake.data.detail.IDetailService
import co.garsatra.brake.ui.detail.DetailViewModel
import co.garsatra.track.common.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class EventDetailModule {
    @Binds
    abstract fun bindService(
        detailService: DetailService
    ): IDetailService

    @ViewModelKey(DetailViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindDetailLandingViewModel(
        viewModel: DetailViewModel
    ): ViewModel
}
