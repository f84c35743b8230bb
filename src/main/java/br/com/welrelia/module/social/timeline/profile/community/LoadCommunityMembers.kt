/*
 * Fetches one page of a community's members and sends it with the community loaded earlier as a
 * LoadSuccess action.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.app.Application
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.User
import sdk.welrelia.com.core.rest.ApiResponse

internal class LoadCommunityMembers(
    private val model: CommunityProfileViewModel,
    private val response: ApiResponse<Community>,
    private val users: ArrayList<User>
) {

    suspend fun run() {
        // Alias, page and page size are read from the view model, not passed in.
        val params = GetCommunityMembersUseCase.Params(model.getApplication<Application>(), model.alias, model.pageMembers, model.pageSizeMembers)
        // With empty onStart and onError, a failed fetch sends nothing; a non-Success response
        // still sends LoadSuccess with users unchanged.
        model.getCommunityMembersUseCase.execute(params, onStart = {
        }, onNext = { membersResponse ->
            (membersResponse as? ApiResponse.Success)?.let { pm ->
                pm.data.items?.let { users.addAll(it) }
            }

            // The community itself comes from the earlier load, not from the members response
            model.sendAction(CommunityProfileViewModel.Action.LoadSuccess((response as ApiResponse.Success).data, users))
        }, onError = {
        })
    }
}
