/*
 * Loads the users who liked a post, page by page, through GetUserLikesUseCase, and edits the
 * shared listUsers when a user is unfollowed. Follow and favorite handling is reused from
 * UsersViewModel. Each load runs in viewModelScope, so it is cancelled when the view model is
 * cleared. Start and next events go to the base class handlers, while the error callback does
 * nothing.
 */
package br.com.welrelia.module.social.lists.users.like

import android.app.Application

import androidx.lifecycle.viewModelScope

import br.com.welrelia.module.social.lists.users.CancelRequestPendingUserUseCase
import br.com.welrelia.module.social.lists.users.FavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.FollowUserUseCase
import br.com.welrelia.module.social.lists.users.RemoveFavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.UnFollowUserUseCase
import br.com.welrelia.module.social.lists.users.UsersViewModel
import br.com.welrelia.module.social.api.model.User

import kotlinx.coroutines.launch

class UserLikesViewModel(
    application: Application,
    private val getUserLikesUseCase: GetUserLikesUseCase,
    followUserCase: FollowUserUseCase,
    unFollowUserUseCase: UnFollowUserUseCase,
    cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    favoriteUserUseCase: FavoriteUserUseCase,
    removeFavoriteUserUseCase: RemoveFavoriteUserUseCase

) : UsersViewModel(
    application, followUserCase, unFollowUserUseCase, cancelRequestPendingUserUseCase,
    favoriteUserUseCase, removeFavoriteUserUseCase
) {

    override fun loadUsers(postId: Long, page: Int, pageSize: Int) {
        viewModelScope.launch {
            // Params gets the application as its Context and keeps the default name ordering.
            getUserLikesUseCase.execute(
                GetUserLikesUseCase.Params(getApplication(), postId, page, pageSize),
                onStart = { onStart() },
                onNext = { onNext(it) },
                onError = { })
        }
    }

    /**
     * Removes the row at the given position and signals a state change. setActionPosUnFollow
     * reinserts a user at a given index, so both indices must lie within the bounds of listUsers.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        listUsers.removeAt(positionToRemove)
        sendAction(Action.UserChangeState)
    }

    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        listUsers.add(positionToAdd, user)
        sendAction(Action.UserChangeState)
    }
}
