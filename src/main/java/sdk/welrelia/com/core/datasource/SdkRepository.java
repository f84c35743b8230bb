/*
 * getInstance keeps one repository per application context. getSessionLogged and getServerLogged
 * cache their rows. createSession, changeTenant and removeSession change which session is flagged
 * as logged inside a transaction, then clear that cache through forgetLogged. Afterwards
 * createSession and changeTenant rebuild apiConfigurable from the logged session, while
 * removeSession resets it. Most other getters and the cache methods pass straight to the DAOs.
 */
package sdk.welrelia.com.core.datasource;

import android.content.Context;

import androidx.room.Room;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import sdk.welrelia.com.core.authentication.Authenticable;
import sdk.welrelia.com.core.authentication.AuthenticationUtilsKt;
import sdk.welrelia.com.core.configuration.ApiConfigurable;
import sdk.welrelia.com.core.configuration.ConfigurationApi;
import sdk.welrelia.com.core.datasource.local.SdkDatabase;
import sdk.welrelia.com.core.datasource.local.SessionDao;
import sdk.welrelia.com.core.datasource.model.Cache;
import sdk.welrelia.com.core.datasource.model.Server;
import sdk.welrelia.com.core.datasource.model.Session;
import sdk.welrelia.com.core.datasource.model.SessionComplete;
import sdk.welrelia.com.core.datasource.model.SessionToSave;
import sdk.welrelia.com.core.datasource.model.Tenant;
import sdk.welrelia.com.core.datasource.model.User;

/**
 * The SDK's sessions, kept in its Room database, and the API configuration (server URL and
 * credentials) in use, kept in memory. At most one session is the logged one (authenticated).
 * The logged session and its server are read once and then handed out as the same objects, so a
 * caller may change one and pass it to updateSession or updateServer.
 */
public class SdkRepository {
    /** One repository per Application (weakly held), so each Application keeps its own sessions and configuration. */
    private static final Map<Context, SdkRepository> instances = new WeakHashMap<>();

    private final SdkDatabase database;
    /**
     * Starts with an empty URL and version and a new Authenticable, so it is not null before any
     * login. It is volatile, so a configuration replaced on one thread is seen by the others.
     */
    private volatile ApiConfigurable apiConfigurable =
            new ConfigurationApi("", "", AuthenticationUtilsKt.getAuthenticationFromType());
    /**
     * Filled lazily by getSessionLogged. A null value makes the next call query again, so with no
     * logged session every call reaches the database.
     */
    private Session sessionLogged;
    private Server serverLogged;

    private SdkRepository(SdkDatabase database) {
        this.database = database;
    }

    /**
     * Keys on the application context, so the activities of one app share an instance. The map
     * lock means two first callers on different threads get the same repository, and the database
     * is opened once.
     */
    static SdkRepository getInstance(Context context) {
        Context app = context.getApplicationContext();
        synchronized (instances) {
            SdkRepository instance = instances.get(app);
            if (instance == null) {
                // Callers read the sessions on the main thread as well.
                instance = new SdkRepository(Room.databaseBuilder(app, SdkDatabase.class, "welrelia_sdk.db")
                        .allowMainThreadQueries().build());
                instances.put(app, instance);
            }
            return instance;
        }
    }

    public ApiConfigurable getApiConfigurable() {
        return apiConfigurable;
    }

    public void setApiConfigurable(ApiConfigurable apiConfigurable) {
        this.apiConfigurable = apiConfigurable;
    }

    public boolean isAuthenticated() {
        return getSessionLogged() != null;
    }

    public synchronized Session getSessionLogged() {
        if (sessionLogged == null) {
            // Looks up the row whose authenticated flag is true. markLogged clears the flag on
            // every other row.
            sessionLogged = database.sessionDao().getSessionByAutenticationStatus(true);
        }
        return sessionLogged;
    }

    public synchronized Server getServerLogged() {
        // Follows the chain session, tenant, server. A missing tenant or a tenant with a null
        // server id leaves serverLogged null, so the lookup repeats on the next call.
        if (serverLogged == null) {
            Tenant tenant = getTenantLogged();
            if (tenant != null && tenant.getServer() != null) {
                serverLogged = database.serverDao().getServerById(tenant.getServer());
            }
        }
        return serverLogged;
    }

