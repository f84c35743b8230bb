/*
 * Application subclass that loads the SDK configuration once per process in onCreate, after the
 * platform's setup.
 */
package sdk.welrelia.com.core.application

import android.app.Application

import sdk.welrelia.com.core.configuration.ConfigurationUtils

open class WelreliaSdkApplication : Application(){
    override fun onCreate() {
        super.onCreate()
        ConfigurationUtils.initConfiguration(this)
    }
}
