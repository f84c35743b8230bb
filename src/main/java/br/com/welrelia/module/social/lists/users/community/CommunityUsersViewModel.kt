/*
 * Adapts UsersViewModel to list community members. Each page request runs GetCommunityUsersUseCase
 * inside viewModelScope. The use case's start and next callbacks are forwarded to the base class's
 * onStart and onNext. The follow and favourite use cases pass straight through to the parent. The
 * two unfollow hooks first remove a user from listUsers and later put it back at the same index,
 * sending UserChangeState after each change.
 */
package br.com.welrelia.module.social.lists.users.community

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

class CommunityUsersViewModel(
        application: Application,
        private val getCommunityUsersUseCase: GetCommunityUsersUseCase,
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

    /**
     * patternSearch is not put into Params, so search text does not narrow this request.
     */
    override fun loadUsers(patternSearch: String,
                           page: Int,
                           pageSize: Int) {

        // The coroutine belongs to viewModelScope, so clearing the view model cancels any request
        // still in flight.
        viewModelScope.launch {

            // order and fields keep their defaults: sorted by name, with an empty field list.
            val params = GetCommunityUsersUseCase.Params(
                    context = getApplication(),
                    alias = alias,
                    page = page,
                    pageSize = pageSize)

            getCommunityUsersUseCase.execute(
                    params = params,
                    onStart = { onStart() },
                    onNext = { onNext(it) },
                    onError = {
                        return@execute
                    }
            )
        }
    }


    /**
     * Removes the entry before the unfollow result arrives. The position must be a valid index
     * into listUsers.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        listUsers.removeAt(positionToRemove)
        sendAction(Action.UserChangeState)
    }

    /**
     * Puts the user back at its old index, which may be at most listUsers.size.
     */
    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        listUsers.add(positionToAdd, user)
        sendAction(Action.UserChangeState)
    }
}
