/*
 * Callback contract the adapter invokes when a failed-publish row is tapped or a bottom-sheet
 * option is chosen, passing the row position to redraw.
 */
package br.com.welrelia.module.social.timeline.publish.status

interface ActionStatus {

    enum class StatusActionsType {
        PUBLISH_FAILED
    }

    enum class PostActionsType {
        SAVE_DRAFT,
        CANCEL_PUBLISH,
        RETRY
    }

    fun clickAction(actionsPublishStatus: StatusActionsType, publishStatus: PublishStatus, positionToRedraw:Int)
    fun selectBottomSheetOption(postAction: PostActionsType, publishStatus: PublishStatus, positionToRedraw:Int)
}
