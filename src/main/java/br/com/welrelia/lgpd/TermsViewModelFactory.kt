/*
 * Builds TermsViewModel for ViewModelProvider, taking the repository from Injection and the
 * CompositeDisposable passed in by the activity. Asking for any other class throws.
 */
package br.com.welrelia.lgpd

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.welrelia.utils.Injection

import io.reactivex.disposables.CompositeDisposable

class TermsViewModelFactory(
    private val application: Application,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts TermsViewModel or any supertype of it, which makes the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(TermsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TermsViewModel(
                application,
                Injection.provideTermsRepository(),
                compositeDisposable
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
