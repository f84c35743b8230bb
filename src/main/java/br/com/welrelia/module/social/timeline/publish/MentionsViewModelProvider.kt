/*
 * Resolves the activity's MentionsViewModel through Koin, as a function object that can be handed
 * to a lazy delegate. Because each call goes through the activity's ViewModelStore, the view model
 * is kept in that store rather than rebuilt each time.
 */
package br.com.welrelia.module.social.timeline.publish

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import br.com.welrelia.module.social.timeline.publish.mention.MentionsViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MentionsViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Extras from the caller win; when there is no producer, the activity's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // A null key leaves the store key to Koin's default, while the qualifier and parameters
        // pass through exactly as given.
        return resolveViewModel(
            MentionsViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
