/*
 * Follower-list view model. loadUsers fetches one page of the current alias's followers through
 * GetFollowersUseCase and feeds the start and each emitted response into the inherited onStart and
 * onNext handlers. The follow, unfollow, pending-request and favorite use cases go straight to
 * UsersViewModel. The unfollow hooks update the user's relation in place.
 */
package br.com.welrelia.module.social.lists.users.follower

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

class UserFollowersViewModel(
    application: Application,
    private val getFollowersUseCase: GetFollowersUseCase,
    followUserUseCase: FollowUserUseCase,
    unFollowUserUseCase: UnFollowUserUseCase,
    cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    favoriteUserUseCase: FavoriteUserUseCase,
    removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : UsersViewModel(application, followUserUseCase, unFollowUserUseCase, cancelRequestPendingUserUseCase, favoriteUserUseCase, removeFavoriteUserUseCase) {

    override fun loadUsers(patternSearch: String, page: Int, pageSize: Int) {

        viewModelScope.launch {
            // Runs in viewModelScope, so clearing the view model cancels the fetch. Alias is
            // inherited state, and patternSearch becomes the name filter. Order and fields keep
            // their Params defaults.
            getFollowersUseCase.execute(GetFollowersUseCase.Params(getApplication(), alias, patternSearch, page, pageSize),
                onStart = { onStart() },
                onNext = { onNext(it) },
                onError = {  }
            )
        }
    }

    /**
     * The user at that position stays in the follower list and is only marked as not related.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        updateUserToNotRelated(positionToRemove)
    }

    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        // Marks the user at positionToAdd as related again, reversing setActionPreUnFollow.
        updateUserToRelated(positionToAdd)
    }
}
