/*
 * Supplies the post-loading step for a user's timeline, while the shared post actions (support,
 * notify, denounce, delete) are passed unchanged to TimelineViewModel. loadPosts builds
 * GetPostsUseCase params from its arguments plus the application context. It runs the use case in
 * viewModelScope, feeding its start and each emitted result back into the base class's onStart and
 * onNext.
 */
package br.com.welrelia.module.social.timeline.profile.user

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.timeline.profile.GetPostsUseCase
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
open class TimelineUserViewModel(
        application: Application,
        private val getPostsUseCase: GetPostsUseCase,
        supportPostUseCase: SupportPostUseCase,
        deleteSupportPostUseCase: DeleteSupportPostUseCase,
        notifyPostUseCase: NotifyPostUseCase,
        deleteNotifyPostUseCase: DeleteNotifyPostUseCase,
        denouncePostUseCase: DenouncePostUseCase,
        deletePostUseCase: DeletePostUseCase
) :
    TimelineViewModel(
            application,
            supportPostUseCase,
            deleteSupportPostUseCase,
            notifyPostUseCase,
            deleteNotifyPostUseCase,
            denouncePostUseCase,
            deletePostUseCase
    ) {

    /**
     * lastPostId, order and fields may be null and are passed on as they are, while pageSize and
     * expand are always given.
     */
    override fun loadPosts(
            alias: String,
            lastPostId: Long?,
            order: List<String>?,
            pageSize: Int,
            fields: List<String>?,
            expand: List<String>
    ){
        // Launching in viewModelScope ties the request to this view model, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            getPostsUseCase.execute(
                    GetPostsUseCase.Params(getApplication<Application>(), alias, lastPostId, order, pageSize, fields, expand),
                    onStart = { onStart() },
                    onNext = { onNext(it) },
                    onError = { }
            )
        }
    }
}
