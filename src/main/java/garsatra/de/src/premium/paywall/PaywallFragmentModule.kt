/*
 * Empty Dagger module that declares no bindings.
 */
package garsatra.de.src.premium.paywall

import dagger.Module

@Module
class PaywallFragmentModule
