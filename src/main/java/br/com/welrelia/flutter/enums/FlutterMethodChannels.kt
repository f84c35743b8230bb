/*
 * Maps each method name string exchanged over a Flutter method channel to an enum constant, so
 * handlers can switch on constants instead of raw strings. The method field gives the string to
 * send, and getByValue turns an incoming name back into its constant.
 */
package br.com.welrelia.flutter.enums

enum class FlutterMethodChannels(val method: String) {
    REQUEST("request"),
    NATIVE_DATA("NativeData"),
    AUTHENTICATION_TOKEN("AuthenticationToken"),
    GET_AUTHORIZATION_TOKEN("getAuthorizationToken"),
    GET_SERVER_NAME("getServerName"),
    GET_ROUTE_PARAMETER("getRouteParameter"),
    ATTACH_DOCUMENT_FROM_ECM_RESULT("attachDocumentFromECMResult"),
    INTERCEPT_FLUTTER_LINK("interceptFlutterLink"),
    SEND_NATIVE_MESSAGE("sendNativeMessage"),
    /**
     * The channel string is cleanCache, which differs from the constant's spelling, so lookups
     * must use the string value.
     */
    CLEAR_FLUTTER_CACHE("cleanCache"),
    VALIDATE_INITIAL_SCREEN("validateInitialScreen"),
    CHECK_OUTBOX("checkOutBox"),
    APP_FLUTTER_IS_READY("sendReadyForMessage"),
    NATIVE_INTERCEPTOR_DELEGATE("nativeInterceptorDelegate"),
    ON_BACK_NATIVE("onBackNative"),
    OPEN_MENU_NOTIFICATIONS("openMenuNotifications"),
    COUNT_NOTIFICATIONS("countNotifications"),
    SEND_DOWNLOAD_FAVORITE_DOCUMENTS_NOTIFICATION("sendDownloadFavoriteDocumentsNotification"),
    GET_WORKFLOW_DRAFTS_SIZE("getWorkflowDraftsSize"),
    OPEN_DRAFT("openDraft"),
    DELETE_FAVORITE_DOCUMENT_CACHE("deleteFavoriteDocumentCache"),
    OPEN_NATIVE_DOCUMENT("openNativeDocument"),
    SEND_MESSAGE("sendMessage"),
    GET_ANDROID_SDK_VERSION("getAndroidSdkVersion"),
    GET_IMAGE_QUALITY("getImageQuality"),
    APPLICATION_LOGOUT("applicationLogout"),
    OPEN_NATIVE_SCREEN("openNativeScreen"),
    REGISTER_ACCOUNT("registerAccount"),
    LIST_ACCOUNTS("listAllAccounts"),
    CHANGE_ACCOUNT("changeAccount"),
    ENABLED_GESTURE("isEnabledGesture"),
    EXECUTE_SWIPE("executeSwipe"),
    ALLOWS_SWIPE("allowsSwipe"),
    LOAD_RECENTLY_ACCESSED_SCREEN("loadRecentlyAccessedScreen"),
    SAVE_RECENTLY_ACCESSED_SCREEN("saveRecentlyAccessedScreen"),
    CHANGE_CONFIG("changeConfig"),
    NATIVE_CONFIG("nativeConfig"),
    UPDATE_SERVER("updateServer"),
    ACCOUNT_LOGOUT("accountLogout"),
    SHOW_FEEDBACK_STORE("showFeedbackStore");

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive match:
         * getByValue("request") gives REQUEST, while "Request" or an unknown name gives null for
         * the caller to handle.
         */
        fun getByValue(method: String): FlutterMethodChannels? {
            return entries.find { it.method == method }
        }
    }
}
