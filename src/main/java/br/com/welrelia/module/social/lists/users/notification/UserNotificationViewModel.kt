/*
 * Feeds the shared users list with the users tied to one post and adjusts that list locally for
 * unfollowing. loadUsers launches the use case in viewModelScope and routes its start and each
 * result to the base class's onStart and onNext. The two unfollow hooks remove or reinsert a row
 * of listUsers at a given position, each followed by a UserChangeState action so the view redraws.
 */
package br.com.welrelia.module.social.lists.users.notification

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.CancelRequestPendingUserUseCase
import br.com.welrelia.module.social.lists.users.FavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.FollowUserUseCase
import br.com.welrelia.module.social.lists.users.RemoveFavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.UnFollowUserUseCase
import br.com.welrelia.module.social.lists.users.UsersViewModel
import kotlinx.coroutines.launch

class UserNotificationViewModel(
    application: Application,
    private val getUserNotificationsUseCase: GetUserNotificationsUseCase,
    followUserUseCase: FollowUserUseCase,
    unFollowUserUseCase: UnFollowUserUseCase,
    cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    favoriteUserUseCase: FavoriteUserUseCase,
    removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : UsersViewModel(
    application,
    followUserUseCase,
    unFollowUserUseCase,
    cancelRequestPendingUserUseCase,
    favoriteUserUseCase,
    removeFavoriteUserUseCase
) {

    override fun loadUsers(postId: Long, page: Int, pageSize: Int) {
        viewModelScope.launch {
            // Order is not passed, so results keep the default name order.
            val params = GetUserNotificationsUseCase.Params(
                getApplication(),
                postId,
                page,
                pageSize
            )
            // Errors are ignored here
            getUserNotificationsUseCase.execute(
                params, { onStart() }, { result -> onNext(result) }, {}
            )
        }
    }

    /**
     * positionToRemove must be a valid index, or removeAt throws.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        listUsers.removeAt(positionToRemove)
        sendAction(UsersViewModel.Action.UserChangeState)
    }

    /**
     * Reinserting at the index it was removed from restores the original order; positionToAdd may
     * range from 0 to the list size.
     */
    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        listUsers.add(positionToAdd, user)
        sendAction(UsersViewModel.Action.UserChangeState)
    }
}
