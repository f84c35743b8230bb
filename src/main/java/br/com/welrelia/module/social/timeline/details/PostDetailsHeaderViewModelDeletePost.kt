/*
 * Records REMOVE_POST in listActions, then sends CloseScreen, both on the main dispatcher.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.timeline.ActionsToPostType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsHeaderViewModel.deletePostOnMain() {
    withContext(Dispatchers.Main) {
        // The action goes into listActions before CloseScreen is sent.
        listActions.add(ActionsToPostType.REMOVE_POST)

        sendAction(PostDetailsHeaderViewModel.Action.CloseScreen)
    }
}
