package sdk.welrelia.com.core.domain

import sdk.welrelia.com.core.exception.WelreliaException

/**
 * A result holds either a value or a WelreliaException, never both.
 */
sealed class Either<out T> {
    data class Success<T>(val value: T) : Either<T>()
    data class Error<T>(val value: WelreliaException) : Either<T>()
}
