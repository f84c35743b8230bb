package sdk.welrelia.com.core.exception

import androidx.annotation.StringRes

import java.io.IOException

import sdk.welrelia.com.core.R

/**
 * message goes to IOException. code, mfaToken, errorType, messageRes and argsMessageRes are
 * exposed as properties.
 */
class WelreliaException @JvmOverloads constructor(
    val code: String? = "",
    message: String? = "",
    detailedMessage: String? = "",
    helpUrl: String? = "",
    val mfaToken: String? = "",
    val errorType: WelreliaErrorType? = null,
    throwable: Throwable? = null,
    @field:StringRes val messageRes: Int? = null,
    @field:StringRes vararg val argsMessageRes: String
) : IOException(message) {

    /**
     * A null or empty code maps by errorType. Any other code is mapped as an HTTP status.
     */
    fun getStringResource(): Int {
        if (code.isNullOrEmpty()) {
            return getErrorTypeStringResource()
        }
        return getCodeStringResource()
    }

    /**
     * A non-numeric code such as "abc" maps to badRequest. A numeric code outside the five listed
     * returns 0, meaning no string resource.
     */
    private fun getCodeStringResource(): Int = try {
        when (code?.toInt()) {
            400 -> R.string.exception_badRequest
            401 -> R.string.exception_unauthorized
            403 -> R.string.exception_forbidden
            404 -> R.string.exception_notFound
            500 -> R.string.exception_serverError
            else -> 0
        }
    } catch (e: NumberFormatException) {
        R.string.exception_badRequest
    }

    /**
     * A null or unlisted type falls back to badRequest.
     */
    private fun getErrorTypeStringResource(): Int =
        when (errorType) {
            WelreliaErrorType.PERMISSION -> R.string.exception_forbidden
            WelreliaErrorType.CERTICATION -> R.string.exception_unauthorized
            WelreliaErrorType.TIMEOUT -> R.string.exception_timeout
            else -> R.string.exception_badRequest
        }

    @Suppress("ComplexCondition")
    companion object {
        /**
         * Cria uma instancia de Exception para o SDK
         *
         * @param code > como um codigo statico
         * @param message > a mensagem de erro
         * @param detailedMessage > mensagem de erro "ouvida"
         * @param helpUrl > url para mais informações
         * @param errorType > tipo de erro, usado como base para mostrar  mensagens contextuais
         * @param messageRes > código de internacionalização
         * @param argsMessageRes > argumentos do código de internacionalização
         *
         * @return WelreliaException > Instancia de WelreliaException
         */
        @JvmStatic
        fun createWelreliaException(
            code: String? = "",
            message: String? = "",
            detailedMessage: String? = "",
            helpUrl: String? = "",
            mfaToken: String? = "",
            errorType: WelreliaErrorType? = null,
            throwable: Throwable? = null,
            @StringRes messageRes: Int? = null,
            @StringRes vararg argsMessageRes: String
        ): WelreliaException {
            // Precedence is a non-empty mfaToken, then the throwable's type, then the given
            // errorType, then ANDROID. When a throwable is passed, the errorType argument is
            // ignored.
            val errorType = if (!mfaToken.isNullOrEmpty()) {
                WelreliaErrorType.MFA_REQUIRED
            } else if (throwable != null) {
                getErrorTypeFromThrowable(throwable)
            } else if (errorType != null) {
                errorType
            } else {
                WelreliaErrorType.ANDROID
            }

            // An explicit message wins. Otherwise the message is built from the resolved type,
            // e.g. a SocketTimeoutException("read timed out") gives "TIMEOUT read timed out".
            val msgException = if (!message.isNullOrEmpty()) {
                message
            } else if (throwable != null) {
                if (!throwable.message.isNullOrEmpty()) {
                    "$errorType ${throwable.message}"
                } else {
                    "$errorType"
                }
            } else {
                "$errorType"
            }
            return WelreliaException(
                code = code,
                message = msgException,
                detailedMessage = detailedMessage,
                helpUrl = helpUrl,
                mfaToken = mfaToken,
                errorType = errorType,
                throwable = throwable,
                messageRes = messageRes,
                argsMessageRes = *argsMessageRes
            )
        }

        /**
         * The same, under the names the HTTP error parsing (RestUtils) gives the reply's parts.
         */
        @JvmStatic
        fun createWelreliaException(
            exceptionCode: String? = "",
            exceptionMessage: String? = "",
            exceptionDetail: String? = "",
            exceptionHelperUrl: String? = "",
            exceptionMFAToken: String? = "",
            typeError: WelreliaErrorType? = null,
            exceptionHttp: Throwable? = null
        ): WelreliaException = createWelreliaException(
            code = exceptionCode, message = exceptionMessage, detailedMessage = exceptionDetail, helpUrl = exceptionHelperUrl,
            mfaToken = exceptionMFAToken, errorType = typeError, throwable = exceptionHttp
        )

        /**
         * One empty string is passed as the vararg, so argsMessageRes has size 1, not 0.
         */
        @JvmStatic
        fun createSimpleWelreliaException(throwable: Throwable? = null): WelreliaException =
            createWelreliaException("", "", "", "", "", null, throwable, null, "")
    }

    /**
     * EXCEPTION TYPE, for properly describe error types
     *
     *
     * @property HTTP > Internal HTTP exception
     * @property BUSINESS > SDK Exception
     * @property TIMEOUT > Timeout receiving response from server
     * @property CONNECTION > Connection trouble
     * @property PERMISSION > Invalid permission
     * @property ANDROID > Android specific error
     * @property CERTICATION > SSL certification api error
     * @property EXPIRATION_TOKEN
     * @property INFORMATION_NOT_AVAILABLE
     * @property INFORMATION_IN_REDIRECT
     * @property INVALID_SCHEDULE
     * @property API_CONFIGURATION_URL_NOT_INFORMED
     * @property API_CONFIGURATION_VERSION_NOT_INFORMED
     * @property API_CONFIGURATION_APPLICATION_KEY_NOT_INFORMED
     * @property API_CONFIGURATION_SESSION_TOKEN_NOT_INFORMED
     * @property API_CONFIGURATION_NOT_INFORMED
     * @property SERVER_VERSION_PARSE_ERROR
     * @property URL_INVALID
     * @property USER_SERVER_ALREADY_EXISTS
     * @property CALLBACK_REST_NOT_INFORMED
     * @property ANALYTICS_INITIALIZATION
     * @property ANALYTICS_INVALID_SCREEN
     * @property SDK_NOT_INITIALIZED
     * @property API_TOKENS_NOT_LOADED
     * @property REQUISITION_CANCELLED
     * @property PUSH_PROVIDER_NOT_INITIALIZED
     * @property MFA_REQUIRED
     * @property REQUISITION_PARAMS_REQUIRED
     * @property OAUTH > OAuth/Signpost exception errors
     */
    enum class WelreliaErrorType {
        HTTP,
        BUSINESS,
        TIMEOUT,
        CONNECTION,
        PERMISSION,
        ANDROID,
        CERTICATION,
        EXPIRATION_TOKEN,
        INFORMATION_NOT_AVAILABLE,
        INFORMATION_IN_REDIRECT,
        INVALID_SCHEDULE,
        API_CONFIGURATION_URL_NOT_INFORMED,
        API_CONFIGURATION_VERSION_NOT_INFORMED,
        API_CONFIGURATION_APPLICATION_KEY_NOT_INFORMED,
        API_CONFIGURATION_SESSION_TOKEN_NOT_INFORMED,
        API_CONFIGURATION_NOT_INFORMED,
        SERVER_VERSION_PARSE_ERROR,
        URL_INVALID,
        USER_SERVER_ALREADY_EXISTS,
        CALLBACK_REST_NOT_INFORMED,
        ANALYTICS_INITIALIZATION,
        ANALYTICS_INVALID_SCREEN,
        SDK_NOT_INITIALIZED,
        API_TOKENS_NOT_LOADED,
        REQUISITION_CANCELLED,
        PUSH_PROVIDER_NOT_INITIALIZED,
        MFA_REQUIRED,
        REQUISITION_PARAMS_REQUIRED,
        OAUTH
    }
}
