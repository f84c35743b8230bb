/*
 * Loads community timeline pages through GetTimelineUseCase. The support, notify, denounce and
 * delete use cases are passed straight to TimelineViewModel, which owns those actions. The only
 * override is loadPosts, which runs the fetch in viewModelScope, so it is cancelled when the view
 * model is cleared. The use case's start and result callbacks are routed to the parent's onStart
 * and onNext.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.app.Application

import androidx.lifecycle.viewModelScope

import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.timeline.profile.GetTimelineUseCase
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel

import kotlinx.coroutines.launch

/**
 * Only getTimelinePostsUseCase is kept as a property here; every other use case goes directly to
 * the superclass constructor.
 */
internal open class TimelineCommunityViewModel(
    application: Application,
    private val getTimelinePostsUseCase: GetTimelineUseCase,
    supportPostUseCase: SupportPostUseCase,
    deleteSupportPostUseCase: DeleteSupportPostUseCase,
    notifyPostUseCase: NotifyPostUseCase,
    deleteNotifyPostUseCase: DeleteNotifyPostUseCase,
    denouncePostUseCase: DenouncePostUseCase,
    deletePostUseCase: DeletePostUseCase
) : TimelineViewModel(
    application,
    supportPostUseCase,
    deleteSupportPostUseCase,
    notifyPostUseCase,
    deleteNotifyPostUseCase,
    denouncePostUseCase,
    deletePostUseCase
) {

    /**
     * Arguments are passed unchanged and in the same order into GetTimelineUseCase.Params, with
     * getApplication() first.
     */
    override fun loadPosts(
        alias: String,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int,
        fields: List<String>?,
        expand: List<String>
    ) {
        viewModelScope.launch {
            // A literal false fills the slot between fields and expand; its meaning is set by
            // GetTimelineUseCase.Params. The third callback is empty, so this method forwards only
            // the start signal and the responses.
            getTimelinePostsUseCase.execute(
                GetTimelineUseCase.Params(
                    getApplication(),
                    alias,
                    lastPostId,
                    order,
                    pageSize,
                    fields,
                    false,
                    expand
                ),
                { onStart() },
                { response ->
                    onNext(response)
                },
                { }
            )
        }
    }

}
