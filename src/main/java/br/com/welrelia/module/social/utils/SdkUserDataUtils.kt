package br.com.welrelia.module.social.utils

import android.content.Context
import sdk.welrelia.com.core.datasource.model.Server
import sdk.welrelia.com.core.datasource.model.Tenant
import sdk.welrelia.com.core.datasource.model.User
import sdk.welrelia.com.core.utils.getServerLogged
import sdk.welrelia.com.core.utils.getTenantLogged
import sdk.welrelia.com.core.utils.getUserLogged

/**
 * The logged user, server and tenant as the SDK keeps them in its local database.
 */
class SdkUserDataUtils {

    companion object {

        /**
         * Each of these may return null, so callers must handle a missing user, server or tenant.
         */
        fun getUserLoggedLocal(context: Context): User? = getUserLogged(context)

        fun getServerLoggedLocal(context: Context): Server? = getServerLogged(context)

        fun getTenantLoggedLocal(context: Context): Tenant? = getTenantLogged(context)
    }
}
