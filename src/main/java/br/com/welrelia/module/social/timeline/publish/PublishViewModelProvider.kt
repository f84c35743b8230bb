/*
 * Resolves the activity's PublishViewModel through Koin, as a function object suited to lazy
 * creation. Each call looks it up in the activity's ViewModelStore, so the instance lives as long
 * as that store.
 */
package br.com.welrelia.module.social.timeline.publish

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class PublishViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // A provided extras producer takes precedence over the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // With a null key, Koin picks the store key; the qualifier and parameter producer are
        // passed through unchanged.
        return resolveViewModel(
            PublishViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
