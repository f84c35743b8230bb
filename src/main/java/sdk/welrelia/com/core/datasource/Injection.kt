package sdk.welrelia.com.core.datasource

import android.content.Context

object Injection {

    /**
     * The one repository of the process, over the SDK's database.
     */
    fun provideSdkRepository(context: Context): SdkRepository = SdkRepository.getInstance(context)
}
