/*
 * Forwards the context and both version numbers to the data source's read-external-storage
 * permission check and returns its Flow of ContentPermission unchanged, keeping no state beyond
 * the data source reference.
 */
package br.com.welrelia.module.social.image.selection

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow

class CheckReadStoragePermissionUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ContentPermission, CheckReadStoragePermissionUseCase.Params>() {

    data class Params(
        val context: Context,
        val sdkVersion: Int,
        val buildVersionCode: Int
    )

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ContentPermission> =
        socialRepository.checkReadExternalStoragePermission(params.context, params.sdkVersion, params.buildVersionCode)
}
