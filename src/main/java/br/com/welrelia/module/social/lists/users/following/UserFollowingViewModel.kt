/*
 * Supplies following-list loading and local list edits for the shared UsersViewModel. loadUsers
 * launches GetFollowingUseCase in viewModelScope and sends its start and each emission to the
 * inherited onStart and onNext handlers. The follow, favorite and cancel use cases are only passed
 * up to the base class.
 */
package br.com.welrelia.module.social.lists.users.following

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

class UserFollowingViewModel(
    application: Application,
    private val getFollowingUseCase: GetFollowingUseCase,
    followUserUseCase: FollowUserUseCase,
    unFollowUserUseCase: UnFollowUserUseCase,
    cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    favoriteUserUseCase: FavoriteUserUseCase,
    removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : UsersViewModel(
    application,  followUserUseCase, unFollowUserUseCase, cancelRequestPendingUserUseCase,
    favoriteUserUseCase,
    removeFavoriteUserUseCase
) {

    /**
     * The search pattern becomes the name filter. Order and fields keep the Params defaults, so
     * results stay ordered by name.
     */
    override fun loadUsers(patternSearch: String, page: Int, pageSize: Int) {
        viewModelScope.launch {
            getFollowingUseCase.execute(
                params = GetFollowingUseCase.Params(
                    getApplication(),
                    alias,
                    patternSearch,
                    page,
                    pageSize
                ),
                onStart = { onStart() },
                onNext = { onNext(it) },
                onComplete = {}
            )
        }
    }


    /**
     * removeAt is not guarded, so an index outside listUsers throws IndexOutOfBoundsException
     * before any action is sent.
     */
    override fun setActionPreUnFollow(positionToRemove: Int) {
        listUsers.removeAt(positionToRemove)
        sendAction(Action.UserChangeState)
    }

    /**
     * add accepts positions from 0 up to the current list size, where a size-valued index appends
     * the user; any larger index throws.
     */
    override fun setActionPosUnFollow(positionToAdd: Int, user: User) {
        listUsers.add(positionToAdd, user)
        sendAction(Action.UserChangeState)
    }

}
