package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.image.selection.ContentPermission
import br.com.welrelia.module.social.image.selection.Permission

import kotlinx.coroutines.flow.flow

/**
 * Emits one value; when sdkVersion is below buildVersionCode the permission is not checked and
 * GRANTED is emitted.
 */
fun checkReadExternalStoragePermission(
    sdkVersion: Int,
    buildVersionCode: Int,
    context: Context?
) = flow {
    if (sdkVersion >= buildVersionCode && Permission.isReadExternalStoragePermissionDenied(context)) {
        emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
    } else {
        emit(ContentPermission.READ_EXTERNAL_STORAGE_GRANTED)
    }
}
