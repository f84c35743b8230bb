/*
 * Presents one process-wide terms repository built from a local and a remote
 * TermsRepositoryAction, and every interface call is forwarded to the remote one. Each call passes
 * the caller's context, CompositeDisposable and LiveData through unchanged, so results reach the
 * caller by the same LiveData it supplied. getInstance creates the instance once, and
 * destroyInstance clears it so a later getInstance builds a new one.
 */
package br.com.welrelia.lgpd.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.`object`.ConsentTermsReturn

import io.reactivex.disposables.CompositeDisposable

class TermsRepository(
    private val localTermsRepository: TermsRepositoryAction,
    val remoteTermsRepository: TermsRepositoryAction
) : TermsRepositoryAction {



    companion object {
        private var INSTANCE: TermsRepository? = null

        /**
         * Double-checked creation: the first read skips the lock once an instance exists, and the
         * second read inside the lock stops two threads from both building one. Arguments are
         * ignored after the first call, so passing other repositories later still returns the
         * first instance.
         */
        @JvmStatic
        fun getInstance(
            localRepository: TermsRepositoryAction,
            remoteRepository: TermsRepositoryAction
        )
                : TermsRepository= INSTANCE ?: synchronized(TermsRepository::class.java) {
            INSTANCE ?: TermsRepository(
                localRepository,
                remoteRepository
            ).also { INSTANCE = it }
        }



        /**
         * After this the next getInstance builds a fresh repository from the arguments it is given
         * at that point.
         */
        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    override fun getConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<ConsentTermsReturn>>
    ) {
        remoteTermsRepository.getConsentTerms(context,compositeDisposable,apiResponse)
    }

    override fun getDocumentUrl(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<String>>,
        documentId: String
    ) {
        remoteTermsRepository.getDocumentUrl(context,compositeDisposable,apiResponse,documentId)
    }

    override fun acceptConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<Boolean>>
    ) {
        remoteTermsRepository.acceptConsentTerms(context,compositeDisposable,apiResponse)
    }
}
