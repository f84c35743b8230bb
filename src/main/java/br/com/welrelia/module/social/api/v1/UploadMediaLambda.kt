/*
 * Bundles a context and an upload payload so the upload can start later when this object is
 * invoked, which returns the mapper's deferred response.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse

import kotlinx.coroutines.Deferred

class UploadMediaLambda(
    private val context: Context,
    private val uploadMediaCreate: UploadMediaCreate

) {
    suspend operator fun  invoke(): Deferred<UploadMediaResponse> {
        return SocialApiCoroutineMapper().uploadMedia(context,uploadMediaCreate);
    }
}
