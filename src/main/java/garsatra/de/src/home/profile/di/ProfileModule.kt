package garsatra.de.src.home.profile.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.legacy.view.profile.ProfileFragment

@Module
abstract class ProfileModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    abstract fun bindProfileFragment(): ProfileFragment
}
