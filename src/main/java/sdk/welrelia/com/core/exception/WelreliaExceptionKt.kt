@file:JvmName("WelreliaExceptionKt")

package sdk.welrelia.com.core.exception

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException

import oauth.signpost.exception.OAuthCommunicationException

import sdk.welrelia.com.core.exception.WelreliaException.WelreliaErrorType

/**
 * Order matters because the first matching branch wins. CertificateException extends
 * GeneralSecurityException, so it must come before that branch. A WelreliaException passed in is
 * reported as BUSINESS.
 */
internal fun getErrorTypeFromThrowable(throwable: Throwable): WelreliaErrorType {
    return when (throwable) {
        is HttpException -> WelreliaErrorType.HTTP
        is CertificateException -> WelreliaErrorType.CERTICATION
        is GeneralSecurityException -> WelreliaErrorType.PERMISSION
        is SecurityException -> WelreliaErrorType.PERMISSION
        is UnknownHostException -> WelreliaErrorType.CONNECTION
        is TimeoutException -> WelreliaErrorType.CONNECTION
        is SocketTimeoutException -> WelreliaErrorType.TIMEOUT
        is WelreliaException -> WelreliaErrorType.BUSINESS
        is OAuthCommunicationException -> WelreliaErrorType.OAUTH
        else -> WelreliaErrorType.ANDROID
    }
}
