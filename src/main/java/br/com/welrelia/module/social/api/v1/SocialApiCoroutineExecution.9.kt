package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Social API coroutine execution: the video upload and the document URL lookup
 * are both routed through the cache policy.
 */
class SocialApiCoroutineExecution() : BaseCoroutineCall() {

    suspend fun uploadMediaVideo(
        context: android.content.Context,
        uploadMediaVideoCreate: UploadMediaVideoCreate
    ): ApiResponse<UploadMediaVideoResponse> {
        // The cache key depends only on fileName, so two uploads that share a file name map to the
        // same cache entry under ProviderResolver.
        return safeApiCall {
            // The request path doubles as the cache key.
            cache.asyncCache(
                { uploadMediaVideoSource(context, uploadMediaVideoCreate) },
                "/medias/upload/video/${uploadMediaVideoCreate.fileName}",
                CachePolicy.ProviderResolver
            )
        }
    }

    /**
     * Each documentId gets its own key, so results are cached per document.
     */
    suspend fun getDocumentUrl(
        context: android.content.Context,
        documentId: Long
    ): ApiResponse<DocumentUrlResponse> {
        // Unlike uploadMediaVideo, this goes through safeApiCallSuspend and cacheSuspend, the
        // suspending variants. Keep the two paired, since mixing one family with the other changes
        // how the lookup runs.
        return safeApiCallSuspend {
            // The request path doubles as the cache key.
            cacheSuspend.asyncCache(
                { getDocumentUrlSource(context, documentId) },
                "/timeline/document/${documentId}",
                CachePolicy.ProviderResolver
            )
        }
    }

}
