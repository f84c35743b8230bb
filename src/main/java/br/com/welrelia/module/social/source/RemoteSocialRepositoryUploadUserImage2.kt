package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Uploads the file at filePath as the image for alias. Named arguments keep alias and filePath,
 * both Strings, from being swapped by mistake.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadUserImage2(
    flow: FlowCollector<ApiResponse<ResponseBody>>,
    context: Context,
    alias: String,
    filePath: String
) {
    flow.emit(
        SocialApiCoroutineExecution(context = context).uploadUserImage(
            context = context,
            alias = alias,
            filePath = filePath
        )
    )
}