    /**
     * Unlike the session and the server, the tenant and the user are read from the database on
     * every call.
     */
    public Tenant getTenantLogged() {
        Session session = getSessionLogged();
        return session == null ? null : database.tenantDao().getTenantById(session.getTenant());
    }

    public User getUserLogged() {
        Session session = getSessionLogged();
        return session == null ? null : database.userDao().getUserById(session.getUser());
    }

    public SessionComplete getSessionCompleteLogged() {
        Session session = getSessionLogged();
        return session == null ? null : getSessionCompletedById(session.getId());
    }

    public SessionComplete getSessionCompletedById(String id) {
        return database.sessionDao().getSessionCompleteById(id);
    }

    public List<Session> getListSessions() {
        return database.sessionDao().getSessions();
    }

    public List<SessionComplete> getListSessionsComplete() {
        return database.sessionDao().getSessionsComplete();
    }

    public List<Session> getSessionsByUrlAndLogin(String url, String login) {
        return database.sessionDao().getSessionsByUrlAndLogin(url, login);
    }

    public void updateSession(Session session) {
        database.sessionDao().updateSession(session);
    }

    public void updateServer(Server server) {
        database.serverDao().updateServer(server);
    }

    public Cache getCacheFromSessionIdAndId(String sessionId, String id) {
        return database.cacheDao().getCacheFromSessionIdAndId(sessionId, id);
    }

    public void insertCache(Cache cache) {
        database.cacheDao().insertCache(cache);
    }

    public void updateCache(Cache cache) {
        database.cacheDao().updateCache(cache);
    }

    /**
     * Stores the server, tenant, user and session of a login; an authenticated session becomes the
     * logged one, and the API configuration then carries its credentials and the given JWT.
     */
    public void createSession(SessionToSave toSave, String jwtToken) {
        // Each login gets new random ids for all four rows. Logging in twice to the same server
        // and user therefore stores a second server, tenant and user instead of reusing the first.
        // versionUpdate is the current time in milliseconds, stored as text.
        Server server = new Server(UUID.randomUUID().toString(), toSave.getServerUrlBase(), toSave.getServerUrl(),
                toSave.getServerVersion(), String.valueOf(System.currentTimeMillis()));
        Tenant tenant = new Tenant(UUID.randomUUID().toString(), server.getId(), toSave.getTenantCode(),
                toSave.getTenantDescription(), toSave.getTenantId());
        User user = new User(UUID.randomUUID().toString(), toSave.getUserName(), toSave.getUserAlias(),
                toSave.getUserLogin(), toSave.getUserEmail(), toSave.getUserCode(), toSave.getUserLastUpdate(),
                toSave.getUserFoundationId(), toSave.getUserIdpId());
        // The session is inserted with authenticated false. markLogged sets the flag inside the
        // same transaction, so a failure rolls back the rows and the flag together.
        Session session = new Session(UUID.randomUUID().toString(), user.getId(), tenant.getId(),
                toSave.getSessionConsumerKey(), toSave.getSessionConsumerSecret(), toSave.getSessionAccessToken(),
                toSave.getSessionPrivateToken(), toSave.getSessionType(), toSave.getIdentityUrl(),
                toSave.getRefreshToken(), false);
        database.runInTransaction(() -> {
            database.serverDao().insertServer(server);
            database.tenantDao().insertTenant(tenant);
            database.userDao().insertUser(user);
            database.sessionDao().insertSession(session);
            if (toSave.getAuthenticated()) {
                markLogged(session.getId());
            }
        });
        // Runs after the transaction, so the next getSessionLogged reads the committed rows
        // instead of a session cached before this login.
        forgetLogged();
        if (toSave.getAuthenticated()) {
            // loadApiConfigurableFromCache replaces the Authenticable with a new one that has no
            // JWT. The token must therefore be set after that call.
            loadApiConfigurableFromCache();
            apiConfigurable.getAuthenticable().setJwtToken(jwtToken);
        }
    }

