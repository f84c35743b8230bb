/*
 * Forwards the context and both version numbers to the data source's camera permission check and
 * returns its Flow of ContentPermission unchanged. It holds no state beyond the data source
 * reference.
 */
package br.com.welrelia.module.social.image.selection

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow

class CheckCameraPermissionUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ContentPermission, CheckCameraPermissionUseCase.Params>() {

    /**
     * The two ints are passed to the data source exactly as given.
     */
    data class Params(
        val context: Context,
        val sdkVersion: Int,
        val buildVersionCode: Int
    )

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ContentPermission> =
        socialRepository.checkCameraPermission(params.context, params.sdkVersion, params.buildVersionCode)
}
