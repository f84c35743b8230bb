package br.com.welrelia.module.social.source

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.image.selection.ContentPermission

import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one ContentPermission value and completes; each check returns early on denial, and
 * GRANTED is emitted only when no check denies.
 */
fun checkGalleryPermission(context: Context) =
    flow {
        // On API 34 and up, access counts as denied only if full image, full video and
        // user-selected visual access are all denied, so a partial selection passes this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_DENIED)
            && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)
            && (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_DENIED)
        ) {
            emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
            return@flow
        }
        // Also true on API 34 and up, so there granting images, video or a partial selection must
        // pass here too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_DENIED)
            && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)
        ) {
            emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
            return@flow
        }
        // Runs on every API level, so even on API 33 and up READ_EXTERNAL_STORAGE must not be
        // denied for GRANTED to be emitted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
            return@flow
        }

        emit(ContentPermission.READ_EXTERNAL_STORAGE_GRANTED)
    }
