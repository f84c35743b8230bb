/*
 * Records REMOVE_POST in listActions, then sends CloseScreen, both on the main dispatcher. These
 * are the same steps as deletePostOnMain.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.timeline.ActionsToPostType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsHeaderViewModel.denouncePostOnMain() {
    withContext(Dispatchers.Main) {
        listActions.add(ActionsToPostType.REMOVE_POST)

        sendAction(PostDetailsHeaderViewModel.Action.CloseScreen)
    }
}
