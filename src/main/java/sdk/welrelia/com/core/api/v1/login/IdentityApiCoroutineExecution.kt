/*
 * Exposes identity and login requests as suspend functions that each return an ApiResponse. Every
 * method builds a fresh IdentityApiCoroutineMapper, makes one call on it inside the inherited
 * safeApiCall, and forwards its arguments unchanged. Nothing is stored between calls, so the
 * methods need no set order.
 */
package sdk.welrelia.com.core.api.v1.login

import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.rest.ApiResponse

internal class IdentityApiCoroutineExecution : BaseCoroutineCall() {

    suspend fun getCompaniesCount(email:String): ApiResponse<CompaniesCountReturn> {

        return safeApiCall {
            IdentityApiCoroutineMapper().getCompaniesCount(email)
        }
    }

    /**
     * applicationType leads and has a default, so positional calls must supply it. Named login and
     * password leave it as "WELRELIA".
     */
    suspend fun getApplicationsUrl(
        applicationType: String = "WELRELIA",
        login: String,
        password: String
    ): ApiResponse<List<CompanyInformationReturn>> {

        return safeApiCall {
            IdentityApiCoroutineMapper().getApplicationsUrl(applicationType,login,password)
        }
    }

    suspend fun getTokenIdentity(
        grantType: String = "password",
        username: String,
        password: String,
        domain: String,
        originApplication: String = "",
    ): ApiResponse<TokenIdentityReturn> {

        return safeApiCall {
            IdentityApiCoroutineMapper().getTokenIdentity(grantType,username, password,domain,originApplication)
        }
    }

    /**
     * MFA overload of getTokenIdentity. Both overloads lead with a defaulted grantType, so three
     * positional strings resolve here, since the other overload would have no domain. Four or five
     * positional strings go to the password overload.
     */
    suspend fun getTokenIdentity(
        grantType: String = "http://fluigidentity.com/api/mfa/totp",
        mfaToken: String,
        totpToken: String
    ): ApiResponse<TokenIdentityReturn> {

        return safeApiCall {
            IdentityApiCoroutineMapper().getTokenIdentity(grantType,mfaToken,totpToken)
        }
    }

    suspend fun getVersionServer(
        serverUrl: String
    ): ApiResponse<VersionServiceReturn> {
        return safeApiCall {
            IdentityApiCoroutineMapper().getVersionServer(serverUrl)
        }
    }

    suspend fun getAccessToken(
        serverUrl: String,
        consumerKey: String,
        idmAccessToken: String?,
        idpCompanyID: String?,
        idmURL: String?,
        login: String?,
        password: String?
    ): ApiResponse<AccessTokenReturn> {

        // The nullable IDM and credential fields are passed through as they are. This method
        // neither checks nor replaces nulls.
        return safeApiCall {
            IdentityApiCoroutineMapper().getAccessToken(
                serverUrl,
                consumerKey,
                idmAccessToken,
                idpCompanyID,
                idmURL,
                login,
                password
            )
        }
    }

    suspend fun getCurrentUser(
        serverUrl: String,
        token: String,
        currentUser: Boolean,
        expand: Array<String>
    ): ApiResponse<PaginatedItemUsersVO> {

        return safeApiCall {
            // The spread operator passes each element of expand as a separate vararg value to the
            // mapper. An empty array passes none.
            IdentityApiCoroutineMapper().getCurrentUser(serverUrl,token,currentUser,*expand)
        }
    }

    suspend fun getJwtOauth(
        urlConnection: String,
        consumerKey: String,
        consumerSecret: String,
        accessToken: String,
        privateToken: String
    ): ApiResponse<JwtReturn> {

        return safeApiCall {
            // Delegates to the mapper's getJwtTokenDeferred with the five strings in declared
            // order. All share the String type, so swapped arguments at a call site would still
            // compile.
            IdentityApiCoroutineMapper().getJwtTokenDeferred(
                urlConnection,
                consumerKey,
                consumerSecret,
                accessToken,
                privateToken
            )
        }
    }
}
