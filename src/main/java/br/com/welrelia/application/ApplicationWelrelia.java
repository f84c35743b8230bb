/*
 * Sets up the app process at startup and serves the base SDK, through ApplicationAction, with the
 * logged server, its tokens, tenant lists and cache folder names. onCreate starts dependency
 * injection, routes saved state to Icepick, turns on WebView debugging for debuggable builds,
 * builds the OAuth object, opens the database helper and configures Timber, Crashlytics and an
 * analytics property. The logged server is cached in serverInformation and rebuilt from the logged
 * session when the cache is null or after setServerInformationIsNotUpToDate clears the freshness
 * flag. The token, URL and description getters all read through that cached object. The tenant
 * lists attach an unread-alert count to each server.
 */
package br.com.welrelia.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import br.com.welrelia.R;
import br.com.welrelia.db.DatabaseHelper;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.database.ServerInformationAction;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.interfaces.ApplicationAction;
import br.com.welrelia.fluiglib.core.oauth.OauthComunication;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.module.usersettings.UserSettingsKt;
import br.com.welrelia.utils.MigrationUtilsKt;
import br.com.welrelia.utils.PreferencesSessionKt;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.cookie.Cookie;

import sdk.welrelia.com.core.application.WelreliaSdkApplication;
import sdk.welrelia.com.core.datasource.model.SessionComplete;
import sdk.welrelia.com.core.utils.UserDataUtilsKt;

import timber.log.Timber;

public class ApplicationWelrelia extends WelreliaSdkApplication implements ApplicationAction {

    /**
     * Assigned in onCreate, so getAppContext returns null before then;
     * getCountNotificationByServerInformation also passes it to the alert request.
     */
    private static Context context;
    /**
     * Minimum number of days between two sends of the social usage metric in getServerLoggued.
     */
    public static final int DAYS_SIZE = 7;
    public static boolean consentTermsShowed = false;

    /**
     * Null until setCookies is called; nothing else in this class fills it.
     */
    private List<Cookie> cookies;
    private OauthComunication oauthComunication;
    private String consumerKey = "YOUR_CONSUMER_KEY";
    private String consumerSecret = "YOUR_CONSUMER_SECRET";
    /**
     * Cache read by getServerLoggued, which reloads it when it is null or
     * serverInformationIsUpToDate is false; setServerLoggued can also replace it directly.
     */
    private ServerInformation serverInformation;
    private DatabaseHelper databaseHelper = null;
    /**
     * Starts true, so the first load happens only because the cache is still null.
     */
    private boolean serverInformationIsUpToDate = true;
    /**
     * No pool is created in this class; each getter returns null until its matching setter has
     * been called.
     */
    private ThreadPoolExecutor threadPoolDownloadProcess, threadPoolSendProcess, threadPoolDownloadRequest;
    private String urlPendingToOpen = null;


