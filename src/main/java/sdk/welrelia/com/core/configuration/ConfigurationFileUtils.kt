/*
 * Reads a bundled JSON asset and parses it into a WelreliaConfigurationFile, throwing on any parse
 * error. It also builds an ApiConfigurable from the consumer key and secret of an
 * AuthenticationModeReturn.
 */
package sdk.welrelia.com.core.configuration

import android.content.Context

import sdk.welrelia.com.core.domain.Either
import sdk.welrelia.com.core.parser.JsonParser
import sdk.welrelia.com.core.pojos.internal.AuthenticationModeReturn
import sdk.welrelia.com.core.pojos.internal.WelreliaConfigurationFile

class ConfigurationFileUtils : FileConfigurable {

    override fun getConfigFromFile(context: Context): WelreliaConfigurationFile {
        val jsonString = loadJSONFromAsset(context)
        // An Error result becomes a thrown Exception whose message is its value.
        return when(val welreliaConfigurationFile = JsonParser(jsonString).parseObject(jsonString, WelreliaConfigurationFile::class.java)){
            is Either.Success -> welreliaConfigurationFile.value
            is Either.Error -> throw Exception(welreliaConfigurationFile.value)
        }
    }

    /**
     * Only the consumer key and secret are carried over; every other argument is an empty string.
     */
    override fun getApiConfigurableFromFile(authenticationModeReturn: AuthenticationModeReturn): ApiConfigurable {
        return ConfigurationUtils.createApiConfiguration(
            "", "", authenticationModeReturn.consumerKey, authenticationModeReturn.consumerSecret, "", "", "", "", "")
    }

    private fun loadJSONFromAsset(context: Context): String
    {
        // The asset must exist under this exact name, otherwise opening it throws; use closes the
        // reader after reading.
        val json: String = context.assets.open("welreliaSDKConfiguration.json").bufferedReader().use { it.readText() }
        return json
    }
}
