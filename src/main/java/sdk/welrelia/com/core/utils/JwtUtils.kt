package sdk.welrelia.com.core.utils

import java.util.Calendar

import sdk.welrelia.com.core.api.v1.model.JwtInformation

/**
 * Checks whether a new JWT must be fetched
 */
@Throws(Exception::class)
internal fun needGetNewJWTToken(jwtToken: String, jwtDateCreated: Long, calendarNow: Calendar): Boolean {
    // Any parse failure counts as expired, so the caller fetches a new token instead of failing.
    try {
        if (jwtToken.isEmpty() || jwtDateCreated == 0L) return true
        // The claims are the middle dot-separated part of the JWT.
        val jWTokenInfo: JwtInformation = convertJwtIntoObject(jwtToken.split(".")[1])
        //Get lifetime of the token
        val expConstant: Long = (jWTokenInfo.exp ?: 0L) - (jWTokenInfo.iat ?: 0L)
        //Get date of expiration from existent JWT
        val dateCreatedToken = Calendar.getInstance()
        // Expiry is the local save time plus the token lifetime (exp - iat). For example, exp -
        // iat = 3600 gives saved + 3,600,000 ms. A missing claim gives a lifetime of 0, so the
        // token expires on arrival.
        dateCreatedToken.timeInMillis = jwtDateCreated + (expConstant * 1000)
        return calendarNow.after(dateCreatedToken)
    } catch (e: Exception) {
        e.printStackTrace()
        return true
    }
}
