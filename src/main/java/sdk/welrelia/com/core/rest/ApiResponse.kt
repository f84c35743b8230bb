package sdk.welrelia.com.core.rest

import sdk.welrelia.com.core.exception.WelreliaException

/**
 *
 * Wrap de responses das APIs na busca de tratar centralizadamente a transmissão de eventos
 * para a camada da View.
 *
 * @see ApiResponse.Failure
 * @see ApiResponse.Failure.e
 * @see ApiResponse.Progress
 * @see ApiResponse.Progress.loading */
sealed class ApiResponse<T> {

    /**
     * Factory methods typed as ApiResponse<T>, so callers need no casts when handing the result to
     * the view layer.
     */
    companion object {
        fun <T> loading(isLoading: Boolean): ApiResponse<T> = Progress(isLoading)

        fun <T> success(data: T): ApiResponse<T> = Success(data)

        fun <T> failure(e: WelreliaException): ApiResponse<T> = Failure(e)
    }

    data class Progress<T>(var loading: Boolean): ApiResponse<T>()

    data class Success<T>(var data: T): ApiResponse<T>()

    /**
     * Failure always carries a WelreliaException, so the view layer handles one error type.
     */
    data class Failure<T>(val e: WelreliaException): ApiResponse<T>()

}
