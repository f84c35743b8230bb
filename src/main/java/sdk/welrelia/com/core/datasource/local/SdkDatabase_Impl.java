/*
 * Builds the open helper for schema version 1. A new file gets the five entity tables plus
 * room_master_table. An existing file is checked table by table in onValidateSchema, and Room
 * compares the stored identity hash on open. Each DAO getter creates its DAO once, lazily.
 * clearAllTables empties every table inside one transaction. Type converters, auto-migration specs
 * and auto-migrations are all empty.
 */
package sdk.welrelia.com.core.datasource.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Written by hand in the shape room-compiler 2.6.1 generates (no annotation processing in this build). */
public final class SdkDatabase_Impl extends SdkDatabase {
    /**
     * volatile lets the unlocked first check in each DAO getter see a DAO fully built by another
     * thread.
     */
    private volatile SessionDao _sessionDao;
    private volatile ServerDao _serverDao;
    private volatile TenantDao _tenantDao;
    private volatile UserDao _userDao;
    private volatile CacheDao _cacheDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) ties the helper to version 1, the same version as the @Database annotation.
        // A stored database at another version goes through Room's migration handling.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The column types and NOT NULL flags here must match the columns listed in
                // onValidateSchema. Otherwise a freshly created database fails its own validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `tenant_id` TEXT NOT NULL, `consumerKey` TEXT NOT NULL, `consumerSecret` TEXT NOT NULL, `sessionToken` TEXT NOT NULL, `secretToken` TEXT NOT NULL, `sessionType` TEXT NOT NULL, `identityUrl` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `authenticated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `server` (`id` TEXT NOT NULL, `urlBase` TEXT NOT NULL, `url` TEXT NOT NULL, `version` TEXT NOT NULL, `versionUpdate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // server_id is the only nullable column in the schema, which is why SdkRepository
                // checks tenant.getServer() for null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tenant` (`id` TEXT NOT NULL, `server_id` TEXT, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `foundationId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `login` TEXT NOT NULL, `email` TEXT NOT NULL, `code` TEXT NOT NULL, `lastUserUpdate` TEXT NOT NULL, `foundationId` TEXT NOT NULL, `idpId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (id, session_id), so one request id can be cached once per
                // session.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `bodyRequest` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`id`, `session_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This value equals the first hash passed to RoomOpenHelper below. On open, Room
                // compares the stored value with it to decide whether the file holds this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c9a7e3b2d4086a1c7e9f0b3d5a7c2')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this when it recreates the database instead of migrating it. Every
                // row is lost, and each registered callback is told through
                // onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `session`");
                db.execSQL("DROP TABLE IF EXISTS `server`");
                db.execSQL("DROP TABLE IF EXISTS `tenant`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the opened handle and starts table-change tracking on it before the
                // registered callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The capacity of 11 matches the session table's eleven columns. Each entry gives
                // the type, the not-null flag and the primary-key position, which is 1 for id and
                // 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<>(11);
                _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("tenant_id", new TableInfo.Column("tenant_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("consumerKey", new TableInfo.Column("consumerKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("consumerSecret", new TableInfo.Column("consumerSecret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("sessionToken", new TableInfo.Column("sessionToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("secretToken", new TableInfo.Column("secretToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("sessionType", new TableInfo.Column("sessionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("identityUrl", new TableInfo.Column("identityUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("authenticated", new TableInfo.Column("authenticated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets declare no foreign keys and no indices for this table.
                final TableInfo _infoSession = new TableInfo("session", _columnsSession, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingSession = TableInfo.read(db, "session");
                // The first table that differs ends validation with a message showing the expected
                // and found layouts. Room reports that message as an error instead of opening the
                // database.
                if (!_infoSession.equals(_existingSession)) {
                    return new RoomOpenHelper.ValidationResult(false, "session(sdk.welrelia.com.core.datasource.model.Session).\n Expected:\n" + _infoSession + "\n Found:\n" + _existingSession);
                }
                final HashMap<String, TableInfo.Column> _columnsServer = new HashMap<>(5);
                _columnsServer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServer.put("urlBase", new TableInfo.Column("urlBase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServer.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServer.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServer.put("versionUpdate", new TableInfo.Column("versionUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoServer = new TableInfo("server", _columnsServer, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingServer = TableInfo.read(db, "server");
                if (!_infoServer.equals(_existingServer)) {
                    return new RoomOpenHelper.ValidationResult(false, "server(sdk.welrelia.com.core.datasource.model.Server).\n Expected:\n" + _infoServer + "\n Found:\n" + _existingServer);
                }
                final HashMap<String, TableInfo.Column> _columnsTenant = new HashMap<>(5);
                _columnsTenant.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // false marks server_id as nullable, matching its CREATE TABLE. Changing it on one
                // side only makes validation fail.
                _columnsTenant.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTenant.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTenant.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTenant.put("foundationId", new TableInfo.Column("foundationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTenant = new TableInfo("tenant", _columnsTenant, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingTenant = TableInfo.read(db, "tenant");
                if (!_infoTenant.equals(_existingTenant)) {
                    return new RoomOpenHelper.ValidationResult(false, "tenant(sdk.welrelia.com.core.datasource.model.Tenant).\n Expected:\n" + _infoTenant + "\n Found:\n" + _existingTenant);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(9);
                _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastUserUpdate", new TableInfo.Column("lastUserUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("foundationId", new TableInfo.Column("foundationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("idpId", new TableInfo.Column("idpId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingUser = TableInfo.read(db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(sdk.welrelia.com.core.datasource.model.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<>(4);
                _columnsCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Positions 1 and 2 set the order of the composite primary key, id first, as in
                // the CREATE TABLE statement.
                _columnsCache.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("bodyRequest", new TableInfo.Column("bodyRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCache = new TableInfo("cache", _columnsCache, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingCache = TableInfo.read(db, "cache");
                if (!_infoCache.equals(_existingCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache(sdk.welrelia.com.core.datasource.model.Cache).\n Expected:\n" + _infoCache + "\n Found:\n" + _existingCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1c9a7e3b2d4086a1c7e9f0b3d5a7c2", "8d2e4f6a0b1c3d5e7f9a1b2c4d6e8f0a");
        // The file name comes from the builder's config, which SdkRepository sets to
        // welrelia_sdk.db, and the open callback above is attached to it.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Lists all five tables, so observers can be told about changes to any of them. There are
        // no shadow tables and no views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "session", "server", "tenant", "user", "cache");
    }

    @Override
    public void clearAllTables() {
        // Applies Room's main-thread check, the same check that guards queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The five deletes share one transaction, so either every table is emptied or none is.
            db.execSQL("DELETE FROM `session`");
            db.execSQL("DELETE FROM `server`");
            db.execSQL("DELETE FROM `tenant`");
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, and then VACUUM shrinks the
            // file. VACUUM cannot run inside a transaction, hence the inTransaction check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** The DAOs use no type converters. */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public SessionDao sessionDao() {
        // Fast path without locking once the DAO exists. Only the first callers synchronize, and
        // the second check inside the lock keeps two threads from building two DAOs.
        if (_sessionDao != null) {
            return _sessionDao;
        }
        synchronized (this) {
            if (_sessionDao == null) {
                _sessionDao = new SessionDao_Impl(this);
            }
            return _sessionDao;
        }
    }

    @Override
    public ServerDao serverDao() {
        // Same once-only lazy creation as sessionDao.
        if (_serverDao != null) {
            return _serverDao;
        }
        synchronized (this) {
            if (_serverDao == null) {
                _serverDao = new ServerDao_Impl(this);
            }
            return _serverDao;
        }
    }

    @Override
    public TenantDao tenantDao() {
        // Same once-only lazy creation as sessionDao.
        if (_tenantDao != null) {
            return _tenantDao;
        }
        synchronized (this) {
            if (_tenantDao == null) {
                _tenantDao = new TenantDao_Impl(this);
            }
            return _tenantDao;
        }
    }

    @Override
    public UserDao userDao() {
        // Same once-only lazy creation as sessionDao.
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }

    @Override
    public CacheDao cacheDao() {
        // Same once-only lazy creation as sessionDao. Every caller then shares the one
        // CacheDao_Impl and its prepared statements.
        if (_cacheDao != null) {
            return _cacheDao;
        }
        synchronized (this) {
            if (_cacheDao == null) {
                _cacheDao = new CacheDao_Impl(this);
            }
            return _cacheDao;
        }
    }
}
