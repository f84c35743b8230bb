/*
 * Connects the media-selection screen to four use cases and reports their results through
 * LiveData. Each public method launches a coroutine in viewModelScope, builds the use case's
 * Params with the application context and calls execute with start, completion and error
 * callbacks. Only the completion callback does anything: it writes the result into one of three
 * private MutableLiveData fields, which observers read through read-only getters. No method
 * depends on another having run first.
 */
package br.com.welrelia.module.social.image.selection

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImageSelectionViewModel(
    application: Application,
    private val checkGalleryPermissionUseCase: CheckGalleryPermissionUseCase,
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase,
    private val getImagesFromDeviceUseCase: GetImagesFromDeviceUseCase,
    private val getVideosFromDeviceUseCase: GetVideosFromDeviceUseCase
) : AndroidViewModel(application) {

    /**
     * Both loadImagesFromDevice and loadVideosFromDevice write here, so whichever call completes
     * last decides what observers see.
     */
    private val _imageAlbumList = MutableLiveData<ArrayList<ImageAlbum>>()
    /**
     * Exposed as LiveData so only this class can assign new values.
     */
    val imageAlbumList: LiveData<ArrayList<ImageAlbum>>
        get() = _imageAlbumList

    private val _galleryPermission = MutableLiveData<ContentPermission>()
    val galleryPermission: LiveData<ContentPermission>
        get() = _galleryPermission

    private val _cameraPermission = MutableLiveData<ContentPermission>()
    val cameraPermission: LiveData<ContentPermission>
        get() = _cameraPermission

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; a completed
     * result replaces the whole list.
     */
    fun loadImagesFromDevice() {
        viewModelScope.launch {
            val params = GetImagesFromDeviceUseCase.Params(getApplication())
            getImagesFromDeviceUseCase.execute(
                params,
                onStart = {

                }, onComplete = {
                    _imageAlbumList.value = it
                }, onError = {

                }
            )
        }
    }

    /**
     * Video results arrive as ImageAlbum lists and go into the same LiveData as images.
     */
    fun loadVideosFromDevice() {
        viewModelScope.launch {
            val params = GetVideosFromDeviceUseCase.Params(getApplication())
            getVideosFromDeviceUseCase.execute(
                params,
                onStart = {

                }, onComplete = {
                    _imageAlbumList.value = it
                }, onError = {

                }
            )
        }
    }

    fun checkGalleryPermission() {
        viewModelScope.launch {
            val params = CheckGalleryPermissionUseCase.Params(getApplication())
            checkGalleryPermissionUseCase.execute(
                params,
                onStart = {

                }, onComplete = {
                    _galleryPermission.value = it
                }, onError = {

                }
            )
        }
    }

    fun checkCameraPermission() {
        viewModelScope.launch {
            // Unlike the gallery check, this passes the device's running API level and
            // Build.VERSION_CODES.M (API 23) along with the context.
            val params = CheckCameraPermissionUseCase.Params(
                getApplication(),
                Build.VERSION.SDK_INT,
                Build.VERSION_CODES.M
            )
            checkCameraPermissionUseCase.execute(
                params,
                onStart = {

                }, onComplete = {
                    _cameraPermission.value = it
                }, onError = {

                }
            )
        }
    }
}
