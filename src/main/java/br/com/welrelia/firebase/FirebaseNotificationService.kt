/*
 * Receives Firebase push messages and turns those that carry a notification body and a "url" extra
 * matching a stored session's server into a grouped system notification. onMessageReceived hands
 * every message to notify. notify reads the extras, finds the matching server, and builds the
 * notification with a pending intent chosen by event key. On pre-O devices it adds theme-coloured
 * LED lights when pref_led is "ENABLE". It posts the result only while Utils.isAppRunning holds
 * and that server's session is logged_actually. Exceptions are printed and swallowed.
 */
package br.com.welrelia.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import br.com.welrelia.R
import br.com.welrelia.enums.EventKey
import br.com.welrelia.enums.ThemeColors
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.utils.Utils
import br.com.welrelia.utils.compareServerContains
import br.com.welrelia.utils.getServersFromSessions
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        notify(this.applicationContext, remoteMessage)
    }

    override fun onNewToken(token : String) {
        Log.d(TAG, "sendRegistrationTokenToServer")
        // Each token refresh starts VerifyPushEnableAsyncTask with this service; the token value
        // is not handed to it.
        VerifyPushEnableAsyncTask(this).execute()
    }

    fun notify(context: Context, remoteMessage: RemoteMessage) {
        try {
            // Messages without a notification body, such as data-only pushes, are dropped here.
            val body = remoteMessage.notification?.body ?: return

            val channelId = context.getString(R.string.notification_channel_default_id)
            val data = remoteMessage.toIntent()

            // A missing url becomes empty, which marks the message as not public and nothing is
            // posted.
            var url = data.getStringExtra("url") ?: ""
            val eventKeyString = data.getStringExtra("eventKey")

            val isPublicNotification = url != ""

            if (isPublicNotification) {
                url = url ?: ""
            }

            var notificationServer: ServerInformation? = null

            // The let block returns from notify when there are no sessions or none matches the
            // url; only a match leaves via return@let with notificationServer set.
            val servers = getServersFromSessions(context).let {
                if (it.isEmpty()) return

                it.forEach { server ->
                    if (compareServerContains(url, server.url)) {
                        notificationServer = server
                        return@let
                    }
                }

                return
            }

            var pushOption: String? = "DISABLE"
            val settings = PreferenceManager.getDefaultSharedPreferences(context)

            if (notificationServer != null) {
                if (isPublicNotification) {

                    pushOption = settings.getString("pref_led", "DISABLE")
                    val appName = context.resources.getString(R.string.appName)
                    val ticker = body
                    val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                    // Every notification is its own group summary, and the ticker ends up as the
                    // body text because that setTicker call comes last.
                    val builder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.application_icon_round)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(appName)
                        .setContentText(body)
                        .setTicker(appName)
                        .setAutoCancel(true)
                        .setSound(sound)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                        .setTicker(ticker)
                        .setGroup(GROUP_KEY_WELRELIA)
                        .setGroupSummary(true)

                    // A missing eventKey (the !! throws) or a name with no EventKey constant falls
                    // back to CUSTOM.
                    val eventKey = try {
                        EventKey.valueOf(eventKeyString!!)
                    } catch (ex: Exception) {
                        EventKey.CUSTOM
                    }

                    builder.setContentIntent(
                        NotificationUtils.generatePendingIntent(
                            this@FirebaseNotificationService,
                            url,
                            eventKey
                        )
                    )
                    val notification = builder.build()

                    // LED fields are only applied below Android O; on newer versions this block is
                    // skipped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        try {
                            // Any stored value other than the two known ones is reset to "DISABLE"
                            // and committed synchronously before use.
                            if (pushOption != "DISABLE" && pushOption != "ENABLE") {
                                val editor = settings.edit()
                                editor.putString("pref_led", "DISABLE")
                                editor.commit()
                                pushOption = "DISABLE"
                            }
                            if (pushOption == "ENABLE") {
                                // settings_theme must name a ThemeColors constant, otherwise
                                // valueOf throws and the catch leaves the notification without
                                // lights.
                                val themeColors =
                                    notificationServer!!.settings_theme
                                notification.ledARGB =
                                    ContextCompat.getColor(context, ThemeColors.valueOf(themeColors).color)
                                // Blinks one second on, one second off.
                                notification.ledOnMS = 1000
                                notification.ledOffMS = 1000
                                notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationtoup = NotificationUtils.applyNotificationChannel(context, notification)

                    try {
                        // Both checks must hold; otherwise notify returns without showing
                        // anything.
                        if (Utils.isAppRunning(context) && notificationServer!!.logged_actually) {
                            // A random id gives each message its own slot instead of replacing the
                            // previous notification.
                            notificationManager.notify(Random.nextInt(), notificationtoup)
                        } else {
                            return
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        private const val GROUP_KEY_WELRELIA = "group_key_firebase_welrelia"
        private const val TAG = "FirebaseNotificationService"
    }
}
