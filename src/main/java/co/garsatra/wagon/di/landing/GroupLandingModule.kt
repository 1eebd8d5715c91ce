/*
 * Wires the landing screen: LandingViewModel goes into the ViewModel multibinding map under its
 * class key, and requests for ILandingService resolve to Service.
 */
package co.garsatra.wagon.di.landing

import androidx.lifecycle.ViewModel
import co.garsatra.track.common.ui.viewmodel.ViewModelKey
import co.garsatra.wagon.data.Service
import co.garsatra.wagon.data.landing.ILandingService
import co.garsatra.wagon.ui.landing.LandingViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class GroupLandingModule {

    @Binds
    @IntoMap
    @ViewModelKey(LandingViewModel::class)
    abstract fun bindGroupLandingViewModel(viewModel: LandingViewModel): ViewModel

    /**
     * To swap the service implementation for this screen, change only this binding.
     */
    @Binds
    abstract fun bindService(service: Service): ILandingService
}
