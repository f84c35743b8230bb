/*
 * Defines how to read the SDK configuration file and how to turn one of its authentication modes
 * into an ApiConfigurable; ConfigurationUtils uses both steps.
 */
package sdk.welrelia.com.core.configuration

import android.content.Context
import sdk.welrelia.com.core.pojos.internal.AuthenticationModeReturn
import sdk.welrelia.com.core.pojos.internal.WelreliaConfigurationFile

internal interface FileConfigurable {

    fun getApiConfigurableFromFile(authenticationModeReturn: AuthenticationModeReturn): ApiConfigurable

    fun getConfigFromFile(context: Context): WelreliaConfigurationFile
}
