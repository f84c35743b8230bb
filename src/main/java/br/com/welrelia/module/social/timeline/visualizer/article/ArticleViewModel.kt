/*
 * Builds the web address of an article and reports the outcome as actions that onReduceState turns
 * into view states. A caller sets either articleFullUrl or both communityId and articleId, then
 * calls loadArticle or retryLoadArticle. Each reduced state is built fresh, so any field an action
 * does not set falls back to its ViewState default.
 */
package br.com.welrelia.module.social.timeline.visualizer.article

import android.app.Application
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.utils.ConnectionUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils

class ArticleViewModel(private val application: Application) :
    BaseViewModel<ArticleViewModel.ViewState, ArticleViewModel.Action>(application, ArticleViewModel.ViewState()) {


    /**
     * Holds the last built address, which onReduceState reads for a success; it stays unset until
     * a load succeeds.
     */
    private lateinit var articleUrl: String
    /**
     * communityId and articleId are used only as a pair, and only when articleFullUrl is null.
     */
    var communityId: String? = null
    var articleId: Long? = null
    var articleFullUrl: String? = null
    var articleReady = false

    fun loadArticle() {
        articleReady = false
        if (!ConnectionUtils.isConnect(application)) {
            val errorMsg = application.resources.getString(R.string.error_timeline_connection_message)
            sendAction(Action.WithoutConnection(errorMsg))
            return
        }

        val server = SdkUserDataUtils.getServerLoggedLocal(application)
        val tenant = SdkUserDataUtils.getTenantLoggedLocal(application)
        // Because && binds tighter than ||, an id pair missing a value still passes if
        // articleFullUrl is set; only a missing server, a missing tenant, or having neither source
        // fails.
        if (server == null || tenant == null || (communityId == null || articleId == null) && articleFullUrl == null) {
            val errorMsg = application.resources.getString(R.string.genericArticleError)
            sendAction(Action.ArticleUrlFail(messageError = errorMsg))
        } else {
            // A given article path is always opened in the full article view
            val articleUrl = articleFullUrl?.let {
                // The path is appended directly to the server URL, so it must begin with a slash.
                // For example, "/x/articleview/5" becomes ".../x/fullarticleview/5".
                val baseUrl = server.url +  articleFullUrl
                if (baseUrl.contains("fullarticleview")) baseUrl else baseUrl.replace(
                    "articleview",
                    "fullarticleview"
                )
            } ?: server.url + "/portal/p/" + tenant.code + "/fullarticleview/$communityId/$articleId"
            // This must run before the action is sent, because the reducer reads this field rather
            // than the action's documentUrl.
            this.articleUrl = addRemoveSociableParam(articleUrl)
            sendAction(Action.ArticleUrlSuccess(this.articleUrl))
        }
    }

    private fun addRemoveSociableParam(articleUrl: String): String {
        val paramToHideSociable = "showSociable=false"
        // The separator depends on whether a query already exists: "a?b=1" becomes
        // "a?b=1&showSociable=false", while "a" becomes "a?showSociable=false".
        return if (articleUrl.contains("?")) {
            "$articleUrl&$paramToHideSociable"
        } else {
            "$articleUrl?$paramToHideSociable"
        }
    }

    fun retryLoadArticle() {
        loadArticle()
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.InitialState -> ViewState(isLoadingShimmer = true)
            is Action.ArticleUrlSuccess -> ViewState(
                isLoadingShimmer = false,
                articleUrl = articleUrl,
                updateLayout = true
            )
            is Action.ArticleUrlFail -> ViewState(
                isLoadingShimmer = false,
                expiredToken = viewAction.expiredToken,
                containerErrorVisible = true,
                messageError = viewAction.messageError
            )
            is Action.WithoutConnection -> ViewState(
                isLoadingShimmer = false,
                containerErrorVisible = true,
                messageError = viewAction.messageError
            )
        }
    }

    sealed class Action : BaseAction {
        object InitialState : Action()
        class ArticleUrlSuccess(val documentUrl: String) : Action()
        /**
         * expiredToken defaults to false, and loadArticle never sets it.
         */
        class ArticleUrlFail(val expiredToken: Boolean = false, val messageError: String) : Action()
        class WithoutConnection (val messageError: String) : Action()
    }

    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val expiredToken: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val articleUrl: String = "",
        val updateLayout: Boolean = false
        ) : BaseViewState
}
