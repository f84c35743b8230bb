/*
 * Builds Retrofit requests that fetch a JWT from the mobile login endpoint, or exchange the stored
 * refresh token at the identity URL. Each instance method reads the current configuration from the
 * SDK repository through Injection. The JWT requests also carry an OAuth header built from the
 * consumer and token credentials. Every call then creates a new Retrofit client whose base URL
 * comes from that configuration. Plain variants return an unexecuted Call; Async and Deferred
 * variants use the COROUTINE factory type and return a Deferred instead.
 */
package sdk.welrelia.com.core.api.v1.rest

import android.content.Context

import kotlinx.coroutines.Deferred

import retrofit2.Call

import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.oauth.getHeaderOauth
import sdk.welrelia.com.core.rest.RetrofitFactory
import sdk.welrelia.com.core.utils.APPLICATION

class RenewJwtTokenExecution (
    val context: Context
){
    /**
     * Returns a Call the caller must execute or enqueue; if the URL or any of the four credentials
     * is null, the !! asserts throw before any client is built.
     */
    fun getJwtToken(): Call<JwtReturn> {
        val sdkRepository = Injection.provideSdkRepository(this.context)

        // The base URL and login path go to getHeaderOauth separately along with the four
        // credentials, and the same base URL is set on the builder below.
        val headerOauth = getHeaderOauth(
            sdkRepository.getApiConfigurable().urlConnection!!,
            "/authentication/api/v1/login/mobile",
            sdkRepository.getApiConfigurable().authenticable.consumerKey!!,
            sdkRepository.getApiConfigurable().authenticable.consumerSecret!!,
            sdkRepository.getApiConfigurable().authenticable.accessToken!!,
            sdkRepository.getApiConfigurable().authenticable.privateToken!!
        )

        // A new builder is made on every call, so credential or URL changes stored in the
        // repository between calls apply to the next request.
        val builder = RetrofitFactory.getRetrofitFactory()
        builder.baseUrl(sdkRepository.getApiConfigurable().urlConnection!!)
        return builder.build().create(RenewJwtTokenDefinition::class.java)
            .getJwtToken(headerOauth)
    }

    fun getJwtTokenAsync(): Deferred<JwtReturn> {
        val sdkRepository = Injection.provideSdkRepository(this.context)

        val headerOauth = getHeaderOauth(
            sdkRepository.getApiConfigurable().urlConnection!!,
            "/authentication/api/v1/login/mobile",
            sdkRepository.getApiConfigurable().authenticable.consumerKey!!,
            sdkRepository.getApiConfigurable().authenticable.consumerSecret!!,
            sdkRepository.getApiConfigurable().authenticable.accessToken!!,
            sdkRepository.getApiConfigurable().authenticable.privateToken!!
        )

        // The COROUTINE type selects the factory variant that lets the service method return a
        // Deferred rather than a Call.
        val builder = RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
        builder.baseUrl(sdkRepository.getApiConfigurable().urlConnection!!)
        return builder.build().create(RenewJwtTokenDefinition::class.java)
            .getJwtTokenAsync(headerOauth)
    }

    companion object {
        /**
         * Same login request as getJwtTokenAsync, but every value arrives as an argument, so no
         * Context or repository lookup is involved.
         */
        fun getJwtTokenDeferred(
            urlConnection: String,
            consumerKey: String,
            consumerSecret: String,
            accessToken: String,
            privateToken: String
        ): Deferred<JwtReturn> {
            val headerOauth = getHeaderOauth(
                    urlConnection,
                    "/authentication/api/v1/login/mobile",
                    consumerKey,
                    consumerSecret,
                    accessToken,
                    privateToken
            )

            val builder = RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            builder.baseUrl(urlConnection)
            return builder.build().create(RenewJwtTokenDefinition::class.java)
                    .getJwtTokenDeferred(headerOauth)
        }
    }

    /**
     * A computed property: each read builds a new client and a new Call against identityUrl rather
     * than urlConnection, and attaches no OAuth header.
     */
    val tokenIdentityWithJwt: Call<TokenIdentityReturn>
    get() {
        val sdkRepository = Injection.provideSdkRepository(this.context)

        val builder = RetrofitFactory.getRetrofitFactory()
        builder.baseUrl(sdkRepository.getApiConfigurable().authenticable.identityUrl!!)
        // The first parameter of the definition keeps its default value
        return builder.build().create(RenewJwtTokenDefinition::class.java)
            .getTokenIdentityWithJwt(
                refreshToken = sdkRepository.getApiConfigurable().authenticable.refreshToken!!,
                originApplication = APPLICATION.toString()
            )
    }

    /**
     * Coroutine counterpart of tokenIdentityWithJwt; identityUrl and refreshToken are read fresh
     * from the repository on each call.
     */
    fun getTokenIdentityWithJwtAsync(
    ): Deferred<TokenIdentityReturn> {
        val sdkRepository = Injection.provideSdkRepository(this.context)

        val builder = RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
        builder.baseUrl(sdkRepository.getApiConfigurable().authenticable.identityUrl!!)
        // The first parameter of the definition keeps its default value
        return builder.build().create(RenewJwtTokenDefinition::class.java)
            .getTokenIdentityWithJwtDeferred(
                refreshToken = sdkRepository.getApiConfigurable().authenticable.refreshToken!!,
                originApplication = APPLICATION.toString()
            )
    }
}
