/*
 * Exposes the server-version request, built on a new Retrofit client whose base URL is the stored
 * urlConnection.
 */
package sdk.welrelia.com.core.api.v1.rest

import android.content.Context

import retrofit2.Call

import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.rest.RetrofitFactory

class VerifyVersionExecution(
    val context: Context
){
    /**
     * Each read creates a new client and an unexecuted Call; a null urlConnection throws at the !!
     * before anything is sent.
     */
    val versionServer: Call<VersionServiceReturn> get() {
        val sdkRepository = Injection.provideSdkRepository(this.context)
        val builder = RetrofitFactory.getRetrofitFactory()
        builder.baseUrl(sdkRepository.getApiConfigurable().urlConnection!!)
        return builder.build().create(VerifyVersionDefinition::class.java)
            .getVersionServer()
    }

}
