/*
 * Copies settings from a Flutter-side ConfigurationModel onto the ServerInformation the
 * application holds as serverLoggued and persists each value that changed. It also serializes
 * every tenant's stored settings back into a JSON list of ConfigurationModel. applyChanges must
 * run before any change helper, because it assigns the shared serverInformation that each helper
 * reads and mutates. Each helper converts its value to the stored string form and compares it with
 * the current field, then writes and persists it only when the two differ. A changed auto-sync
 * interval also flips the global Constants.IS_RUNNING flag and starts a scheduler broadcast.
 */
package br.com.welrelia.flutter.configuration

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.enums.ThemeColors
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.flutter.configuration.model.ConfigurationModel
import br.com.welrelia.flutter.enums.EnumCacheTime
import br.com.welrelia.flutter.enums.EnumConnectionType
import br.com.welrelia.flutter.enums.EnumTimeType
import br.com.welrelia.module.usersettings.setCacheTime
import br.com.welrelia.module.usersettings.setEnableDownloadFavorites
import br.com.welrelia.module.usersettings.setEnableSocial
import br.com.welrelia.module.usersettings.setModeSyncProcess
import br.com.welrelia.module.usersettings.setOfflinePriority
import br.com.welrelia.module.usersettings.setThemeColor
import br.com.welrelia.module.usersettings.setTimeSyncProcess
import br.com.welrelia.notification.SendProcessOfflineScheduleReceiver
import br.com.welrelia.utils.Constants
import br.com.welrelia.utils.ThemeEnum
import br.com.welrelia.utils.Utils
import com.google.gson.Gson

class ConfigurationService {

