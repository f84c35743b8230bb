/*
 * Maps one row of the ORMLite table server_information to a Java object, holding a configured
 * server's URLs, tokens, tenant data, login state and user settings. The other code in this
 * package finds the active row by querying the logged_actually column for true and taking the
 * first match. The static string constants repeat the column names, so queries can name columns
 * without string literals. Fields with @DatabaseField are persisted. uniqueId, messageError and
 * notificationQuantity are plain fields: they exist only in memory and in Java serialization, so a
 * row read back from the database has them null.
 */
package br.com.welrelia.fluiglib.core.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name comes from TABLE_SERVER, so renaming that constant renames the table ORMLite
 * reads and creates, and rows stored under the old name would no longer be found.
 */
@DatabaseTable(tableName = ServerInformation.TABLE_SERVER)
public class ServerInformation implements Serializable {
    public static final String TABLE_SERVER = "server_information";

    /**
     * With no columnName in the annotations, ORMLite uses the Java field name as the column name.
     * Each of these constants must therefore spell its field exactly, for example "urlBase" for
     * the field urlBase. Renaming a field without updating its constant breaks any query built
     * from the constant.
     */
    public static final String SERVER_URL_BASE = "urlBase";
    public static final String SERVER_URL = "url";
    public static final String SERVER_ID = "id";
    public static final String SERVER_USER_ID = "server_user_id";
    public static final String SERVER_DESCRIPTION = "description";
    /**
     * DataBaseUtils.getLoggedServer filters on this column with eq(..., true) and takes only the
     * first match, so at most one row is expected to hold true at a time.
     */
    public static final String SERVER_LOGGED_ACTUALLY = "logged_actually";
    public static final String SERVER_ENABLE = "enable";
    public static final String SERVER_TESTE = "serverTest";

    public static final String PRIVATE_TOKEN = "private_token";
    public static final String ACCESS_TOKEN = "access_token";

    public static final String ACTIVITY_INICIAL = "activity_inicial";

    public static final String SERVER_VERSION = "server_version";
    public static final String LAST_UPDATE_VERSION = "last_update_version";

    public static final String USER_LOGIN = "user_login";
    public static final String TENANT_CODE_LOGGED = "tenant_code_actually";
    public static final String TENANT_ID_LOGGED = "tenant_identifier_actually";
    public static final String TENANT_URL_LOGGED = "tenant_url_actually";
    public static final String TENANT_DESCRIPTION_LOGGED = "tenant_description_actually";
    public static final String TENANT_USER_LOGGED = "tenant_user_actually";

    public static final String ISAUTHENTICATED = "isAuthenticated";

    public static final String STYLE_GUIDE_CONTROL = "style_guide_control";

    public static final String PUSH_STATUS = "push_status";

    public static final String SETTINGS_THEME = "settings_theme";
    public static final String SETTINGS_DOWNLOAD_PROCESSES = "settings_enable_download_process";
    public static final String SETTINGS_DOWNLOAD_FAVORITES = "settings_enable_download_favorites";
    public static final String SETTINGS_SYNC_PROCESSES = "settings_enable_auto_sync_process";
    public static final String SETTINGS_NEW_TIMELINE_ENABLE = "settings_enable_new_social";
    public static final String SETTINGS_CACHE_TIME = "settings_cache_time";
    public static final String SETTINGS_SHOW_NOTIFICATIONS = "settings_enable_show_notifications";

    /**
     * generatedId lets the database assign the key on insert, and the DAO types it as Integer. A
     * new instance holds 0 until ORMLite creates its row and writes the generated value back.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(dataType = DataType.BOOLEAN)
    boolean enable;

    @DatabaseField
    String urlBase;

    @DatabaseField
    String url;

    String uniqueId;

    @DatabaseField
    String description;

    @DatabaseField(dataType = DataType.BOOLEAN)
    boolean logged_actually;

    @DatabaseField
    String private_token;

    @DatabaseField
    String access_token;

    @DatabaseField()
    String style_guide_control;

    @DatabaseField
    String tenant_url_actually;

    @DatabaseField
    String tenant_description_actually;

    @DatabaseField
    String tenant_code_actually;

    @DatabaseField
    String tenant_user_actually;

    @DatabaseField
    boolean isAuthenticated;

    /**
     * The String defaultValue values in these annotations are column defaults given to ORMLite as
     * text, even for Boolean fields such as "false" or "true".
     */
    @DatabaseField(defaultValue = "WIFI")
    String settings_daily_sync;


