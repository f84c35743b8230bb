/*
 * Wraps a request outcome as success data, a failure exception or a loading flag; the companion
 * factories return each case typed as the base class.
 */
package br.com.welrelia.utils

sealed class ApiResponse<T> {
    data class Success<T>(var data: T) : ApiResponse<T>()
    data class Failure<T>(val e: Exception) : ApiResponse<T>()
    data class Progress<T>(var loading: Boolean) : ApiResponse<T>()

    companion object {
        fun <T> loading(isLoading: Boolean): ApiResponse<T> = Progress(isLoading)
        fun <T> success(data: T): ApiResponse<T> = Success(data)
        fun <T> failure(e: Exception): ApiResponse<T> = Failure(e)
    }
}
