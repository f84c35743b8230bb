/*
 * Holds the app's shared constants: intent extra keys, numeric action and request codes, broadcast
 * actions, cache directory names, page sizes and swipe thresholds. It also holds a few mutable
 * static fields used as global state. Loading the class runs a static initializer that registers
 * two schedule receivers and sends each an explicit broadcast. Static initializers run once, in
 * source order. Reading a static final field set from a literal does not trigger them, because the
 * compiler inlines it. Reading any non-final field, such as NAME_LINK or downloadListener, does.
 */
package br.com.welrelia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.listener.DownloadListener;
import br.com.welrelia.notification.SearchNotificationsScheduleReceiver;
import br.com.welrelia.notification.SendProcessOfflineScheduleReceiver;
import br.com.welrelia.ws.object.SubstituteReturn;

import java.util.ArrayList;

public class Constants {


    public static final boolean DEBUG = true;

    /**
     * Mutable global with no synchronization; it is null until some caller assigns it, and every
     * reader sees the last value written.
     */
    public static SubstituteReturn substituteSelected;

    // Registers the offline process sync and notification search receivers on class load
    static {
        Context context = Utils.getContextApplication();
        try {
            // The cast requires the application object to be ApplicationWelrelia. A
            // ClassCastException here, or a NullPointerException from a null context, is caught
            // below and skips only this first receiver.
            ServerInformation serverInformation = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
            // The interval is the logged-in server's auto-sync setting as a string, or "60" when
            // no server is logged in. Long.valueOf parses it, so a null or non-numeric setting
            // throws NumberFormatException, which the catch swallows, leaving the receiver
            // unregistered.
            String timeOutJobSendProcess = serverInformation != null ? serverInformation.getSettings_enable_auto_sync_process_options() : "60";
            SendProcessOfflineScheduleReceiver sendProcessOfflineScheduleReceiver = new SendProcessOfflineScheduleReceiver(Long.valueOf(timeOutJobSendProcess));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("SOME_ACTION");
            // From API 26 the receiver is registered with the platform through the flags overload
            // with RECEIVER_NOT_EXPORTED. Below that it goes to LocalBroadcastManager, which
            // delivers only broadcasts sent through that same manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(sendProcessOfflineScheduleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                LocalBroadcastManager.getInstance(context).registerReceiver(sendProcessOfflineScheduleReceiver, intentFilter);
            }
            // The broadcast is addressed to the receiver class by component and has no action set,
            // so its delivery does not go through the filter registered above.
            context.sendBroadcast(new Intent(context, SendProcessOfflineScheduleReceiver.class));
        } catch (Exception e) {
            // Only the stack trace is printed; class initialization continues with the second
            // registration.
            e.printStackTrace();
        }

