/*
 * Turns JWT payloads and HTTP error responses into library objects. convertJwtIntoObject
 * Base64-decodes a token's payload segment and maps it with Gson; convertJwtIntoUser builds a user
 * from that payload. parseResponseErrorFromServer decides from the status code whether a response
 * is an error, and either throws a typed exception directly or delegates to
 * createWelreliaExceptionFromResponse. That function picks an exception shape by looking for
 * marker words in the raw body.
 */
package sdk.welrelia.com.core.utils

import android.util.Base64

import com.google.gson.Gson

import java.util.Calendar

import sdk.welrelia.com.core.api.v1.model.JwtInformation
import sdk.welrelia.com.core.api.v1.model.TenantInfoDTO
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.domain.Either
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.exception.HttpException
import sdk.welrelia.com.core.parser.JsonParser
import sdk.welrelia.com.core.pojos.error.MessageApiErrorReturn
import sdk.welrelia.com.core.pojos.error.MessageErrorReturn

/**
 * Returns a calendar set to the current time in the default time zone.
 */
internal fun getCalendarNow(): Calendar = Calendar.getInstance()

/**
 * Expects only the payload segment, the second dot-separated part; both callers here split the
 * token first. A bad encoding or bad JSON throws, and callers catch Exception.
 */
internal fun convertJwtIntoObject(jwt: String): JwtInformation {
    // Base64.URL_SAFE decoding is applied to the JWT segment as given.
    val jwTokenUtfDecoded: ByteArray = Base64.decode(jwt, Base64.URL_SAFE)
    val gson = Gson()
    return gson.fromJson(String(jwTokenUtfDecoded), JwtInformation::class.java)
}

/**
 * Returns normally for success codes and throws for everything else. With isPatternApi, any 2xx
 * passes, while codes such as 404 or 199 go to the body-based builder. Otherwise only 200 passes,
 * so a 201 reaches the default branch and also throws.
 */
internal fun parseResponseErrorFromServer(responseCode: Int, response: String, isPatternApi: Boolean) {
    if(isPatternApi) {
        // Integer division groups codes by class, for example 503 / 100 = 5.
        when (responseCode / 100) {
            2 -> return
            4, 5 -> {
                throw createWelreliaExceptionFromResponse(responseCode, response)
            }
            else -> {
                throw createWelreliaExceptionFromResponse(responseCode, response)
            }
        }
    } else {
        when (responseCode) {
            200 -> return
            204 -> throw WelreliaException.createWelreliaException(
                    exceptionCode = responseCode.toString(),
                    exceptionMessage = response,
                    typeError = WelreliaException.WelreliaErrorType.INFORMATION_NOT_AVAILABLE
            )
            302 -> throw WelreliaException.createWelreliaException(
                    exceptionCode = responseCode.toString(),
                    exceptionMessage = response,
                    typeError = WelreliaException.WelreliaErrorType.INFORMATION_IN_REDIRECT
            )
            400 -> throw WelreliaException.createWelreliaException(
                    exceptionCode = responseCode.toString(),
                    exceptionMessage = response,
                    typeError = WelreliaException.WelreliaErrorType.INVALID_SCHEDULE
            )
            401 -> throw WelreliaException.createWelreliaException(
                    exceptionCode = responseCode.toString(),
                    exceptionMessage = response,
                    typeError = WelreliaException.WelreliaErrorType.EXPIRATION_TOKEN
            )
            else -> {
                //Handle default error
                throw createWelreliaExceptionFromResponse(responseCode, response)
            }
        }
    }
}

/**
 * Branch order matters: a body containing both "content" and "message" takes the first branch even
 * if it also holds "code" and "detailedMessage". All checks are plain substring tests on the raw
 * body, so the words can match inside any value.
 */
