/*
 * Declares the GET for the server version; the leading slash makes Retrofit resolve it from the
 * host root.
 */
package sdk.welrelia.com.core.api.v1.rest

import retrofit2.Call
import retrofit2.http.GET

import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn

interface VerifyVersionDefinition {
    @GET("/portal/api/servlet/version")
    fun getVersionServer(): Call<VersionServiceReturn>
}