        // Unlike the block above, this registration has no try/catch. Any exception here leaves
        // the static initializer as ExceptionInInitializerError, and later uses of Constants fail
        // with NoClassDefFoundError.
        Context contextApp = Utils.getContextApplication();
        SearchNotificationsScheduleReceiver searchNotificationsScheduleReceiver = new SearchNotificationsScheduleReceiver();
        IntentFilter searchNotificationsIntentFilter = new IntentFilter();
        searchNotificationsIntentFilter.addAction("SOME_ACTION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contextApp.registerReceiver(searchNotificationsScheduleReceiver, searchNotificationsIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            LocalBroadcastManager.getInstance(contextApp).registerReceiver(searchNotificationsScheduleReceiver, searchNotificationsIntentFilter);
        }
        // Same explicit, action-less broadcast as for the offline sync receiver.
        contextApp.sendBroadcast(new Intent(contextApp, SearchNotificationsScheduleReceiver.class));

    }

    public static final String BROADCAST_UPDATE_NOTIFICATIONS = "br.com.welrelia.searchNotifications";
    public static final String BROADCAST_REFRESH_POST_DELETED = "br.com.welrelia.refreshListPost";
    public static final String BROADCAST_UPDATE_OUTBOX = "br.com.welrelia.updateOutBox";
    public static final String APP = "welrelia";
    public static final String APP_BASE = "br.com.welrelia";
    public static final String MESSAGING_APP = "br.com.welrelia.chat";
    public static final String MESSAGING_URL = "https://play.google.com/store/apps/details?id=br.com.welrelia.chat";
    public static final String PUSH_APPLICATION_KEY = "PushSender";
    public static final String ROOT_CACHE = "/Android/data/welrelia/";
    public static final String PATH_CACHE_DISK_IMAGE = "thumb";
    public static final String PATH_CACHE_DISK_IMAGE_CROPPED = "thumbCropped";
    public static final String PATH_CACHE_DISK_IMAGE_CONTACTS = "thumbContacts";
    /**
     * These directory fragments carry their own leading and trailing slashes, so they can be
     * joined directly between a base path and a file name; the three thumb names carry none.
     */
    public static final String PATH_DOCUMENT = "/documentCache/";
    public static final String PATH_DOCUMENT_WITH_ATTACHMENT = "/documentAttachmentCache/";
    public static final String PATH_DRAFT = "/draftCache/";
    public static final String PATH_PROCESSOFF = "/processOFFCache/";
    public static final String PATH_IMAGE = "/imageCache/";
    public static final String PATH_IMAGE_CROPPED = "/imageCacheCropped/";
    public static final String PATH_REST = "/restCache/";
    public static final String PATH_DOCUMENT_TEMP = "/documentCache_temp/";
    public static final String PATH_DOCUMENT_WITH_ATTACHMENT_TEMP = "/documentAttachment_temp/";
    public static final String PATH_USERS_OFFLINE = "/users_offline/";
    public static final String PATH_HTML_DEPENDENCY = "/htmlDependency/";
    public static final String HASH_STYLE_VERSION = "/global/hashStyle/";

    public static final String PATH_HTML_DEPENDENCY_TEMP = "/htmlDependencyTemp/";
    public static final String REQUEST_ORIGIN = "REQUEST_ORIGIN";
    /**
     * Values are not unique across the code groups in this class. ACTION_INIT and
     * RETURN_ACTION_SHARE are both 20, ACTION_DOWNLOAD_IMAGE and DRAFT_COMMENT are both 6, and
     * ACTION_NOTIFICATION and POST_SELECT are both 8. ACTION_DELETE_SERVER and ACTION_SUPPORT
     * equal TO_COMMENT and TO_IMAGE, so one switch cannot mix these groups.
     */
    public static final int ACTION_LIST = 0;
    public static final String APPLICATION_PREFERENCES = "app_welrelia_prefs";
    public static final int ACTION_LIST_SERVER = 1;
    public static final int ACTION_LIST_OLDER = 2;
    public static final int ACTION_REFRESH = 3;
    public static final int ACTION_REFRESH_CACHE = 4;
    public static final int ACTION_REFRESH_RELATION = 5;
    public static final int ACTION_DOWNLOAD_IMAGE = 6;
    public static final int ACTION_UPDATE_USER = 7;
    public static final int ACTION_NOTIFICATION = 8;
    public static final int ACTION_DELETE_SERVER = 13;
    public static final int ACTION_SUPPORT = 14;
    public static final int ACTION_SUPPORT_SERVER = 15;
    public static final int ACTION_CREATE_RELATIONSHIP = 16;
    public static final int ACTION_REMOVE_RELATIONSHIP = 18;
    public static final int ACTION_STORE_PREFERENCES = 19;
    public static final int ACTION_INIT = 20;
    public static final int RETURN_ACTION_SHARE = 20;
    public static final int ACTION_LOAD_ALL_CONTACTS_CACHE = 41;
    public static final int ACTION_LOAD_ALL_CONTACTS_SERVER = 42;
    public static final int ACTION_LOAD_ALL_CONTACTS_REFRESH = 43;
    public static final int ACTION_SEARCH_SERVER = 44;
    public static final int ACTION_ERASE_CACHE = 53;
    public static final int ACTION_LOGOFF = 63;
    public static final int ACTION_ACCOUNT = 64;
    public static final int ACTION_FAVORITE = 65;
    public static final int ACTION_FAVORITE_SERVER = 66;
    public static final int ACTION_NOTIFICATION_CACHE = 68;
    public static final int ACTION_NOTIFICATION_REFRESH = 69;
    public static final int ACTION_SEND = 70;

    //EXTRAS
    public static final String ORIGIN = "ORIGIN";
    public static final String ORIGIN_ACTIVITY = "ORIGIN_ACTIVITY";
    public static final String LIST = "list";
    /**
     * Not final, and assigned only in the second static block, so it is not a compile-time
     * constant. It is null until class initialization reaches that block, and any read of it
     * initializes the class and runs the receiver registration.
     */
    public static String NAME_LINK;
    public static final String DOCUMENT = "DOCUMENT";

    public static final int ACTION_LOAD_DOCUMENT = 86;
    public static final int ACTION_LIST_COMMENTS = 31;
    public static final int ACTION_LIST_HEADER = 30;
    public static final int DOCUMENT_DOWNLOAD = 27;
    public static final int RESULT_PROCESS = 26;
    public static final int ACTION_SHOW = 32;

    public static final int ACTION_UPDATE = 48;
    public static final int ACTION_START_ANIMATION_IN = 34;
    public static final int ACTION_START_ANIMATION_OUT = 35;
    public static final int DRAFT_COMMENT = 6;
    public static final int DRAFT_POST = 9;
    public static final int POST_SELECT = 8;
    public static final int POST_EDIT = 117;
    public static final int COMMENT_EDIT = 118;

    //notification and tag Type
    public static final String ENABLE_SOCIAL = "ENABLE_SOCIAL";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String ECM_TYPE = "ECM_TYPE";
    public static final String CONTACT_TYPE = "CONTACT_TYPE";
    public static final String WORKFLOW_PROCESS = "WORKFLOW_PROCESS";
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final String WEBVIEW_URL_OPEN_TYPE = "WEBVIEW_URL_OPEN_TYPE";
    public static final String MENU_ACTION_TYPE = "MENU_ACTION_TYPE";
    public static final String SCREEN = "SCREEN";
    public static final String USER_POST = "USER_POST";

    //Document
    public static final String DOCUMENT_ID = "DOCUMENT_ID";
    public static final String DOCUMENT_VERSION = "DOCUMENT_VERSION";
    public static final String DOCUMENT_PATH = "DOCUMENT_PATH";
    public static final String DOCUMENT_FOLDER = "1";
    public static final String CURRENT_FOLDER = "CURRENT_FOLDER";
    public static final String PAGE_CODE = "PAGE_CODE";
    public static final String PAGE_TITLE = "PAGE_TITLE";
    public static final String PAGE_FILTER = "PAGE_FILTER";
    public static final String PAGE_CHILD_COUNT = "PAGE_CHILD_COUNT";
    public static final String OPEN_DOCUMENTS = "OPEN_DOCUMENTS";
    public static final String OPEN_DOCUMENTS_WITHOUT_FOLDER = "OPEN_DOCUMENTS_WITHOUT_FOLDER";
    public static final String FOLDER_ID = "FOLDER_ID";


    //USER POST
    public static final String EDIT = "EDIT";
    public static final String TEXT_POST = "TEXT_POST";
    public static final String IMAGE_POST = "IMAGE_POST";
    public static final String OPEN_KEYBOARD = "OPEN_KEYBOARD";
    public static final String USER_MENTION = "USER_MENTION";

    public static final int REGISTRATION_TIMEOUT = 3000;
    /**
     * 30000, written as 1000 * 30, in the same units as TIME_TO_SEARCH_SERVER, where 1 * 1000 is
     * one second.
     */
    public static final int WAIT_TIMEOUT = (1000 * 30);
    public static String PATTERN_URL_LINK_TEXT = "(\\b(www[.]|http(s?)://)([a-zA-Z0-9./?&=;_%-:]+[a-zA-Z0-9]+))";
    public static final String USER = "USER";

    public static final String USERID = "USERID";
    public static final String DRAFT_TYPE = "DRAFT_TYPE";
    public static final String PROCESS_NOT_SYNC = "PROCESS_NOT_SYNC";
    public static final String PROCESS_DEFINITION = "PROCESS_DEFINITION";
    public static final String CHECK_INITIAL_USER_INFO = "CHECK_INITIAL_USER_INFO";

    public static final int MAX_RESULTS_PER_LOAD = 20;
    /**
     * Not final, so the post page size can be changed at run time.
     */
    public static int MAX_POSTS_PER_LOAD = 20;
    public static final int MAX_FAVORITES_PER_LOAD = 20;
    public static int MAX_COMMENTS_PER_LOAD = 20;
    public static final int MAX_CONTACTS_PER_LOAD = 100;
    public static final int MAX_SEARCH_CONTACTS = 50;
    /**
     * Copied from MAX_POSTS_PER_LOAD once, during class initialization; later changes to either
     * field do not carry over to the other.
     */
    public static int MAX_PAGES_PER_LOAD = MAX_POSTS_PER_LOAD;

    public static final int TIME_TO_SEARCH_SERVER = 1 * 1000; // 1 second

    public static final String SUBSTITUTE = "SUBSTITUTE";
    public static final String SUBSTITUTE_LIST = "SUBSTITUTE_LIST";

    // Screen
    public static final int TO_COMMENT = 13;
    public static final int TO_IMAGE = 14;

    // Post
    public static final String POST = "POST";
    public static int POST_SIZE = 600;
    public final static String URL = "URL";

    //Others
    public static final String TO_ALERT = "toAlert";
    public static final String TO_CITATION = "toCitation";
    public static final String COUNT_NOTIFICATIONS = "COUNT_NOTIFICATIONS";
    public static final String COUNT_CONTACTS = "COUNT_CONTACTS";
    public static final String COUNT_LIKERS = "COUNT_LIKERS";
    public static final int MOVE_DELETE_DURATION = 150;

    public static final String POST_ID = "POST_ID";
    public static final String ID_POST = "ID_POST";
    public static final String SERVER_ID = "SERVER_ID";
    public static final String DISABLE_ACTIONS = "ENABLE_ACTIONS";
    public static final String ALIAS = "ALIAS";
    public static final String SELECT_TAB = "SELECT_TAB";
    public static final String REFRESH_DATA = "REFRESH_DATA";
    public static final String TIMELINE = "TIMELINE";
    public static final String DRAFT = "DRAFT";
    public static final String ERROR = "ERROR";
    public static final String SEARCH = "SEARCH";
    public static final String BLOB_FILE = "blob:";

    public static final int ACTION_LOAD_FAVORITES = 110;

    public static final int ACTION_LOAD_MORE_SEARCH = 119;


    /**
     * Read by MyGestureDetector.onFling. An upward fling needs more than 5 pixels of travel; a
     * downward one needs more than 50 pixels and a vertical speed above 50 pixels per second.
     */
    public static final int SWIPE_MIN_DISTANCE = 50;
    public static final int SWIPE_MIN_DISTANCE_BOTTOM = 5;
    public static final int SWIPE_THRESHOLD_VELOCITY = 50;

    /**
     * Request codes 2 and 3 repeat ACTION_LIST_OLDER and ACTION_REFRESH.
     */
    public static final int SELECT_IMAGE_FROM_LIBRARY = 2;
    public static final int SELECT_IMAGE_FROM_CAMERA = 3;

    public static final String USER_TYPE = "USER_TYPE";

    public static final String FLUTTER_BACK = "flutterBack";

    /**
     * Process-wide listener list shared by all callers. ArrayList is not synchronized, so adding,
     * removing and iterating from different threads needs outside coordination.
     */
    public static ArrayList<DownloadListener> downloadListener = new ArrayList<>();

    public static boolean IS_RUNNING = false;

    public static final int REQUEST_LOCAL_NOTIFICATION = 684;

    public static String JAVASCRIPT_INTERFACE = "JSInterface";

    /**
     * NavigationUtils compares the navigation_mode secure setting against this value.
     */
    public static final int GESTURE_NAVIGATION_MODE = 2;

    public static final String NAVIGATION_MODE = "navigation_mode";

    static {
        // Static blocks run in source order, so this assignment happens after the receiver
        // registration above; code run from that first block would still read NAME_LINK as null.
        NAME_LINK = "NAME_LINK";
    }

    public static final String WELRELIA_PROTOCOL = "welrelia://";

}
