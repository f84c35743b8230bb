/*
 * Wraps the data source's user image upload as a use case: buildUseCaseFlowable passes the
 * context, the alias and the local image path to uploadUserImage and returns its flow of raw
 * response bodies.
 */
package br.com.welrelia.module.social.timeline.profile.user

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

class UploadPhotoUseCase(private val socialRepository: SocialDataSource)  : FlowableUseCase<ApiResponse<ResponseBody>, UploadPhotoUseCase.Params>() {

    data class Params(val context: Context, val alias: String, val imagePath: String)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.uploadUserImage(params.context, params.alias, params.imagePath)
    }
}
