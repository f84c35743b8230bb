/*
 * Declares a Koin module that registers a single singleton definition.
 */
package br.com.welrelia.module.social.di

import org.koin.dsl.module

val androidModule = module {
    single { this }
}