    @DatabaseField(defaultValue = "HOMEAPP")
    String activity_inicial;

    /**
     * Wrapper Boolean fields can be null, unlike the primitive boolean fields, which start as
     * false. The getters for these fields return the wrapper, so callers that unbox the result
     * risk a NullPointerException.
     */
    @DatabaseField(defaultValue = "false")
    Boolean enableDocumentSecurity;

    @DatabaseField(defaultValue = "false")
    Boolean visualizeUsersProfile;

    @DatabaseField(defaultValue = "false")
    Boolean editableProfile;

    @DatabaseField(defaultValue = "UNDEFINED")
    String push_status;

    @DatabaseField(defaultValue = "false")
    Boolean settings_enable_download_process;

    @DatabaseField(defaultValue = "false")
    Boolean settings_enable_download_favorites;

    @DatabaseField(defaultValue = "true")
    Boolean showHome;

    @DatabaseField(defaultValue = "false")
    Boolean settings_enable_auto_sync_process;

    @DatabaseField(defaultValue = "false")
    boolean settings_enable_new_social;

    @DatabaseField(defaultValue = "THEME6")
    String settings_theme;


    //Ciclo de vida tenant
    @DatabaseField
    String tenant_identifier_actually;

    /**
     * Several settings, such as this one, settings_enable_auto_sync_process_options,
     * settings_cache_time and offline_bpm_priority, are kept as text with numeric defaults.
     * Callers must parse them before using them as numbers.
     */
    @DatabaseField(defaultValue = "12")
    String server_version;

    @DatabaseField
    Long last_update_version;

    @DatabaseField
    String user_login;

    @DatabaseField
    String server_user_id;

    @DatabaseField
    Long last_synchronize_tenant;

    @DatabaseField
    String moxtra_access_token;

    //Ciclo de vida workflow
    @DatabaseField(defaultValue = "60")
    String settings_enable_auto_sync_process_options;

    @DatabaseField
    Long last_synchronize_workflow;

    @DatabaseField
    String status_synchronize_workflow;

    @DatabaseField(defaultValue = "5")
    String settings_cache_time;

    @DatabaseField(defaultValue = "true")
    Boolean settings_enable_show_notifications;

    @DatabaseField(defaultValue = "false")
    Boolean serverTest;

    /**
     * These two fields are neither annotated nor transient. They travel with the object through
     * Java serialization but are lost when the row is saved and loaded again.
     */
    private String messageError;

    private String notificationQuantity;

    @DatabaseField(defaultValue = "true")
    boolean enable_LogLogin;

    @DatabaseField(defaultValue = "0")
    String offline_bpm_priority;

    @DatabaseField
    String userName;

    /**
     * ORMLite builds each row object through this no-argument constructor and then sets the
     * annotated fields directly. Removing it would stop queries from building results.
     */
    public ServerInformation() {
    }

