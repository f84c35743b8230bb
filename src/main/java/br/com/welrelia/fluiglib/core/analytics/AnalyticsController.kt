/*
 * Records user activity as Firebase Analytics events through static helpers on a companion object,
 * which Java can call as plain static methods because of @JvmStatic. Each helper opens a logEvent
 * builder and adds its parameters under the shared key constants. It also repeats the event name
 * as an event_name parameter. The two social-interface helpers share one private builder, which
 * also refreshes the social_interface user property after logging, so later activity carries the
 * chosen interface type.
 */
package br.com.welrelia.fluiglib.core.analytics

import br.com.welrelia.fluiglib.core.database.ServerInformation

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no instance state. Every member lives in the companion object and reaches the default
 * Firebase Analytics instance through Firebase.analytics.
 */
class AnalyticsController {
    companion object {
        /**
         * Event names sent to Firebase. The helper that logs each one also copies it into the
         * event_name parameter, so renaming a constant changes both the event and that parameter
         * value.
         */
        private const val CURRENT_SOCIAL_INTERFACE_EVENT = "current_social_interface_event"
        private const val CHANGE_SOCIAL_INTERFACE_EVENT = "change_social_interface_event"
        private const val PAGE_ACCESS_EVENT = "page_access_event"
        private const val CONFIGURE_SUBSTITUTE_EVENT = "configure_substitute_event"
        private const val UPLOAD_DOCUMENT_EVENT = "upload_document_event"
        private const val PUBLISH_POST_EVENT = "publish_post_event"
        private const val COMMUNITY_PARTICIPATE_EVENT = "community_participate_quit_event"
        private const val USER_FOLLOW_UNFOLLOW_EVENT = "user_follow_unfollow_event"
        private const val SCREEN_ACCESS_EVENT = "screen_access_event"

        /**
         * User property key. Its value is new_social or old_social, and it stays on the user
         * rather than on a single event.
         */
        private const val SOCIAL_INTERFACE_USER_PROPERTY = "social_interface"

        /**
         * Parameter keys shared by several events. Using one constant per key keeps the same field
         * under the same name across different events.
         */
        private const val TENANT_PARAM = "tenant"
        private const val SOCIAL_INTERFACE_PARAM = "socialInterface"
        private const val PAGE_NAME_PARAM = "pageName"
        private const val DATE_INI_PARAM = "dateIni"
        private const val DATE_END_PARAM = "dateEnd"
        private const val COMMUNITY_ALIAS_PARAM = "communityAlias"
        private const val ACTION_PARAM = "action"
        private const val EVENT_NAME_PARAM = "event_name"

        /**
         * Maps the flag to one of two fixed labels and stores it as a user property, not as an
         * event. For example, true gives new_social and false gives old_social.
         */
        @JvmStatic
        fun setUserSocialProperty(socialEnabled: Boolean) {
            val socialInterfaceType = if (socialEnabled) "new_social" else "old_social"
            Firebase.analytics.setUserProperty(SOCIAL_INTERFACE_USER_PROPERTY, socialInterfaceType)
        }

        @JvmStatic
        fun logScreen(screenName: String) {
            Firebase.analytics.logEvent(SCREEN_ACCESS_EVENT) {
                // Uses the predefined Firebase screen_name parameter key, so the value lands in
                // the standard screen field.
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(EVENT_NAME_PARAM, SCREEN_ACCESS_EVENT)
            }
        }

        @JvmStatic
        fun logPublish(type: PublicationType) {
            Firebase.analytics.logEvent(PUBLISH_POST_EVENT) {
                // Logs the type property of the given PublicationType under the standard
                // content_type key.
                param(FirebaseAnalytics.Param.CONTENT_TYPE, type.type)
                param(EVENT_NAME_PARAM, PUBLISH_POST_EVENT)
            }
        }

        @JvmStatic
        fun logLogin(tenant: String) {
            // Reuses the predefined Firebase login event name while still carrying the tenant as a
            // custom parameter.
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
                param(TENANT_PARAM, tenant)
                param(EVENT_NAME_PARAM, FirebaseAnalytics.Event.LOGIN)
            }
        }