    companion object {
        /**
         * Shared by every helper and reassigned on each applyChanges call; reading it before the
         * first call throws UninitializedPropertyAccessException.
         */
        private lateinit var serverInformation: ServerInformation

        fun applyChanges(context: Context, configurationModel: ConfigurationModel) {
            // Must come first: every change helper below dereferences serverInformation.
            serverInformation = (context.applicationContext as ApplicationWelrelia).serverLoggued
            changeTheme(context, configurationModel.theme)
            changeEnableNewSocial(context, configurationModel.useNewTimeline)
            changeEnableDownloadFavorites(context, configurationModel.favoriteDocumentDownload)
            changePriorityOfflineProcess(context, configurationModel.priorityOfflineProcess)
            changeSyncDailyOfflineProcess(context, configurationModel.syncDailyOfflineProcess)
            changeCacheTime(context, configurationModel.cacheTime)
            // The scheduler side effect happens only in this last step, and only when the interval
            // differs from the stored one.
            changeSyncAutoProcess(context, configurationModel.syncAutoProcess)
        }

        /**
         * Reads all tenants with MethodType.CACHE_YES and maps each one to a positional
         * ConfigurationModel, so argument order must follow the constructor. An empty tenant list
         * produces "[]".
         */
        fun getNativeConfigsJson(context: Context): String {
            return Gson().toJson((context.applicationContext as ApplicationWelrelia)
                .getListAllTenants(context, MethodType.CACHE_YES)
                .map {
                    val activity =
                        InitialActivity.convertStringToInitialActivity(it.activity_inicial)
                    ConfigurationModel(
                        ThemeEnum.valueTheme(it.settings_theme),
                        EnumConnectionType.convertEnumConnectionType(it.settingsOfflinePriority),
                        EnumConnectionType.convertEnumConnectionType(it.settings_daily_sync),
                        it.settings_enable_download_favorites,
                        EnumCacheTime.convertEnumCacheTime(it.settings_cache_time),
                        EnumTimeType.convertEnumTimeType(it.settings_enable_auto_sync_process_options),
                        it.settings_enable_new_social,
                        EnumMenuResponseType.convertInitialActivityToEnumMenuResponseType(activity!!),
                        it.uniqueId
                    )
                }
                .toList())
        }

        private fun changeTheme(context: Context, themeColorValue: ThemeEnum) {
            // The stored form is the theme key, not the ThemeEnum itself, so the comparison below
            // is key against key.
            val themeKey = ThemeEnum.getThemeKeyByColorName(themeColorValue)
            if (serverInformation.settings_theme != themeKey) {
                serverInformation.settings_theme = themeKey
                setThemeColor(
                    context,
                    serverInformation.uniqueId,
                    context.resources.getString(ThemeColors.valueOf(themeKey!!).color)
                )
            }
        }

        private fun changeEnableNewSocial(context: Context, enableNewSocial: Boolean) {
            // Same compare-then-persist pattern as the other helpers: an unchanged flag causes no
            // write.
            if (serverInformation.settings_enable_new_social != enableNewSocial) {
                serverInformation.settings_enable_new_social = enableNewSocial
                setEnableSocial(
                    context,
                    serverInformation.uniqueId,
                    enableNewSocial
                )
            }
        }

        private fun changeEnableDownloadFavorites(
            context: Context,
            enableDownloadFavorites: Boolean
        ) {
            if (serverInformation.settings_enable_download_favorites != enableDownloadFavorites) {
                serverInformation.settings_enable_download_favorites = enableDownloadFavorites
                setEnableDownloadFavorites(
                    context,
                    serverInformation.uniqueId,
                    enableDownloadFavorites
                )
            }
        }

        private fun changePriorityOfflineProcess(
            context: Context,
            priorityOfflineProcess: EnumConnectionType
        ) {
            // Offline priority is stored as the enum's integer code in string form, unlike daily
            // sync, which stores the enum's toString().
            val settingsOfflinePriority = priorityOfflineProcess.convertToInt().toString()
            if (serverInformation.settingsOfflinePriority != settingsOfflinePriority) {
                serverInformation.settingsOfflinePriority = settingsOfflinePriority
                setOfflinePriority(
                    context, serverInformation.uniqueId,
                    settingsOfflinePriority
                )
            }
        }

        private fun changeSyncDailyOfflineProcess(
            context: Context,
            syncDailyOfflineProcess: EnumConnectionType
        ) {
            // The enum's toString() is both the compared value and the persisted value.
            // getNativeConfigsJson reads it back through convertEnumConnectionType.
            val json = syncDailyOfflineProcess.toString()
            if (serverInformation.settings_daily_sync != json) {
                serverInformation.settings_daily_sync = json
                setModeSyncProcess(
                    context,
                    serverInformation.uniqueId,
                    json
                )
            }
        }

        private fun changeCacheTime(context: Context, cacheTime: EnumCacheTime) {
            // Stored as the enum's toString(), which convertEnumCacheTime parses when the configs
            // are rebuilt.
            val cacheTimeString = cacheTime.toString();
            if (serverInformation.settings_cache_time != cacheTimeString) {
                serverInformation.settings_cache_time = cacheTimeString
                setCacheTime(
                    context,
                    serverInformation.uniqueId,
                    cacheTimeString
                )
            }
        }

        private fun changeSyncAutoProcess(context: Context, syncAutoProcess: EnumTimeType) {
            // This string is reused as a number at startScheduler, so the enum's toString() must
            // be numeric or toLong throws NumberFormatException.
            val json = syncAutoProcess.toString()
            if (serverInformation.settings_enable_auto_sync_process_options != json) {
                serverInformation.settings_enable_auto_sync_process_options = json
                // "0" turns automatic sync off
                Constants.IS_RUNNING = json != "0"
                // For example, a toString() of "0" sets IS_RUNNING to false, persists "0" and
                // still calls startScheduler(0). Any other value sets IS_RUNNING to true.
                setTimeSyncProcess(context, serverInformation.uniqueId, json)
                startScheduler(
                    json
                        .toLong()
                )
            }
        }

        /**
         * Each call registers a new receiver instance on the application context, so every
         * interval change adds another registration.
         */
        private fun startScheduler(timer: Long) {
            val contextApplication: Context = Utils.getContextApplication()
            // The RECEIVER_NOT_EXPORTED flag exists from API 33 and keeps other apps' broadcasts
            // from reaching this receiver. Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= 33) {
                contextApplication.registerReceiver(
                    SendProcessOfflineScheduleReceiver(
                        timer
                    ), IntentFilter("SOME_ACTION"),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                contextApplication.registerReceiver(
                    SendProcessOfflineScheduleReceiver(
                        timer
                    ), IntentFilter("SOME_ACTION")
                )
            }
            // This Intent names the receiver class explicitly rather than carrying the
            // "SOME_ACTION" action used in the filter above.
            val intent = Intent(
                contextApplication,
                SendProcessOfflineScheduleReceiver::class.java
            )
            contextApplication.sendBroadcast(intent)
        }
    }


}