    /**
     * Copies every argument into a field, with some renamed on the way. Columns not covered here
     * keep their Java defaults in the new object: settings_enable_download_process,
     * settings_enable_auto_sync_process, the tenant url, description and user, isAuthenticated,
     * last_synchronize_tenant, moxtra_access_token and the serverTest field. The id also stays 0
     * until the row is created.
     */
    public ServerInformation(String uniqueId, String urlBase, String url, String serverVersion, long lastUpdate, String loginOnServer, String serverUserID, String tokenID, String description, String tokenId, boolean isLogged, String tokenConsumer, String tokenLogged, String settingsTheme, int notification, String activityInicial, String styleGuideControl, boolean settingsEnableDocumentSecurity, boolean isShowHome, boolean visualizeUserProfile, boolean editableProfile, String push_status, boolean enableDownloadFavorites, String enableAutoSyncProcessOptions, String dailyAndWeek, Long synchronize_workflow, String status_synchronize_workflow, String cache_time, Boolean showNotifications, Boolean serverTest, boolean enableNewSocial, boolean enable_LogLogin, String offline_bpm_priority, String userName) {
        this.uniqueId = uniqueId;
        this.urlBase = urlBase;
        this.url = url;
        this.server_version = serverVersion;
        // The primitive lastUpdate is boxed into the Long field, so this column is never null for
        // objects built by this constructor.
        this.last_update_version = lastUpdate;
        this.user_login = loginOnServer;
        this.server_user_id = serverUserID;
        // The two parameters differ only in case: tokenID fills tenant_identifier_actually, and
        // tokenId two lines below fills tenant_code_actually. Swapping them at a call site
        // compiles without error.
        this.tenant_identifier_actually = tokenID;
        this.description = description;
        this.tenant_code_actually = tokenId;
        this.logged_actually = isLogged;
        // tokenConsumer goes to access_token and tokenLogged to private_token.
        this.access_token = tokenConsumer;
        this.private_token = tokenLogged;
        this.settings_theme = settingsTheme;
        // The int count is turned into text by concatenation, so 3 becomes "3". Because this field
        // is not persisted, the value is lost after a database round trip.
        this.notificationQuantity = notification + "";
        this.activity_inicial = activityInicial;
        this.style_guide_control = styleGuideControl;
        this.enableDocumentSecurity = settingsEnableDocumentSecurity;
        this.showHome = isShowHome;
        this.visualizeUsersProfile = visualizeUserProfile;
        this.editableProfile = editableProfile;
        this.push_status = push_status;
        this.settings_enable_download_favorites = enableDownloadFavorites;
        this.settings_enable_auto_sync_process_options = enableAutoSyncProcessOptions;
        this.settings_daily_sync = dailyAndWeek;
        this.last_synchronize_workflow = synchronize_workflow;
        this.status_synchronize_workflow = status_synchronize_workflow;
        this.settings_cache_time = cache_time;
        this.settings_enable_show_notifications = showNotifications;
        // The Boolean argument serverTest is unboxed into the primitive enable field, so passing
        // null throws a NullPointerException here. The serverTest column itself is left null by
        // this constructor.
        this.enable = serverTest;
        this.settings_enable_new_social = enableNewSocial;
        this.enable_LogLogin = enable_LogLogin;
        this.offline_bpm_priority = offline_bpm_priority;

        this.userName = userName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getActivity_inicial() {
        return activity_inicial;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEditableProfile() {
        return editableProfile;
    }

    public Boolean getEnableDocumentSecurity() {
        return enableDocumentSecurity;
    }

    public Long getLast_synchronize_tenant() {
        return last_synchronize_tenant;
    }

    public Long getLast_synchronize_workflow() {
        return last_synchronize_workflow;
    }

    public Long getLast_update_version() {
        return last_update_version;
    }

    /**
     * Reports only this in-memory copy. Another row may have been marked logged in the database
     * since this object was loaded.
     */
    public boolean getLogged_actually() {
        return logged_actually;
    }

    /**
     * Null for objects loaded from the database, because the field is not a column; only the
     * constructor or setNotificationQuantity fills it.
     */
    public String getNotificationQuantity() {
        return notificationQuantity;
    }

    public String getPrivate_token() {
        return private_token;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getServer_user_id() {
        return server_user_id;
    }

    public String getServer_version() {
        return server_version;
    }

    public String getSettingsOfflinePriority() {
        return offline_bpm_priority;
    }

    public String getSettings_cache_time() {
        return settings_cache_time;
    }

    public String getSettings_daily_sync() {
        return settings_daily_sync;
    }

    public String getSettings_enable_auto_sync_process_options() {
        return settings_enable_auto_sync_process_options;
    }

    public Boolean getSettings_enable_download_favorites() {
        return settings_enable_download_favorites;
    }

    public boolean getSettings_enable_new_social() {
        return settings_enable_new_social;
    }

    public Boolean getSettings_enable_show_notifications() {
        return settings_enable_show_notifications;
    }

    public String getSettings_theme() {
        return settings_theme;
    }

    public Boolean getShowHome() {
        return showHome;
    }

    public String getStyle_guide_control() {
        return style_guide_control;
    }

    /**
     * codigo do tenant
     */
    public String getTenant_code_actually() {
        return tenant_code_actually;
    }

    /**
     * identificador do tenant
     */
    public String getTenant_identifier_actually() {
        return tenant_identifier_actually;
    }

    public String getTenant_url_actually() {
        return tenant_url_actually;
    }

    /**
     * Null on any object that came from a query, since uniqueId is never stored.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_login() {
        return user_login;
    }

    public Boolean getVisualizeUsersProfile() {
        return visualizeUsersProfile;
    }

    /**
     * Set by the constructor from its serverTest argument, not from a separate enable parameter.
     */
    public boolean isEnable() {
        return enable;
    }

    public boolean isEnable_LogLogin() {
        return enable_LogLogin;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setActivity_inicial(String activity_inicial) {
        this.activity_inicial = activity_inicial;
    }

    public void setEditableProfile(Boolean editableProfile) {
        this.editableProfile = editableProfile;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableDocumentSecurity(Boolean enableDocumentSecurity) {
        this.enableDocumentSecurity = enableDocumentSecurity;
    }

    public void setEnable_LogLogin(boolean enable_LogLogin) {
        this.enable_LogLogin = enable_LogLogin;
    }

    public void setLast_synchronize_tenant(Long last_synchronize_tenant) {
        this.last_synchronize_tenant = last_synchronize_tenant;
    }

    public void setLast_synchronize_workflow(Long last_synchronize_workflow) {
        this.last_synchronize_workflow = last_synchronize_workflow;
    }

    public void setLast_update_version(Long last_update_version) {
        this.last_update_version = last_update_version;
    }

    /**
     * Changes only the object in memory; the row stays the same until the DAO updates it.
     * getLoggedServer returns the first row with true, so a second row left at true makes its
     * result depend on row order.
     */
    public void setLogged_actually(boolean logged_actually) {
        this.logged_actually = logged_actually;
    }

    public void setNotificationQuantity(String notificationQuantity) {
        this.notificationQuantity = notificationQuantity;
    }

    public void setPrivate_token(String private_token) {
        this.private_token = private_token;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public void setServer_user_id(String server_user_id) {
        this.server_user_id = server_user_id;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }

    /**
     * The name differs from the column it writes: this value lands in offline_bpm_priority and
     * keeps the text form, with the column default "0".
     */
    public void setSettingsOfflinePriority(String priority) {
        this.offline_bpm_priority = priority;
    }

    public void setSettings_cache_time(String settings_cache_time) {
        this.settings_cache_time = settings_cache_time;
    }

    public void setSettings_daily_sync(String settings_daily_sync) {
        this.settings_daily_sync = settings_daily_sync;
    }

    public void setSettings_enable_auto_sync_process_options(String settings_enable_auto_sync_process_options) {
        this.settings_enable_auto_sync_process_options = settings_enable_auto_sync_process_options;
    }

    public void setSettings_enable_download_favorites(Boolean settings_enable_download_favorites) {
        this.settings_enable_download_favorites = settings_enable_download_favorites;
    }

    public void setSettings_enable_new_social(boolean settings_enable_new_social) {
        this.settings_enable_new_social = settings_enable_new_social;
    }

    public void setSettings_enable_show_notifications(Boolean settings_enable_show_notifications) {
        this.settings_enable_show_notifications = settings_enable_show_notifications;
    }

    public void setSettings_theme(String settings_theme) {
        this.settings_theme = settings_theme;
    }

    public void setShowHome(Boolean showHome) {
        this.showHome = showHome;
    }

    /**
     * There is no matching getter, so the value can be stored but not read back through this
     * class.
     */
    public void setStatus_synchronize_workflow(String status_synchronize_workflow) {
        this.status_synchronize_workflow = status_synchronize_workflow;
    }

    public void setStyle_guide_control(String style_guide_control) {
        this.style_guide_control = style_guide_control;
    }

    /**
     * Writes the tenant identifier only. tenant_code_actually has a getter but no setter, so after
     * construction it changes only through the database.
     */
    public void setTenant_identifier_actually(String tenant_identifier_actually) {
        this.tenant_identifier_actually = tenant_identifier_actually;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * userName is persisted, unlike uniqueId, so a value set here survives a save and reload once
     * the DAO writes the row.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setVisualizeUsersProfile(Boolean visualizeUsersProfile) {
        this.visualizeUsersProfile = visualizeUsersProfile;
    }
}