    /**
     * Makes the given session the logged one and loads its configuration; the JWT starts empty.
     */
    public void changeTenant(String sessionId) {
        // An unknown sessionId clears the flag on every session, leaving none logged.
        // loadApiConfigurableFromCache then returns early and keeps the previous configuration.
        database.runInTransaction(() -> markLogged(sessionId));
        forgetLogged();
        loadApiConfigurableFromCache();
    }

    /**
     * Deletes the session with its cached responses, user, tenant and server.
     */
    public void removeSession(String sessionId) {
        // Compared before the delete, because afterwards the logged session no longer exists to
        // compare against.
        Session logged = getSessionLogged();
        boolean wasLogged = logged != null && logged.getId().equals(sessionId);
        database.runInTransaction(() -> {
            Session session = database.sessionDao().getSessionById(sessionId);
            // An unknown id deletes nothing, yet forgetLogged still runs afterwards.
            if (session == null) {
                return;
            }
            // The tenant is read before its row goes, because the server id it holds is needed for
            // the last delete.
            Tenant tenant = database.tenantDao().getTenantById(session.getTenant());
            database.cacheDao().deleteCacheBySessionId(sessionId);
            database.sessionDao().deleteSession(session);
            database.userDao().deleteUserById(session.getUser());
            database.tenantDao().deleteTenantById(session.getTenant());
            if (tenant != null && tenant.getServer() != null) {
                database.serverDao().deleteServerById(tenant.getServer());
            }
        });
        forgetLogged();
        // The configuration is reset only when the removed session was the logged one. Removing
        // any other session leaves it untouched.
        if (wasLogged && getSessionLogged() == null) {
            // The session's URL, tokens and JWT go; the app's consumer key and secret stay for the
            // next login.
            Authenticable authenticable = AuthenticationUtilsKt.getAuthenticationFromType();
            authenticable.setConsumerKey(apiConfigurable.getAuthenticable().getConsumerKey());
            authenticable.setConsumerSecret(apiConfigurable.getAuthenticable().getConsumerSecret());
            apiConfigurable = new ConfigurationApi("", "", authenticable);
        }
    }

    public void removeSessionByUrlAndLogin(String url, String login) {
        // Each match goes through removeSession, so if one of them is the logged session the
        // configuration is reset too. An empty list removes nothing.
        for (Session session : getSessionsByUrlAndLogin(url, login)) {
            removeSession(session.getId());
        }
    }

    /**
     * Removes the logged session; none is logged afterwards.
     */
    public void logout() {
        Session session = getSessionLogged();
        if (session != null) {
            removeSession(session.getId());
        }
    }

    /**
     * Builds the API configuration from the logged session: its server URL and version and its
     * OAuth credentials. Nothing changes when no session is logged.
     */
    public void loadApiConfigurableFromCache() {
        SessionComplete session = getSessionCompleteLogged();
        if (session == null) {
            return;
        }
        // A new Authenticable is filled completely and then published inside a new
        // ConfigurationApi in a single assignment. A thread holding the old configuration keeps a
        // complete object rather than one that is partly filled.
        Authenticable authenticable = AuthenticationUtilsKt.getAuthenticationFromType();
        authenticable.setConsumerKey(session.getConsumerKey());
        authenticable.setConsumerSecret(session.getConsumerSecret());
        authenticable.setAccessToken(session.getSessionToken());
        authenticable.setPrivateToken(session.getSecretToken());
        authenticable.setSessionType(session.getSessionType());
        authenticable.setIdentityUrl(session.getIdentityUrl());
        authenticable.setRefreshToken(session.getRefreshToken());
        apiConfigurable = new ConfigurationApi(session.getUrl(), session.getVersion(), authenticable);
    }

    private void markLogged(String sessionId) {
        SessionDao sessionDao = database.sessionDao();
        // Visits every session but writes only those whose flag changes. With A logged and
        // sessionId B, A is set to false and B to true, and a third session C is not written.
        for (Session session : sessionDao.getSessions()) {
            boolean logged = session.getId().equals(sessionId);
            if (session.getAuthenticated() != logged) {
                session.setAuthenticated(logged);
                sessionDao.updateSession(session);
            }
        }
    }

    /**
     * Synchronized like the two lazy getters, so clearing the fields cannot interleave with a
     * getter that is filling them.
     */
    private synchronized void forgetLogged() {
        sessionLogged = null;
        serverLogged = null;
    }
}
