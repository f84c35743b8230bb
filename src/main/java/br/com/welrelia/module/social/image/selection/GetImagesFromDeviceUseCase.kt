/*
 * Asks the data source for the device's images using the given context and returns its Flow of
 * ImageAlbum lists unchanged, with no filtering or mapping.
 */
package br.com.welrelia.module.social.image.selection

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow

class GetImagesFromDeviceUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ArrayList<ImageAlbum>, GetImagesFromDeviceUseCase.Params>() {

    data class Params(val context: Context)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ArrayList<ImageAlbum>> {
        return socialRepository.getImagesFromDevice(params.context)
    }
}