internal fun createWelreliaExceptionFromResponse(code: Int, body: String): WelreliaException {
    var welreliaException: WelreliaException
    when {
        body.contains("content") && body.contains("message") -> {
            val messageAPI: MessageErrorReturn
            val msgError = JsonParser(body).parseObjectFormattingContent(
                    fieldToParse = "message",
                    classs = MessageErrorReturn::class.java
            )
            // On a parse failure, the WelreliaException carried by Either.Error becomes the
            // result.
            when (msgError) {
                is Either.Success -> {
                    messageAPI = msgError.value as MessageErrorReturn
                    welreliaException = WelreliaException.createWelreliaException(
                            exceptionMessage = messageAPI.message,
                            exceptionDetail = messageAPI.detail,
                            typeError = WelreliaException.WelreliaErrorType.BUSINESS
                    )
                }
                is Either.Error -> welreliaException = msgError.value
            }
        }
        body.contains("code") && body.contains("message") && body.contains("detailedMessage") -> {
            val messageAPI: MessageApiErrorReturn
            val msgError = JsonParser(body).parseObject(clazz = MessageApiErrorReturn::class.java)
            // A 403 whose body mentions mfa_token carries the MFA token and help URL, with no type
            // set.
            welreliaException = if (code == 403 && body.contains("mfa_token")) {
                when (msgError) {
                    is Either.Success -> {
                        messageAPI = msgError.value as MessageApiErrorReturn
                        WelreliaException.createWelreliaException(
                                exceptionCode = messageAPI.code,
                                exceptionMessage  = messageAPI.message,
                                exceptionHelperUrl  = messageAPI.helpUrl,
                                exceptionMFAToken  = messageAPI.mfaToken
                        )
                    }
                    is Either.Error -> msgError.value
                }
        } else if (code == 403) {
            when (msgError) {
                is Either.Success -> {
                    messageAPI = msgError.value as MessageApiErrorReturn
                    WelreliaException.createWelreliaException(
                            exceptionCode = messageAPI.code,
                            exceptionMessage  = messageAPI.message,
                            exceptionHelperUrl  = messageAPI.helpUrl,
                            exceptionMFAToken  = messageAPI.mfaToken,
                            typeError = WelreliaException.WelreliaErrorType.PERMISSION
                    )
                }
                is Either.Error -> msgError.value
            }
        } else {
            // Any other code keeps the parsed fields and attaches the raw code and body as an
            // HttpException.
            when (msgError) {
                is Either.Success -> {
                    messageAPI = msgError.value as MessageApiErrorReturn
                    WelreliaException.createWelreliaException(
                            exceptionCode = messageAPI.code,
                            exceptionMessage  = messageAPI.message,
                            exceptionHelperUrl  = messageAPI.helpUrl,
                            exceptionMFAToken  = messageAPI.mfaToken,
                            exceptionHttp = HttpException(code, body)
                    )
                }
                is Either.Error -> msgError.value
            }
        }
    }
        // Empty bodies, the literal "null", and the token-expiry markers map to EXPIRATION_TOKEN
        // only for 401; any other code becomes a plain HttpException.
        body.isEmpty() || body == "null" || body.contains("token_expired or user blocked") ||
                body.contains("token_jwt_expired") -> {
            if (code == 401) {
                welreliaException = WelreliaException.createWelreliaException(
                        typeError = WelreliaException.WelreliaErrorType.EXPIRATION_TOKEN
                )
            } else {
                welreliaException = WelreliaException.createWelreliaException(
                        exceptionHttp = HttpException(code, body)
                )
            }
        }
        else -> {
            welreliaException = WelreliaException.createWelreliaException(
                    exceptionHttp = HttpException(code, body)
            )
        }
    }
    return welreliaException
}

/**
 * Returns null when the token has fewer than two segments or its payload cannot be decoded,
 * because every exception is caught.
 */
internal fun convertJwtIntoUser(jwt: String): UserReturn? {
    return try {
        val subStrings = jwt.split(".")
        val jWTokenInfo: JwtInformation = convertJwtIntoObject(subStrings[1])
        val tenantInfoDTO = TenantInfoDTO(
                idpId = jWTokenInfo.tenantIdpId,
                tenantCode = jWTokenInfo.tenantCode
        )
        // The email fills both login and email, and a missing full name becomes an empty string.
        UserReturn(
                login = jWTokenInfo.email,
                email = jWTokenInfo.email,
                fullName = jWTokenInfo.fullName ?: "",
                idpId = jWTokenInfo.userIdpId,
                tenantInfoDTO = tenantInfoDTO
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
