/*
 * Empty Dagger module that serves as the welcome activity injector's module list.
 */
package garsatra.de.src.legacy.util.di

import dagger.Module

@Module
class WelcomeActivityModule
