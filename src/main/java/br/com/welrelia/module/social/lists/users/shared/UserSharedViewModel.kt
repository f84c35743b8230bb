/*
 * Feeds the shared-users list to the base users screen: loadUsers runs GetUserSharedUseCase in
 * viewModelScope and hands the start signal and each result to the base onStart and onNext. The
 * follow and favorite use cases go straight to UsersViewModel, and the unfollow hooks edit
 * listUsers in place.
 */
package br.com.welrelia.module.social.lists.users.shared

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

class UserSharedViewModel(
    app: Application,
    private val getUserSharedUseCase: GetUserSharedUseCase,
    followUserUseCase: FollowUserUseCase,
    unFollowUserUseCase: UnFollowUserUseCase,
    cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    favoriteUserUseCase: FavoriteUserUseCase,
    removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : UsersViewModel(
    app,
    followUserUseCase,
    unFollowUserUseCase,
    cancelRequestPendingUserUseCase,
    favoriteUserUseCase,
    removeFavoriteUserUseCase
) {

    override fun loadUsers(postId: Long, page: Int, pageSize: Int) {
        viewModelScope.launch {
            // Order keeps its default of name, and the third callback does nothing.
            getUserSharedUseCase.execute(
                GetUserSharedUseCase.Params(getApplication(), postId, page, pageSize),
                { onStart() },
                { onNext(it) },
                {}
            )
        }
    }

    /**
     * Removes the user at this position; setActionPosUnFollow can put the user back at the same
     * index, so removing and re-adding at 2 restores the original order.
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