    @Override
    public void onCreate() {
        // The base SDK application initializes first, before anything below depends on it.
        super.onCreate();
        JavaAppKoinKt.start(this);
        context = this;
        // Objects saved or restored through Bridge have their state written to and read from the
        // Bundle by Icepick.
        Bridge.initialize(this, new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object object, Bundle bundle) {
                Icepick.saveInstanceState(object, bundle);
            }

            @Override
            public void restoreInstanceState(Object object, Bundle bundle) {
                Icepick.restoreInstanceState(object, bundle);
            }
        });
        // Masks the debuggable bit from the manifest flags; remote WebView inspection is enabled
        // only in builds that set it.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        Utils.setContext(this);
        // Built once per process from the two fields; getOauthComunication hands out this same
        // instance.
        oauthComunication = new OauthComunication(consumerKey, consumerSecret);
        // Opened eagerly so every later getDatabaseHelper call returns this instance.
        databaseHelper = getHelper();
        try {
            Log.i("zzz", "zzz " + getString(R.string.push_project_id));
            Log.i("zzz", "zzz 760");
            Log.i("zzz", "zzz " + getString(R.string.densityControl));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Verbose and debug messages are dropped by this tree; see CrashReportingTree.
        Timber.plant(new CrashReportingTree());
        // Custom keys are added only if serverInformation already holds a URL and server version
        // at this point.
        updateCrashlyticsSettings();
        setUserProperties();
    }

    public boolean isAuthorized() {
        return UserDataUtilsKt.isAuthenticated(this);
    }

    /**
     * Lazy: the ORMLite helper is requested only when none is held yet.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        return databaseHelper;
    }

    /**
     * Public entry point with the same lazy behaviour as getHelper.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = getHelper();
        }

        return databaseHelper;
    }

    @Override
    public ServerInformation getServerLoggued() {
        try {
            if (serverInformation == null || !serverInformationIsUpToDate) {
                Context appContext = this;
                SessionComplete currentSession = UserDataUtilsKt.getSessionCompleteLogged(appContext);
                // The flag is cleared before loading. If there is no session, the cache is set to
                // null and the next call tries again because of the null check.
                serverInformationIsUpToDate = true;
                if (currentSession == null) {
                    this.serverInformation = null;
                } else {
                    // Converts the session into this app's ServerInformation; the cache holds that
                    // result and not the session.
                    ServerInformation newServerInformation = MigrationUtilsKt.migrateSdkToWelrelia(appContext, currentSession);
                    this.serverInformation = newServerInformation;
                    // Loads per-server constants keyed by the new server's unique id.
                    PreferencesSessionKt.loadConstants(appContext, newServerInformation.getUniqueId());
                    // The cache time arrives as a string; if it is not numeric the catch below
                    // returns null for this call, but the cache and flag are already set, so the
                    // next call returns the cached object without reloading.
                    ConstantsLibrary.CACHE_TIME = Long.parseLong(newServerInformation.getSettings_cache_time());

                    // The social usage metric is sent at most once every DAYS_SIZE days
                    final String serverUniqueId = currentSession.getId();
                    final Calendar lastDateSendUseSocialMetric = Calendar.getInstance();
                    lastDateSendUseSocialMetric.setTimeInMillis(UserSettingsKt.getDateSendUseSocialMetric(appContext, serverUniqueId));
                    // The next send becomes due DAYS_SIZE days after the stored last send; for
                    // example, a send stored on the 1st is due again from the 8th.
                    lastDateSendUseSocialMetric.add(Calendar.DAY_OF_MONTH, DAYS_SIZE);

                    // Only the version name is used, and it goes to the analytics event; a lookup
                    // failure is caught below.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    boolean isTimeToSendUseSocialMetric = lastDateSendUseSocialMetric.getTime().getTime() <= new Date().getTime();
                    if (isTimeToSendUseSocialMetric) {
                        boolean enableSocial = UserSettingsKt.getEnableSocial(appContext, serverUniqueId);
                        AnalyticsController.logCurrentSocialInterface(newServerInformation, pInfo.versionName, enableSocial);
                        // Stores a new send time, which starts the next seven-day wait.
                        UserSettingsKt.setDateSendUseSocialMetric(appContext, serverUniqueId);
                    }
                }
            }

            // Can be null when no session is logged.
            return serverInformation;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getTenantLoggedDescription() {
        // Returns an empty string rather than null when no server is logged.
        if (getServerLoggued() == null) {
            return "";
        } else {
            return getServerLoggued().getDescription();
        }
    }

    @Override
    public String getServerLoggedUrl() {
        if (getServerLoggued() == null) {
            return "";
        } else {
            return getServerLoggued().getUrl();
        }
    }

    @Override
    public Long getServerLastUpdateServer() {
        try {
            // With no logged server the call throws a NullPointerException, which is turned into a
            // null result; the same pattern holds for both token getters.
            return getServerLoggued().getLast_update_version();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getTokenaccess() {
        try {
            return getServerLoggued().getAccess_token();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getTokenaccessSecret() {
        try {
            return getServerLoggued().getPrivate_token();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failed dataset-structure delete is only printed, so clearing the server cache still runs;
     * an exception from CacheManager reaches the caller.
     */
    public void deleteLocalSession(String serverId, String serverUrl, String username) throws Exception {
        try {
            getDatabaseHelper().deleteDatasetStructureServer(this, serverId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CacheManager.clearServerCache(serverUrl, username, new ConsumerSDK(ApplicationWelrelia.this));
    }

    public void logoffLocal() throws Exception {
        // The cache is cleared first; if that throws, the dataset structures are not deleted.
        CacheManager.clearAllCache(new ConsumerSDK(ApplicationWelrelia.this));
        getDatabaseHelper().deleteAllDatasetsStrucure(this);
    }

    @Override
    public String getLanguage() {
        return getString(R.string.languageServer);
    }

    @Override
    public float getSizeImageHeight() {
        return this.getResources().getDimension(R.dimen.height_image_post);
    }

    @Override
    public ServerInformationAction getServerInformationHelper() {
        return getDatabaseHelper();
    }

    @Override
    public Collection<ServerInformation> getListTenants(Context context, MethodType type) {
        // Only enabled servers are kept, and each one then triggers its own unread-alert request.
        List<ServerInformation> servers = MigrationUtilsKt.getServersFromSessions(context);
        ArrayList<ServerInformation> serversWithQuantity = new ArrayList<>();

        for (ServerInformation server : servers) {
            if (server.isEnable()) {
                serversWithQuantity.add(server);
            }
        }

        // No enabled server means an empty list and no alert requests.
        if (serversWithQuantity.isEmpty()) {
            return new ArrayList<>();
        }

        for (ServerInformation server : serversWithQuantity) {
            long notificationQuantity = getCountNotificationByServerInformation(server, type);
            // The long count is cast to int before it is stored in user settings, and it is copied
            // onto the server as a string.
            UserSettingsKt.setNotificationQuantity(context, server.getUniqueId(), (int) notificationQuantity);
            server.setNotificationQuantity(String.valueOf(notificationQuantity));
        }

        return serversWithQuantity;
    }

    /**
     * Same as getListTenants, except disabled servers are included too.
     */
    public Collection<ServerInformation> getListAllTenants(Context context, MethodType type) {
        List<ServerInformation> servers = MigrationUtilsKt.getServersFromSessions(context);

        for (ServerInformation server : servers) {
            long notificationQuantity = getCountNotificationByServerInformation(server, type);
            UserSettingsKt.setNotificationQuantity(context, server.getUniqueId(), (int) notificationQuantity);
            server.setNotificationQuantity(String.valueOf(notificationQuantity));
        }

        return servers;
    }

    /**
     * Adds up the quantities of all grouped unread alerts; for example, groups of 3 and 5 give 8.
     * A null result gives 0, and an exception is logged while the sum reached so far is returned.
     */
    private long getCountNotificationByServerInformation(ServerInformation serverInformation, MethodType methodType) {
        long count = 0;

        try {
            Collection<GroupCountAlertReturn> result = CallRelease.getCountGroupedUnreadAlerts(
                    context, methodType, serverInformation.getUrl(), false,
                    serverInformation.getAccess_token(), serverInformation.getPrivate_token());

            if (result != null) {
                for (GroupCountAlertReturn groupCountAlertReturn : result) {
                    count += groupCountAlertReturn.getQuantity();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return count;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void updateCrashlyticsSettings() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        if (serverInformation != null && serverInformation.getServer_version() != null && serverInformation.getUrl() != null) {
            crashlytics.setCustomKey("server_name", this.serverInformation.getUrl());
            crashlytics.setCustomKey("server_version", this.serverInformation.getServer_version());
        }
    }

    /**
     * Sends the social setting of the logged session to analytics; nothing is sent when no session
     * is logged.
     */
    private void setUserProperties() {
        SessionComplete currentSession = UserDataUtilsKt.getSessionCompleteLogged(this);

        if (currentSession != null) {
            boolean enableSocial = UserSettingsKt.getEnableSocial(this, currentSession.getId());
            AnalyticsController.setUserSocialProperty(enableSocial);
        }
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public boolean changeTenantServerNew(Context context, int item, boolean is_login, boolean showMessage) {
        return false;
    }

    /**
     * Marks the cache stale, so the next getServerLoggued call rebuilds it from the current
     * session and may send the social metric.
     */
    public void setServerInformationIsNotUpToDate() {
        this.serverInformationIsUpToDate = false;
    }

    @Override
    public OauthComunication getOauthComunication() {
        return oauthComunication;
    }

    /**
     * Leaves the freshness flag unchanged, so this object stays in use until the cache is marked
     * stale.
     */
    public void setServerLoggued(ServerInformation serverInformation) {
        this.serverInformation = serverInformation;
    }

    @Override
    public void setTokenaccess(String accessToken) {

    }

    @Override
    public void setTokenaccessSecret(String accessTokenSecret) {

    }

    public ThreadPoolExecutor getThreadPoolDownloadProcess() {
        return threadPoolDownloadProcess;
    }

    public ThreadPoolExecutor getThreadPoolDownloadRequest() {
        return threadPoolDownloadRequest;
    }

    public ThreadPoolExecutor getThreadPoolSendProcess() {
        return threadPoolSendProcess;
    }

    public void setThreadPoolDownloadProcess(
            ThreadPoolExecutor threadPoolDownloadProcess) {
        this.threadPoolDownloadProcess = threadPoolDownloadProcess;
    }

    public void setThreadPoolDownloadRequest(
            ThreadPoolExecutor threadPoolDownloadRequest) {
        this.threadPoolDownloadRequest = threadPoolDownloadRequest;
    }

    public void setThreadPoolSendProcess(
            ThreadPoolExecutor threadPoolSendProcess) {
        this.threadPoolSendProcess = threadPoolSendProcess;
    }

    @Override
    public List<Cookie> getCookies() {
        return cookies;
    }

    /**
     * The cache folder methods return fixed relative path segments, each beginning and ending with
     * a slash.
     */
    @Override
    public String getPathDocuments() {
        return "/documentCache/";
    }

    @Override
    public String getPathDocumentsTemp() {
        return "/documentCache_temp/";
    }

    @Override
    public String getPathDocumentsWithAttachments() {
        return "/documentAttachmentCache/";
    }

    @Override
    public String getPathDocumentsWithAttachmentsTemp() {
        return "/documentAttachment_temp/";
    }

    @Override
    public String getPathDraft() {
        return "/draftCache/";
    }

    @Override
    public String getPathHtmlDependency() {
        return "/htmlDependency/";
    }

    @Override
    public String getPathHtmlDependencyTemp() {
        return "/htmlDependencyTemp/";
    }

    @Override
    public String getPathImage() {
        return "/imageCache/";
    }

    @Override
    public String getPathImageCropped() {
        return "/imageCacheCropped/";
    }

    @Override
    public String getPathProcessOff() {
        return "/processOFFCache/";
    }

    @Override
    public String getPathRest() {
        return "/restCache/";
    }

    @Override
    public String getPathRoot() {
        // Root path segment returned to the SDK next to the folder segments above.
        return "/Android/data/welrelia/";
    }

    @Override
    public String getPathStyleHash() {
        return "/global/hashStyle/";
    }

    @Override
    public String getPathUsersOffline() {
        return "/users_offline/";
    }

    @Override
    public void setCookies(List<Cookie> cookies) {
        this.cookies = cookies;
    }

    public String getUrlPendingToOpen() {
        return urlPendingToOpen;
    }

    public void setUrlPendingToOpen(String urlPendingToOpen) {
        this.urlPendingToOpen = urlPendingToOpen;
    }

    /**
     * Timber tree planted in onCreate: it drops verbose and debug entries and, for other
     * priorities, prints only the stack trace of an attached throwable, so the message text is
     * never output.
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            if (t != null) {
                t.printStackTrace();
            }
        }
    }
}
