/*
 * Forwards the context to the data source's gallery permission check and returns its Flow of
 * ContentPermission unchanged, adding no logic of its own.
 */
package br.com.welrelia.module.social.image.selection

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow

class CheckGalleryPermissionUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ContentPermission, CheckGalleryPermissionUseCase.Params>() {

    data class Params(val context: Context)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ContentPermission> =
        socialRepository.checkGalleryPermission(params.context)
}
