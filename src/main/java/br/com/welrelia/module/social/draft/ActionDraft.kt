/*
 * Callback that receives an action on a draft at a list position.
 */
package br.com.welrelia.module.social.draft

interface ActionDraft {
    fun clickAction(draftActionType: DraftActionType, postDraft: PostDraft, positionToRedraw: Int)
}