        @JvmStatic
        private fun logUploadDocument(tenant: String, source: String, origin: String) {
            Firebase.analytics.logEvent(UPLOAD_DOCUMENT_EVENT) {
                param(TENANT_PARAM, tenant)
                param(FirebaseAnalytics.Param.SOURCE, source)
                param(FirebaseAnalytics.Param.ORIGIN, origin)
                param(EVENT_NAME_PARAM, UPLOAD_DOCUMENT_EVENT)
            }
        }

        @JvmStatic
        fun logConfigureSubstitute(tenant: String, dateIni: String, dateEnd: String) {
            Firebase.analytics.logEvent(CONFIGURE_SUBSTITUTE_EVENT) {
                param(TENANT_PARAM, tenant)
                param(DATE_INI_PARAM, dateIni)
                param(DATE_END_PARAM, dateEnd)
                param(EVENT_NAME_PARAM, CONFIGURE_SUBSTITUTE_EVENT)
            }
        }

        @JvmStatic
        fun logPageAccess(tenant: String, pageName: String) {
            Firebase.analytics.logEvent(PAGE_ACCESS_EVENT) {
                param(TENANT_PARAM, tenant)
                param(PAGE_NAME_PARAM, pageName)
                param(EVENT_NAME_PARAM, PAGE_ACCESS_EVENT)
            }
        }

        @JvmStatic
        fun logCommunityParticipationQuit(tenant: String, communityAlias: String, action: String) {
            Firebase.analytics.logEvent(COMMUNITY_PARTICIPATE_EVENT) {
                param(TENANT_PARAM, tenant)
                param(COMMUNITY_ALIAS_PARAM, communityAlias)
                param(ACTION_PARAM, action)
                param(EVENT_NAME_PARAM, COMMUNITY_PARTICIPATE_EVENT)
            }
        }

        @JvmStatic
        fun logUserFollowUnfollow(tenant: String, action: String) {
            Firebase.analytics.logEvent(USER_FOLLOW_UNFOLLOW_EVENT) {
                param(TENANT_PARAM, tenant)
                param(ACTION_PARAM, action)
                param(EVENT_NAME_PARAM, USER_FOLLOW_UNFOLLOW_EVENT)
            }
        }

        /**
         * Differs from logCurrentSocialInterface only in the event name it hands to
         * logSocialEvent. The logged parameters are identical.
         */
        @JvmStatic
        fun logChangeSocialInterface(serverInformation: ServerInformation, appVersion: String, socialEnabled: Boolean){
            logSocialEvent(CHANGE_SOCIAL_INTERFACE_EVENT, serverInformation, appVersion, socialEnabled)
        }

        @JvmStatic
        fun logCurrentSocialInterface(serverInformation: ServerInformation, appVersion: String, socialEnabled: Boolean){
            logSocialEvent(CURRENT_SOCIAL_INTERFACE_EVENT, serverInformation, appVersion, socialEnabled)
        }

        @JvmStatic
        private fun logSocialEvent(eventName: String, serverInformation: ServerInformation, appVersion: String, socialEnabled: Boolean){
            val socialInterface = if(socialEnabled) "new_social" else "old_social"
            // A new formatter is created on each call, using the device's default locale and time
            // zone. It yields a two-digit day and month and a four-digit year, separated by
            // slashes.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val currentDate = simpleDateFormat.format(Date())

            Firebase.analytics.logEvent(eventName) {
                // The tenant_code_actually, urlBase and user_login values are read from the
                // ServerInformation passed in, at the moment of the call.
                param(TENANT_PARAM, serverInformation.tenant_code_actually)
                param(SOCIAL_INTERFACE_PARAM, socialInterface)
                param(EVENT_NAME_PARAM, eventName)
                param("serverUrl", serverInformation.urlBase)
                param("login", serverInformation.user_login)
                param("applicationVersion", appVersion)
                param("date", currentDate)
                // Joins server URL, login, app version, date and interface label with " - " into
                // one string. For example, version 2.1 with the new social interface gives
                // "<urlBase> - <login> - 2.1 - <date> - new_social". All context therefore sits in
                // one parameter as well as in the separate ones above.
                param(
                    "applicationEventData",
                    "${serverInformation.urlBase} - ${serverInformation.user_login} - $appVersion - $currentDate - $socialInterface"
                )
            }.also {
                // Runs after logEvent returns, so the property is set only once the event has been
                // handed to Firebase. It uses the same true/false mapping as the socialInterface
                // parameter, so the two values agree.
                setUserSocialProperty(socialEnabled)
            }
        }
    }
}
