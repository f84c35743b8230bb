/*
 * Starts a video upload and hands back its Deferred without awaiting it, so the caller decides
 * when to await.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import kotlinx.coroutines.Deferred

/**
 * *****************************
 * ** Retorno somente ASYNC ****
 * *****************************
 */
fun upLoadMediaVideoAsync(
    context: Context,
    uploadMediaVideoCreate: UploadMediaVideoCreate
): Deferred<UploadMediaVideoResponse> {
    // A new mapper is built on each call, so no state is kept between uploads here.
    return SocialApiCoroutineMapper().uploadMediaVideo(context, uploadMediaVideoCreate)
}
