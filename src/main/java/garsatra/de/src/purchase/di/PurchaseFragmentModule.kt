/*
 * Abstract Dagger module that declares no bindings.
 */
package garsatra.de.src.purchase.di

import dagger.Module

@Module
abstract class PurchaseFragmentModule
