/*
 * Provides the all-users list for UsersFragment by loading pages through GetUsersUseCase and
 * handling unfollow by updating rows in place. The follow, favorite and cancel-request use cases
 * are only passed on to UsersViewModel.
 */
package br.com.welrelia.module.social.lists.users.all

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

/**
 * View Model responsible to call methods useCases from User and implement callbacks
 *
 * @property getUsersUseCase use case to do a get to list of Users
 */
class UserAllViewModel(
    application: Application,
    private val getUsersUseCase: GetUsersUseCase,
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
     * Searches by name with no alias, favorite or relation filter, ordered by name and then
     * favorite; onStart runs first, each emission goes to onNext, and errors are ignored.
     */
    override fun loadUsers(patternSearch: String, page: Int, pageSize: Int) {
        viewModelScope.launch {
            getUsersUseCase.execute(
                GetUsersUseCase.Params(
                    getApplication(),
                    null,
                    null,
                    patternSearch,
                    page,
                    pageSize,
                    listOf("name", "favorite"),
                    relationStatus = null
                ),
                { onStart() },
                { onNext(it) },
                {}
            )
        }
    }

    /**
     * The row stays in the list and is only marked as not related.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        updateUserToNotRelated(positionToRemove)
    }

    /**
     * Marks the row at positionToAdd as related again.
     */
    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        updateUserToRelated(positionToAdd)
    }
}
