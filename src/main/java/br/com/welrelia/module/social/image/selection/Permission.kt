/*
 * Reports whether a runtime permission is currently denied for a context; both public checks go
 * through one comparison with PackageManager.PERMISSION_DENIED, so true means denied and false
 * means granted.
 */
package br.com.welrelia.module.social.image.selection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks used by the image selection.
 */
object Permission {

    fun isReadExternalStoragePermissionDenied(context: Context) = isDenied(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun isCameraPermissionDenied(context: Context) = isDenied(context, Manifest.permission.CAMERA)

    private fun isDenied(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
}
