/*
 * Asks the data source for the device's videos using the given context and returns its Flow
 * unchanged. Video results use the same ImageAlbum list type as image results.
 */
package br.com.welrelia.module.social.image.selection

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow

class GetVideosFromDeviceUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ArrayList<ImageAlbum>, GetVideosFromDeviceUseCase.Params>() {

    data class Params(val context: Context)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ArrayList<ImageAlbum>> =
        socialRepository.getVideosFromDevice(params.context)
}
