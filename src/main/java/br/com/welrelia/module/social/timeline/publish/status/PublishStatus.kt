/*
 * Pairs a draft with its publish state; id defaults to the draft's id.
 */
package br.com.welrelia.module.social.timeline.publish.status

import br.com.welrelia.module.social.draft.PostDraft

data class PublishStatus(var status: PublishStatusType, var postDraft: PostDraft, var id: String = postDraft.id)
