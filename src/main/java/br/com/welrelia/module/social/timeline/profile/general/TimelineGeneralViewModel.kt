/*
 * Loads timeline posts for an alias by running GetTimelineUseCase in the ViewModel's coroutine
 * scope. The support, notify, denounce and delete use cases are passed unchanged to the
 * TimelineViewModel base. loadPosts is the only member it overrides, and it reports back through
 * the base's onStart and onNext.
 */
package br.com.welrelia.module.social.timeline.profile.general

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

open class TimelineGeneralViewModel(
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
     * Arguments are copied in order into GetTimelineUseCase.Params, with the application first and
     * a fixed false between fields and expand. A null lastPostId, order or fields is passed on as
     * null.
     */
    override fun loadPosts(
        alias: String,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int,
        fields: List<String>?,
        expand: List<String>
    ) {
        // The launched coroutine belongs to viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            // The first lambda forwards to onStart and the second passes its argument to onNext.
            getTimelinePostsUseCase.execute(
                GetTimelineUseCase.Params(
                    getApplication<Application>(), alias, lastPostId, order, pageSize, fields, false, expand
                ),
                { onStart() },
                { onNext(it) },
                { }
            )
        }
    }
}
