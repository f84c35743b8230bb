/*
 * Holds mutable settings as one Serializable data class; only theme has a default and only
 * startScreen may be null.
 */
package br.com.welrelia.flutter.configuration.model

import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import br.com.welrelia.flutter.enums.EnumCacheTime
import br.com.welrelia.flutter.enums.EnumConnectionType
import br.com.welrelia.flutter.enums.EnumTimeType
import br.com.welrelia.utils.ThemeEnum
import java.io.Serializable

data class ConfigurationModel(
    var theme: ThemeEnum = ThemeEnum.blue,
    var priorityOfflineProcess: EnumConnectionType,
    var syncDailyOfflineProcess: EnumConnectionType,
    var favoriteDocumentDownload: Boolean,
    var cacheTime: EnumCacheTime,
    var syncAutoProcess: EnumTimeType,
    var useNewTimeline: Boolean,
    var startScreen: EnumMenuResponseType?,
    var configKey: String,
) : Serializable {
    companion object {
        /**
         * Pinning the ID means Java deserialization checks field compatibility instead of a
         * computed class hash that would change with any edit to the class.
         */
        private const val serialVersionUID = 2436122552883937160L
    }
}
