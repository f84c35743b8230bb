/*
 * Timeline list rows: posts keyed by their id, or 0 when the id is absent, plus one footer object
 * with id -1.
 */
package br.com.welrelia.module.social.timeline.profile

import br.com.welrelia.module.social.api.model.PostResponse

sealed class TimelineDataItem {
    abstract val id: Long

    data class TimelineItem(val timeline: PostResponse) : TimelineDataItem() {
        override val id = timeline.id ?: 0L
    }

    object Footer : TimelineDataItem() {
        override val id = -1L
    }
}
