/*
 * Keeps an on-device SQLite store through ORMLite, holding server settings, one registry row per
 * cached dataset, cookies, and one plain table per dataset. The tables are named from a hash of
 * the server's unique id plus the dataset id. verifyStructure compares a fetched dataset
 * description with the registry row, then recreates the table or replays journaled changes from
 * CallRelease page by page through dataWork. The query methods build parameterised SELECTs over
 * those tables and return JSON through Gson. Registry rows, matched by table_name, tie each table
 * to its timing and last_operation_id, so a table must be created and registered before it is
 * queried or synced.
 */
package br.com.welrelia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.welrelia.enums.deserealizer.DMLKey;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.database.ServerInformationAction;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.DatasetException;
import br.com.welrelia.fluiglib.core.interfaces.ApplicationAction;
import br.com.welrelia.fluiglib.core.rests.json.DefaultResponseReturn;
import br.com.welrelia.ws.object.ConstraintsDataSet;
import br.com.welrelia.ws.object.DatasetParams;
import br.com.welrelia.ws.object.DatasetParamsConstraints;
import br.com.welrelia.ws.object.DatasetParamsStandard;
import br.com.welrelia.ws.object.DatasetReturn;
import br.com.welrelia.ws.object.DatasetStructureReturn;
import br.com.welrelia.ws.object.FieldReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides the ORMLite open and upgrade hooks, it caches its DAOs in fields that close() partly
 * resets. Every dataset method works on the same database connection.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper implements ServerInformationAction {

    /**
     * Column name that replaces a dataset field exactly named "ID" when the dataset has more than
     * one field named "id" in any case. Insert, update and delete then use it as the key column
     * instead of "ID".
     */
    private final String ID_DATASET_OFFLINE = "ID_OPERATION_WELRELIA";

    // name of the database file
    private static final String DATABASE_NAME = "serverEcmSocial.db";
    // any time you make changes to your database objects, you may have to
    // increase the database version
    private static final int DATABASE_VERSION = 17;

    /**
     * Each DAO below stays null until its getter first runs, and is then reused. Each plain Dao
     * pairs with a RuntimeExceptionDao, which throws unchecked exceptions instead of SQLException.
     */
    private Dao<ServerInformation, Integer> serverInformationDao = null;
    private RuntimeExceptionDao<ServerInformation, Integer> serverInformationRuntimeDao = null;

    private Dao<DatasetStructure, Integer> datasetStructureDao = null;
    private RuntimeExceptionDao<DatasetStructure, Integer> datasetStructureRuntimeDao = null;

    private Dao<CookieIdentity, Integer> cookieIdentityDao = null;
    private RuntimeExceptionDao<CookieIdentity, Integer> cookieIdentityRuntimeDao = null;

    /**
     * Passing DATABASE_VERSION here makes Android call onCreate for a new file, or onUpgrade when
     * the stored version is lower.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is new, so every table is created at the current schema and
     * none of the onUpgrade steps apply.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, ServerInformation.class);
            TableUtils.createTable(connectionSource, DatasetStructure.class);
            TableUtils.createTable(connectionSource, CookieIdentity.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrowing unchecked stops the helper from opening a half-built database, since
            // onCreate cannot throw SQLException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Applies the schema steps in sequence from the stored version up to the new one. Any
     * exception in any step falls through to the catch below, which rebuilds server_information
     * from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");

            // Each step below runs only when oldVer equals its own number, then adds one, so later
            // steps run in turn. For example, going from 14 to 17 runs the 14 step, then the 15
            // step, then the 16 step.
            if (oldVer < newVer) {
                if (oldVer == 1) {
                    String settings_cache_time = "settings_cache_time";
                    String settings_enable_show_notifications = "settings_enable_show_notifications";
                    String settings_enable_download_favorites = "settings_enable_download_favorites";
                    String server_user_id = "server_user_id";

                    getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN " + settings_cache_time + " STRING DEFAULT 5");
                    getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN " + settings_enable_show_notifications + " STRING DEFAULT TRUE");
                    getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN " + settings_enable_download_favorites + " BOOLEAN DEFAULT FALSE");

                    getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN " + server_user_id);

                    // The old columns are dropped in their own try block, so an engine that
                    // refuses DROP COLUMN does not send the whole upgrade to the rebuilding catch.
                    try {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information DROP COLUMN campoAdd1");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information DROP COLUMN campoAdd2");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information DROP COLUMN campoAdd3");
                    } catch (Exception e) {
                        // failure to drop the old columns is ignored
                    }

                    // ADD COLUMN defaults fill only missing values at read time, so these UPDATEs
                    // write explicit values into every existing row.
                    getSimpleServerInformationDao().updateRaw("UPDATE server_information SET " + settings_cache_time + " = '5';");
                    getSimpleServerInformationDao().updateRaw("UPDATE server_information SET " + settings_enable_show_notifications + " = 'true';");
                    getSimpleServerInformationDao().updateRaw("UPDATE server_information SET " + settings_enable_download_favorites + " = 'false';");
                    oldVer++;
                }

                if (oldVer < newVer) {
                    if (oldVer == 2) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN settings_theme STRING DEFAULT THEME6");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN settings_enable_download_process BOOLEAN DEFAULT FALSE");
                        oldVer++;
                    }
                }

                if (oldVer < newVer) {
                    if (oldVer == 3) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN settings_enable_auto_sync_process BOOLEAN DEFAULT FALSE");
                        oldVer++;
                    }
                }

                if (oldVer < newVer) {
                    if (oldVer == 4) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN server_version STRING DEFAULT 1.2");
                        oldVer++;
                    }
                }

                if (oldVer < newVer) {
                    if (oldVer == 5) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN serverTest BOOLEAN DEFAULT FALSE");
                        oldVer++;
                    }
                }

                /** registo no push */
                if (oldVer < newVer) {
                    if (oldVer == 6) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN push_status STRING DEFAULT UNDEFINED");
                        oldVer++;
                    }
                }

                /** tela de inicio e empresa atual */
                if (oldVer < newVer) {
                    if (oldVer == 7) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN activity_inicial STRING DEFAULT TASKS");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN tenant_code_actually");
                        oldVer++;
                    }
                }

                /** adicao do moxtra */
                if (oldVer < newVer) {
                    if (oldVer == 8) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN moxtra_access_token STRING");
                        oldVer++;
                    }
                }

                /** last_update_version */
                if (oldVer < newVer) {
                    if (oldVer == 9) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN last_update_version LONG");
                        // Existing rows get the current time in milliseconds at the moment of the
                        // upgrade, not a value from the server.
                        getSimpleServerInformationDao().executeRaw("UPDATE server_information SET last_update_version = " + new Date().getTime());
                        oldVer++;
                    }
                }

                /** novo Padrao de Temas */
                if (oldVer < newVer) {
                    if (oldVer == 10) {
                        // Maps the older theme names onto the numbered codes. Any other value,
                        // including THEME6 itself and null, becomes THEME6.
                        getSimpleServerInformationDao().executeRaw("UPDATE server_information " +
                                "SET settings_theme = " +
                                "CASE WHEN settings_theme = 'GREEN_THEME' THEN 'THEME1' " +
                                "WHEN settings_theme = 'YELLOW_THEME' THEN 'THEME2' " +
                                "WHEN settings_theme = 'GRAY_THEME' THEN 'THEME3' " +
                                "WHEN settings_theme = 'ORANGE_THEME' THEN 'THEME4' " +
                                "WHEN settings_theme = 'BLUE_THEME' THEN 'THEME5' ELSE 'THEME6' END");
                        oldVer++;
                    }
                }

                /** style_guide_control */
                if (oldVer < newVer) {
                    if (oldVer == 11) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN style_guide_control STRING");
                        oldVer++;
                    }
                }

                /** datasets offline, syncronize settings */
                if (oldVer < newVer) {
                    if (oldVer == 12) {

                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN settings_daily_sync STRING DEFAULT WIFI");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN settings_enable_auto_sync_process_options STRING DEFAULT '60'");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN last_synchronize_workflow");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN status_synchronize_workflow STRING DEFAULT SUCCESS");

                        // The dataset registry table first appears at this version, so databases
                        // upgraded from an older version gain it here rather than in onCreate.
                        TableUtils.createTable(connectionSource, DatasetStructure.class);
                        oldVer++;
                    }
                }

                /** showHome, last_synchronize_tenant, cookie table */
                if (oldVer < newVer) {
                    if (oldVer == 13) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN showHome BOOLEAN DEFAULT TRUE");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN last_synchronize_tenant LONG");
                        // The cookie table is created here for the same reason. Step 16 then adds
                        // columns to it, so this step must run before that one.
                        TableUtils.createTable(connectionSource, CookieIdentity.class);
                        oldVer++;
                    }
                }

                /** serverInformation enableDocumentSecurity */
                if (oldVer < newVer) {
                    if (oldVer == 14) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN enableDocumentSecurity BOOLEAN DEFAULT FALSE");
                        oldVer++;
                    }
                }

                /** serverInformation editableProfile e visualizeUsersProfile */
                if (oldVer < newVer) {
                    if (oldVer == 15) {
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN editableProfile BOOLEAN DEFAULT FALSE");
                        getSimpleServerInformationDao().executeRaw("ALTER TABLE server_information ADD COLUMN visualizeUsersProfile BOOLEAN DEFAULT FALSE");
                        oldVer++;
                    }
                }

                /** cookieIdentify: awselb e idmsession */
                if (oldVer < newVer) {
                    // Last step in the chain, so it does not increment oldVer. A later version
                    // would need to add oldVer++ here before adding its own step.
                    if (oldVer == 16) {
                        getSimpleCookieIdentityDao().executeRaw("ALTER TABLE identity_cookie ADD COLUMN awselb String");
                        getSimpleCookieIdentityDao().executeRaw("ALTER TABLE identity_cookie ADD COLUMN idmsession String");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only server_information is dropped and recreated, losing all of its rows. The
            // dataset registry, the dataset tables and the cookie table are left as they are.
            try {
                // means there is no tables or table mismatch
                TableUtils.dropTable(connectionSource, ServerInformation.class, true);
                TableUtils.createTable(connectionSource, ServerInformation.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The body is empty so that opening with a lower version than the stored one does nothing and
     * keeps the data. Android's default onDowngrade throws instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Returns the checked DAO for server settings, created on the first call and cached. close()
     * does not reset this one.
     */
    public Dao<ServerInformation, Integer> getDao() throws SQLException {
        if (serverInformationDao == null) {
            serverInformationDao = getDao(ServerInformation.class);
        }
        return serverInformationDao;
    }

    /**
     * Required by ServerInformationAction. Besides server settings, it is also the handle used for
     * every raw SQL statement on the dataset tables.
     */
    @Override
    public RuntimeExceptionDao<ServerInformation, Integer> getSimpleServerInformationDao() {
        if (serverInformationRuntimeDao == null) {
            serverInformationRuntimeDao = getRuntimeExceptionDao(ServerInformation.class);
        }
        return serverInformationRuntimeDao;
    }

    /**
     * Lazily created DAO for the dataset registry rows. All the lookups by table_name below go
     * through it.
     */
    public RuntimeExceptionDao<DatasetStructure, Integer> getSimpleDatasetStructureDao() {
        if (datasetStructureRuntimeDao == null) {
            datasetStructureRuntimeDao = getRuntimeExceptionDao(DatasetStructure.class);
        }
        return datasetStructureRuntimeDao;
    }

    /**
     * Nulls the two cached runtime DAOs after closing, so the next getter call asks the reopened
     * helper for new ones.
     */
    @Override
    public void close() {
        super.close();
        serverInformationRuntimeDao = null;
        datasetStructureRuntimeDao = null;
    }

    /**
     * Returns true when no registry row matches the dataset's table name, and false when one does.
     * The caller in getDatasetValues negates it.
     */
    public boolean checkForStructureExists(Context context, ServerInformation server, String datasetId) throws Exception {
        RuntimeExceptionDao<DatasetStructure, Integer> logOperacaoDao = getSimpleDatasetStructureDao();
        QueryBuilder<DatasetStructure, Integer> builder = logOperacaoDao.queryBuilder();
        builder.where().eq("table_name", getTableNameWithDatasetId(context, server, datasetId));
        PreparedQuery<DatasetStructure> preparedQuery = builder.prepare();
        Log.i("zzz", "zzz Dataset Query: " + preparedQuery.getStatement());
        DatasetStructure datasetFromDB = logOperacaoDao.queryForFirst(preparedQuery);
        return datasetFromDB == null;
    }

    /**
     * Answers whether the cached data is due for a refresh. An update_interval of 0 turns periodic
     * refresh off entirely.
     */
    public boolean checkForUpdate(Context context, ServerInformation server, String datasetId) throws Exception {
        long nextVerify = getAtualTime();
        RuntimeExceptionDao<DatasetStructure, Integer> logOperacaoDao = getSimpleDatasetStructureDao();
        QueryBuilder<DatasetStructure, Integer> builder = logOperacaoDao.queryBuilder();
        // Requires all three conditions to match the same row. For example, with next_verify at
        // 1,060,000 and a current time of 1,059,999 it returns false; one millisecond later it
        // returns true.
        builder.where().eq("table_name", getTableNameWithDatasetId(context, server, datasetId))
                .and().ne("update_interval", 0)
                .and().le("next_verify", nextVerify);

        PreparedQuery<DatasetStructure> preparedQuery = builder.prepare();
        Log.i("zzz", "zzz Dataset Query: " + preparedQuery.getStatement());
        DatasetStructure datasetFromDB = logOperacaoDao.queryForFirst(preparedQuery);
        return !(datasetFromDB == null);
    }

    /**
     * Creates the dataset's table from the server's field list, if it is not already there, and
     * registers a new structure row for it. It returns null when the field list is null or empty,
     * and in that case nothing is created or registered.
     */
    public DatasetStructure createTableDataset(Context context, ServerInformation server, DatasetStructureReturn dsr) throws Exception {

        // Renames a duplicate "ID" field before any DDL is built, so the table never gets two id
        // columns that differ only by case.
        ArrayList<FieldReturn> lFields = verifyAndAlterFields((ArrayList<FieldReturn>) dsr.getFields());

        String dataset = getTableNameWithDatasetId(context, server, dsr.getDatasetId());

        // create a table in the database
        if (lFields != null && !lFields.isEmpty()) {
            // Builds the statement as "CREATE TABLE IF NOT EXISTS "t" ("a" TEXT, "b" REAL)", with
            // a comma before every field except the first and each field's declared data type
            // after its name.
            String query = String.format("CREATE TABLE IF NOT EXISTS \"%s\" (", dataset);
            for (int p = 0; p < lFields.size(); p++) {
                query += String.format((p > 0 ? ", " : "").concat("\"%s\" %s"), lFields.get(p).getFieldName(), lFields.get(p).getDataType());
            }
            query += ")";
            Log.i("zzz", "zzz Dataset Query: " + query);
            getSimpleServerInformationDao().executeRaw(query);

            // server_id holds the hash of the server's unique id, which is the same number that
            // prefixes the table name and that deleteDatasetStructureServer later searches for.
            // The three long arguments start at zero.
            DatasetStructure dsInsert = new DatasetStructure(server.getUniqueId().hashCode(), dataset, dsr.getLastReset(), dsr.getUpdateInterval(), dsr.getLastUpdate(), dsr.getDatasetId(), 0l, 0l, 0l, dsr.getDatasetType(), dsr.getMobileCache(), dsr.getOfflineMobileCache());
            getSimpleDatasetStructureDao().create(dsInsert);

            return dsInsert;
        }
        return null;
    }

    /**
     * Brings one cached dataset in line with the description the server returned. It expects a
     * registry row to exist already, as createTableDataset makes one. The current time is read
     * once at the start, so the download time and the next check come from the same instant.
     */
    public void verifyStructure(Context context, ServerInformation server, DatasetStructureReturn dsr, boolean reset) throws Exception {

        long nextVerify = getAtualTime();

        // busca Structure do Dataset
        DatasetStructure dsStructure = getDatasetStructure(context, server, dsr.getDatasetId());

        // A matching last_reset keeps the table and its rows. When it matches, any change to the
        // two cache flags or to the interval is written to the registry row before the refresh
        // decision is made.
        if (dsr.getLastReset().equals(dsStructure.getLast_reset())) {

            // verifica se o Dataset deve vir do cache do VC ou Offline
            if (!dsr.getMobileCache().equals(dsStructure.isMobileCache()) || !dsr.getOfflineMobileCache().equals(dsStructure.isOfflineMobileCache()) || !dsr.getUpdateInterval().equals(dsStructure.getUpdate_interval())) {
                dsStructure.setMobileCache(dsr.getMobileCache());
                dsStructure.setOfflineMobileCache(dsr.getOfflineMobileCache());
                dsStructure.setUpdate_interval(dsr.getUpdateInterval());
                getSimpleDatasetStructureDao().update(dsStructure);
            }

            Log.i("zzz", "zzz Verifica se Vai precisar fazer nova busca no Dataset");
            // A CUSTOM dataset refreshes whenever the caller asks for a reset. Any other dataset
            // refreshes only when checkForUpdate finds its next_verify time has passed.
            if ((dsr.getDatasetType().equals("CUSTOM") && reset) || checkForUpdate(context, server, dsr.getDatasetId())) {
                try {
                    Log.i("zzz", "zzz Nova Busca no Dataset");
                    // Download errors are printed and swallowed, so the verify dates below are
                    // still moved forward. A failing dataset is therefore not retried until the
                    // next interval.
                    getDatasetValues(context, server, dsStructure, dsr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The interval is added directly to a millisecond clock. For example, now =
                // 1,000,000 with an interval of 60,000 sets next_verify to 1,060,000 and
                // last_download_data to 1,000,000.
                updateVerifyDate(context, server, dsr.getDatasetId(), nextVerify + dsr.getUpdateInterval(), nextVerify);
            }
        } else {
            // A different last_reset means the server rebuilt the dataset, so the old table and
            // its registry row are removed before a fresh table is built.
            dropTable(context, server, dsr.getDatasetId());

            // cria a tabela e a estrutura do dataset
            DatasetStructure ds = createTableDataset(context, server, dsr);

            // A null result means there were no fields, so no table exists and both the download
            // and the date update are skipped.
            if (ds != null) {
                try {
                    // Passing null for dsr skips the delete-all step in getDatasetValues, which is
                    // not needed because the table was just created empty.
                    getDatasetValues(context, server, ds, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateVerifyDate(context, server, dsr.getDatasetId(), nextVerify + dsr.getUpdateInterval(), nextVerify);
            }
        }
    }

    /**
     * Looks up the registry row again and overwrites both timestamps on it. A missing row makes
     * the setter call fail.
     */
    public void updateVerifyDate(Context context, ServerInformation server, String datasetId, Long nextVerify, Long lastDownloadData) throws Exception {
        DatasetStructure dsStructure = getDatasetStructure(context, server, datasetId);
        dsStructure.setNext_verify(nextVerify);
        dsStructure.setLast_download_data(lastDownloadData);
        getSimpleDatasetStructureDao().update(dsStructure);
    }

    /**
     * Removes both the dataset's table and its registry row. A missing table is tolerated through
     * IF EXISTS, and a missing row is skipped by the null check.
     */
    public void dropTable(Context context, ServerInformation server, String datasetId) throws Exception {
        String dataset = getTableNameWithDatasetId(context, server, datasetId);
        // deletes the dataset table
        getSimpleServerInformationDao().executeRaw(String.format("DROP TABLE IF EXISTS \"%s\"", dataset));

        RuntimeExceptionDao<DatasetStructure, Integer> logOperacaoDao = getSimpleDatasetStructureDao();
        QueryBuilder<DatasetStructure, Integer> builder = logOperacaoDao.queryBuilder();
        builder.where().eq("table_name", getTableNameWithDatasetId(context, server, datasetId));
        PreparedQuery<DatasetStructure> preparedQuery = builder.prepare();
        Log.i("zzz", "zzz Dataset Query: " + preparedQuery.getStatement());
        DatasetStructure dsStructureDelete = logOperacaoDao.queryForFirst(preparedQuery);
        if (dsStructureDelete != null) {
            logOperacaoDao.delete(dsStructureDelete);
        }
    }

    /**
     * For example, a unique id whose hashCode is -12345 with dataset "colleague" gives the table
     * name "-12345_colleague". A hash can be negative, which is why the name is always quoted in
     * SQL.
     */
    public String getTableNameWithDatasetId(Context context, ServerInformation server, String datasetId) throws Exception {
        return getTableName(server.getUniqueId().hashCode() + "", datasetId);
    }

    /**
     * Overload for callers that already hold the hashed server id as text, such as the stored
     * server_id of a registry row.
     */
    public String getTableNameWithDatasetId(Context context, String serverId, String datasetId) throws Exception {
        return getTableName(serverId, datasetId);
    }

    /**
     * The single place that joins a server prefix and a dataset id with an underscore. Table names
     * built here and the table_name values stored in the registry must agree.
     */
    public String getTableName(String str, String datasetId) {
        return str + "_" + datasetId;
    }

    /**
     * Returns the registry row for the dataset, or null when there is none, since queryForFirst
     * returns null on no match.
     */
    public DatasetStructure getDatasetStructure(Context context, ServerInformation server, String datasetId) throws Exception {
        RuntimeExceptionDao<DatasetStructure, Integer> logOperacaoDao = getSimpleDatasetStructureDao();
        QueryBuilder<DatasetStructure, Integer> builder = logOperacaoDao.queryBuilder();
        builder.where().eq("table_name", getTableNameWithDatasetId(context, server, datasetId));
        PreparedQuery<DatasetStructure> preparedQuery = builder.prepare();
        Log.i("zzz", "zzz Dataset Query: " + preparedQuery.getStatement());

        return logOperacaoDao.queryForFirst(preparedQuery);
    }

    /**
     * Answers a query with optional result fields, a search term, equality filters, ordering and
     * paging. The rows are returned as JSON wrapped in DefaultResponseReturn.
     */
    public String executeQueryWithPattern(Context context, ServerInformation server, DatasetParams datasetParams) throws Exception {

        DefaultResponseReturn drr = new DefaultResponseReturn();
        String dataset = getTableNameWithDatasetId(context, server, datasetParams.getDatasetId());

        ArrayList<String> fields = new ArrayList<String>();

        // The caller's list is used as is, not copied. When no fields were requested, the new
        // empty list is filled with every column by getColumns.
        if (datasetParams.getResultFields() != null && datasetParams.getResultFields().size() > 0) {
            fields = (ArrayList<String>) datasetParams.getResultFields();
        }

        // allColumns holds the real column names and is used to correct the case of names the
        // caller supplies. headerColumns holds only the columns that match the requested fields.
        ArrayList<String> allColumns = allColumns(context, server, datasetParams.getDatasetId());
        ArrayList<String> headerColumns = getColumns(context, server, datasetParams.getDatasetId(), fields);

        // If nothing matches, no SQL runs and the JSON of an empty DefaultResponseReturn is
        // returned.
        if (headerColumns != null && headerColumns.size() > 0) {

            String query = "SELECT ";
            List<String> queryArgs = new ArrayList<String>();

            // Each column is aliased to the name that was requested, so the keys in the output
            // maps follow the caller's spelling rather than the table's.
            query += selectColumns(fields, headerColumns, allColumns);

            query += String.format(" FROM \"%s\"", escapeName(dataset));

            // search value
            if ((datasetParams.getSearchValue() != null && !datasetParams.getSearchValue().equals(""))) {
                // The search value is wrapped in % on both sides, so "ana" matches "Mariana". The
                // value itself is bound as a parameter and never spliced into the SQL.
                query += String.format(" WHERE \"%s\" LIKE ? ", escapeName(columnNameIgnoreCase(allColumns, datasetParams.getSearchField())));
                queryArgs.add("%" + String.valueOf(datasetParams.getSearchValue()) + "%");
            }

            // filter fields
            if (datasetParams.getFilterFields() != null && datasetParams.getFilterFields().size() > 0) {
                // Holds key and value pairs laid out flat, so it must have an even length. With an
                // odd length the last get(f + 1) throws IndexOutOfBoundsException.
                ArrayList<String> filterFields = (ArrayList<String>) datasetParams.getFilterFields();
                String key, value;
                for (int f = 0; f < filterFields.size(); f = f + 2) {
                    key = filterFields.get(f);
                    value = filterFields.get(f + 1);

                    // Starts a WHERE clause only if the search step above did not already add one.
                    // Each later filter is joined with AND.
                    if (!query.contains("WHERE")) {
                        query += String.format(" WHERE \"%s\" = ?", escapeName(columnNameIgnoreCase(allColumns, key)));
                    } else {
                        query += String.format(" AND \"%s\" = ?", escapeName(columnNameIgnoreCase(allColumns, key)));
                    }
                    queryArgs.add(value);
                }
            }

            // order by
            if (datasetParams.getOrderBy() != null && !datasetParams.getOrderBy().equals("")) {
                String orderBy = datasetParams.getOrderBy();
                // Splits at the last underscore, so "created_at_DESC" gives the field "created_at"
                // and the direction "DESC". Any direction other than DESC, in any case, becomes
                // ASC. A value with no underscore makes substring throw.
                String field = orderBy.substring(0, orderBy.lastIndexOf("_"));
                String order = orderBy.substring(orderBy.lastIndexOf("_") + 1);

                query += String.format(" ORDER BY \"%s\" %s", escapeName(columnNameIgnoreCase(allColumns, field)), "DESC".equalsIgnoreCase(order.trim()) ? "DESC" : "ASC");
            }

            // limit and offset
            if (datasetParams.getLimit() != null && !datasetParams.getLimit().equals("") &&
                    datasetParams.getOffset() != null && !datasetParams.getOffset().equals("")) {

                // Paging is applied only when both limit and offset are present. Both are parsed
                // as longs, so text that is not numeric throws NumberFormatException.
                query += String.format(" LIMIT %d OFFSET %d", Long.parseLong(String.valueOf(datasetParams.getLimit()).trim()), Long.parseLong(String.valueOf(datasetParams.getOffset()).trim()));
            }
            Log.i("zzz", "zzz Dataset Query: " + query);
            // Every user value is passed as a bind argument in the same order its "?" was
            // appended: search first, then the filters.
            GenericRawResults<String[]> rawResult = getSimpleServerInformationDao().queryRaw(query, queryArgs.toArray(new String[queryArgs.size()]));

            ArrayList<String[]> lResults = (ArrayList<String[]>) rawResult.getResults();

            String[] columnNames = rawResult.getColumnNames();
            // The result columns carry the aliases, and getColumnTypes matches them against the
            // table's declared types case-insensitively, so "price" finds the type of a column
            // named "PRICE".
            String[] columnTypes = getColumnTypes(dataset, columnNames);

            ArrayList<HashMap<String, Object>> mapForRespose = new ArrayList<HashMap<String, Object>>();
            for (String[] result : lResults) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                for (int d = 0; d < result.length; d++) {
                    if (columnTypes != null) {
                        // Declared types containing NUMBER, REAL or DECIMAL are turned into
                        // Double, so "12.5" becomes 12.5, and null or "" becomes null. Every other
                        // type stays a String.
                        if (columnTypes[d].toUpperCase().contains("NUMBER") || columnTypes[d].toUpperCase().contains("REAL") || columnTypes[d].toUpperCase().contains("DECIMAL")) {
                            map.put(columnNames[d], (result[d] == null || result[d].isEmpty()) ? null : Double.valueOf(result[d]));
                        } else {
                            map.put(columnNames[d], result[d]);
                        }
                    } else {
                        map.put(columnNames[d], result[d]);
                    }
                }
                mapForRespose.add(map);
            }

            drr.setContent(mapForRespose);

        }

        return new Gson().toJson(drr);
    }

    /**
     * Returns the column's real spelling when the request differs only in case. For example, with
     * ["Name"] a request for "NAME" gives "Name". An exact match, or a name that matches nothing,
     * is returned as given.
     */
    public String columnNameIgnoreCase(ArrayList<String> lColumnDB, String columnRequest) {
        String returnColumn = columnRequest;

        if(!lColumnDB.contains(columnRequest)){
            for(String column : lColumnDB){
                if(column.equalsIgnoreCase(columnRequest)){
                    return column;
                }
            }
        }

        return returnColumn;
    }

    /**
     * Runs SELECT * with equality filters from a map plus one optional LIKE clause. With pattern
     * set, the rows are wrapped in DefaultResponseReturn; otherwise they are returned as a bare
     * JSON array.
     */
    public String executeQueryWithStandardDataset(Context context, ServerInformation server, DatasetParamsStandard datasetParams, boolean pattern) throws Exception {

        DefaultResponseReturn drr = new DefaultResponseReturn();
        String dataset = getTableNameWithDatasetId(context, server, datasetParams.getDatasetId());
        String query = String.format("SELECT * FROM \"%s\"", escapeName(dataset));
        List<String> queryArgs = new ArrayList<String>();

        if (datasetParams.getFilter() != null && datasetParams.getFilter().size() > 0) {
            int c = 1;
            for (Map.Entry<String, String> filterItem : datasetParams.getFilter().entrySet()) {

                // Entries are joined with AND, starting with WHERE on the first one. Their order
                // follows the map's iteration order. Keys are only escaped here, not
                // case-corrected as in the other query methods.
                query += (c == 1 ? " WHERE " : " AND ");
                query += String.format(" \"%s\" = ?", escapeName(filterItem.getKey()));
                queryArgs.add(filterItem.getValue());

                c++;
            }
        }

        if (datasetParams.getLikeField() != null && datasetParams.getLikeValue() != null) {

            // Adds the LIKE clause with the right keyword whether or not any filter came before
            // it. A null field or value skips it.
            query += (query.contains("WHERE") ? " AND " : " WHERE ");
            query += String.format(" \"%s\" LIKE ? ", escapeName(datasetParams.getLikeField()));
            queryArgs.add("%" + String.valueOf(datasetParams.getLikeValue()) + "%");
        }
        Log.i("zzz", "zzz Dataset Query: " + query);
        GenericRawResults<String[]> rawResult = getSimpleServerInformationDao().queryRaw(query, queryArgs.toArray(new String[queryArgs.size()]));

        ArrayList<String[]> lResults = (ArrayList<String[]>) rawResult.getResults();

        String[] columnNames = rawResult.getColumnNames();
        String[] columnTypes = getColumnTypes(dataset, columnNames);

        ArrayList<HashMap<String, Object>> mapForRespose = new ArrayList<HashMap<String, Object>>();
        for (String[] result : lResults) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (int d = 0; d < result.length; d++) {
                if (columnTypes != null) {
                    if (columnTypes[d].toUpperCase().contains("NUMBER") || columnTypes[d].toUpperCase().contains("REAL") || columnTypes[d].toUpperCase().contains("DECIMAL")) {
                        map.put(columnNames[d], (result[d] == null || result[d].isEmpty()) ? null : Double.valueOf(result[d]));
                    } else {
                        map.put(columnNames[d], result[d]);
                    }
                } else {
                    map.put(columnNames[d], result[d]);
                }
            }
            mapForRespose.add(map);
        }

        Gson gson = new Gson();

        if (pattern) {
            drr.setContent(mapForRespose);
            return gson.toJson(drr);
        } else {
            return gson.toJson(mapForRespose);
        }
    }

    /**
     * Runs range constraints with an optional column list and ordering. With pattern set, it
     * returns a map holding the raw column names and the rows; otherwise it returns a bare JSON
     * array of rows.
     */
    public String executeQueryWithConstraintsDataset(Context context, ServerInformation server, DatasetParamsConstraints datasetParams, boolean pattern) throws Exception {

        String dataset = getTableNameWithDatasetId(context, server, datasetParams.getName());

        ArrayList<String> fields = new ArrayList<String>();

        if (datasetParams.getFields() != null && datasetParams.getFields().size() > 0) {
            fields = (ArrayList<String>) datasetParams.getFields();
        }

        ArrayList<String> allColumns = allColumns(context, server, datasetParams.getName());
        ArrayList<String> headerColumns = getColumns(context, server, datasetParams.getName(), fields);

        String query = "SELECT ";
        List<String> queryArgs = new ArrayList<String>();

        // Falls back to "*" when no requested field matches a column, so the query still runs
        // instead of returning nothing as executeQueryWithPattern does.
        if (headerColumns != null && headerColumns.size() > 0) {
            query += selectColumns(fields, headerColumns, allColumns);
        } else {
            query += "* ";
        }

        query += String.format(" FROM \"%s\"", escapeName(dataset));

        if (datasetParams.getConstraints() != null && datasetParams.getConstraints().size() > 0) {

            ArrayList<ConstraintsDataSet> params = (ArrayList<ConstraintsDataSet>) datasetParams.getConstraints();
            query += " WHERE ";

            for (int k = 0; k < params.size(); k++) {
                if (k != 0) {
                    query += " AND ";
                }
                // Constraint type 3 selects NOT BETWEEN and every other type selects BETWEEN. The
                // bounds are inclusive, so a range from 5 to 5 matches exactly 5.
                if (params.get(k).get_type() != 3) {
                    query += String.format(" \"%s\" BETWEEN ? AND ?", escapeName(columnNameIgnoreCase(allColumns, params.get(k).get_field())));
                } else {
                    query += String.format(" \"%s\" NOT BETWEEN ? AND ?", escapeName(columnNameIgnoreCase(allColumns, params.get(k).get_field())));
                }
                // String.valueOf turns a null bound into the text "null", which is then bound as
                // that literal string.
                queryArgs.add(String.valueOf(params.get(k).get_initialValue()));
                queryArgs.add(String.valueOf(params.get(k).get_finalValue()));
            }
        }

        // Ordering is added only when columns were matched, and it is always ascending. The first
        // field opens ORDER BY and each later one is appended after a comma.
        if (datasetParams.getOrder() != null && datasetParams.getOrder().size() > 0 && headerColumns != null && headerColumns.size() > 0) {
            List<String> order = new ArrayList<String>(datasetParams.getOrder());
            query += String.format(" ORDER BY \"%s\"", escapeName(columnNameIgnoreCase(allColumns, order.get(0))));
            for (int k = 1; k < order.size(); k++) {
                query += String.format(", \"%s\" ", escapeName(columnNameIgnoreCase(allColumns, order.get(k))));
            }
        }

        Log.i("zzz", "zzz Dataset Query: " + query);
        GenericRawResults<String[]> rawResult = getSimpleServerInformationDao().queryRaw(query, queryArgs.toArray(new String[queryArgs.size()]));

        ArrayList<String[]> lResults = (ArrayList<String[]>) rawResult.getResults();

        String[] columnNames = rawResult.getColumnNames();
        String[] columnTypes = getColumnTypes(dataset, columnNames);

        ArrayList<HashMap<String, Object>> mapForRespose = new ArrayList<HashMap<String, Object>>();
        for (String[] result : lResults) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (int d = 0; d < result.length; d++) {
                if (columnTypes != null) {
                    if (columnTypes[d].toUpperCase().contains("NUMBER") || columnTypes[d].toUpperCase().contains("REAL") || columnTypes[d].toUpperCase().contains("DECIMAL")) {
                        map.put(columnNames[d], (result[d] == null || result[d].isEmpty()) ? null : Double.valueOf(result[d]));
                    } else {
                        map.put(columnNames[d], result[d]);
                    }
                } else {
                    map.put(columnNames[d], result[d]);
                }
            }
            mapForRespose.add(map);
        }

        Gson gson = new Gson();

        // Unlike executeQueryWithStandardDataset, the wrapped form here is a map with "columns"
        // and "values" keys, not a DefaultResponseReturn.
        if (pattern) {
            HashMap<String, Object> drr = new HashMap<String, Object>();
            drr.put("columns", rawResult.getColumnNames());
            drr.put("values", mapForRespose);
            return gson.toJson(drr);
        } else {
            return gson.toJson(mapForRespose);
        }
    }

    /**
     * Gets the table's column names from the metadata of a one-row SELECT. The names come from the
     * statement rather than the rows, so an empty table still reports all of its columns.
     */
    public ArrayList<String> allColumns(Context context, ServerInformation server, String datasetId) throws Exception {
        ArrayList<String> returnHeaderColumns = new ArrayList<String>();

        String dataset = getTableNameWithDatasetId(context, server, datasetId);

        String[] columns = getSimpleServerInformationDao().queryRaw(String.format("Select * from \"%s\" limit 1", escapeName(dataset))).getColumnNames();
        for (String column : columns) {
            returnHeaderColumns.add(column);
        }

        return returnHeaderColumns;
    }

    /**
     * Picks the columns that match the requested fields, in field order. A field can match several
     * columns, such as "a.ID" and "b.ID" for "id", and each match is added.
     */
    public ArrayList<String> getColumns(Context context, ServerInformation server, String datasetId, ArrayList<String> fields) throws Exception {
        ArrayList<String> returnHeaderColumns = new ArrayList<String>();

        ArrayList<String> allColumns = allColumns(context, server, datasetId);

        // Fills the passed list in place with every column when it is empty. Callers rely on this
        // so that the select list they build next covers all columns.
        if (fields.size() <= 0 && allColumns.size() > 0) {

            for (String column : allColumns) {
                fields.add(column);
            }
        }

        for (String field : fields) {
            for (int i = 0; i < allColumns.size(); i++) {
                if (isColumnOfField(allColumns.get(i), field)) {
                    returnHeaderColumns.add(allColumns.get(i));
                }
            }
        }

        return returnHeaderColumns;
    }

    /**
     * Replays the server's change journal into the dataset's table, 1000 records per call,
     * starting from the stored last_operation_id. Despite its name, dataset holds the dataset id,
     * and the table name is built from it in dataWork.
     */
    public void getDatasetValues(Context context, ServerInformation server, DatasetStructure dsStructure, DatasetStructureReturn dsr) throws Exception {

        String dataset = dsStructure.getDataset_id();
        long lastOperationId = dsStructure.getLast_operation_id();

        // Because checkForStructureExists returns false when a row exists, this clears the whole
        // table of a non-CUSTOM dataset with a registry row before the replay.
        if (dsr != null && !dsr.getDatasetType().equals("CUSTOM") && !checkForStructureExists(context, server, dataset)) {
            String tableName = getTableNameWithDatasetId(context, server, dataset);
            deleteAllFromDataset(tableName);
        }

        // Reads the current columns once, so every page uses the same key column for its updates
        // and deletes.
        boolean hasCustomFieldName = needCustomFieldName(context, server, dsStructure.getDataset_id());
        // a failure on the first page rethrows the original exception
        boolean lastPage = true;
        DatasetReturn dsReturn;
        do {
            try {
                dsReturn = CallRelease.getDatasetJournaling(context, server, MethodType.CACHE_NO, dsStructure.getDataset_id(), lastOperationId, 1000);
            } catch (Exception e) {
                e.printStackTrace();

                if (lastPage) {
                    throw e;
                } else {
                    throw new DatasetException(e.getMessage());
                }
            }

            // A CUSTOM dataset whose last retrieved id has not moved since the previous request
            // stops the loop, as does a null response. Either case sets lastPage to true.
            if (dsReturn != null && (!dsStructure.getDataset_type().equals("CUSTOM") || lastOperationId != dsReturn.getLastRetrievedRecordId())) {
                lastPage = dsReturn.getLastPage();
                lastOperationId = dsReturn.getLastRetrievedRecordId();

                ArrayList<HashMap<String, Object>> lAdded = dsReturn.getAddedRecordsReturn();

                if (lAdded != null && lAdded.size() > 0) {
                    // Within one page, additions are applied first, then updates, then removals.
                    dataWork(context, server, dataset, lAdded, DMLKey.ADD, hasCustomFieldName);
                }

                ArrayList<HashMap<String, Object>> lUpdated = dsReturn.getUpdatedRecordsReturn();
                if (lUpdated != null && lUpdated.size() > 0) {
                    dataWork(context, server, dataset, lUpdated, DMLKey.MODIFY, hasCustomFieldName);
                }

                ArrayList<HashMap<String, Object>> lRemoved = dsReturn.getRemovedRecordsReturn();
                if (lRemoved != null && lRemoved.size() > 0) {
                    dataWork(context, server, dataset, lRemoved, DMLKey.REMOVE, hasCustomFieldName);
                }

                // Progress is saved after every page, so if a later page fails the next sync
                // resumes after the last page that was fully applied.
                dsStructure.setLast_operation_id(lastOperationId);
                getSimpleDatasetStructureDao().update(dsStructure);

            } else {
                lastPage = true;
            }
        } while (!lastPage);
    }

    /**
     * Applies one list of journal rows to the table. An update is done as a delete by id followed
     * by an insert. Updated or removed rows without an "ID" value are skipped.
     */
    public void dataWork(Context context, ServerInformation server, String dataset, ArrayList<HashMap<String, Object>> dataModify, DMLKey DmlKey, boolean hasCustomFieldName) throws Exception {
        String tableName = getTableNameWithDatasetId(context, server, dataset);

        if (dataModify != null && dataModify.size() > 0) {
            for (HashMap<String, Object> row : dataModify) {
                if (DmlKey.equals(DMLKey.ADD)) {
                    insertIntoDataset(row, tableName, hasCustomFieldName);
                } else if (DmlKey.equals(DMLKey.MODIFY)) {
                    if (row.get("ID") != null) {
                        // Uses ID_DATASET_OFFLINE as the key column when the table was created
                        // with the renamed id. The value still comes from the row's "ID" entry.
                        String fieldNameId = hasCustomFieldName ? ID_DATASET_OFFLINE : "ID";

                        deleteFromDataset(tableName, fieldNameId, row.get("ID").toString());
                        insertIntoDataset(row, tableName, hasCustomFieldName);
                    }
                } else {//REMOVED
                    if (row.get("ID") != null) {
                        String fieldNameId = hasCustomFieldName ? ID_DATASET_OFFLINE : "ID";

                        deleteFromDataset(tableName, fieldNameId, row.get("ID").toString());
                    }
                }
            }
        }
    }

    /**
     * Moves the row's "ID" value under ID_DATASET_OFFLINE when that column is in use, which
     * changes the map the caller passed in.
     */
    private void insertIntoDataset(HashMap<String, Object> row, String dataset, boolean hasCustomFieldName) throws Exception {

        if (hasCustomFieldName) {
            Object identity = row.remove("ID");
            row.put(ID_DATASET_OFFLINE, identity);
        }

        // Both arrays come from the same unchanged HashMap, so their positions line up. For
        // example, {ID=7, name=a} gives ("ID", "name") with the arguments ["7", "a"], in whatever
        // order the map iterates.
        Object[] columns = row.keySet().toArray();
        Object[] values = row.values().toArray();
        String query = String.format("INSERT INTO \"%s\" (", dataset);

        for (int i = 0; i < columns.length; i++) {
            query += String.format((i > 0 ? ", " : "").concat("\"%s\""), columns[i].toString());
        }

        // value placeholders
        query += ") VALUES (?";

        for (int j = 1; j < columns.length; j++) {
            query += ", ?";
        }
        query += ")";

        // Every value is bound as text, with null stored as an empty string. SQLite then converts
        // the text according to each column's declared type.
        String[] argsSomeCriteria = new String[values.length];
        for (int a = 0; a < values.length; a++) {
            argsSomeCriteria[a] = ((values[a] == null) ? "" : values[a].toString()) + "";
        }

        getSimpleServerInformationDao().executeRaw(query, argsSomeCriteria);
    }

    /**
     * Deletes every row whose id column equals the given value. There may be none, or several if
     * ids repeat.
     */
    private void deleteFromDataset(String dataset, String idName, String idValue) throws Exception {
        String query = String.format("DELETE FROM \"%s\" WHERE \"%s\" = ?", dataset, idName);

        getSimpleServerInformationDao().executeRaw(query, idValue);
    }

    /**
     * Empties the table but keeps its definition and its registry row.
     */
    private void deleteAllFromDataset(String dataset) throws Exception {
        String query = String.format("DELETE FROM \"%s\"", dataset);

        getSimpleServerInformationDao().executeRaw(query);
    }

    /**
     * Current wall-clock time in milliseconds, the unit used for next_verify and
     * last_download_data.
     */
    private long getAtualTime() {
        return new Date().getTime();
    }

    /**
     * Doubles each double quote so that the name can sit inside a quoted SQL identifier. For
     * example, a"b becomes a""b. A null name stays null.
     */
    private static String escapeName(String name) {
        return name == null ? null : name.replace("\"", "\"\"");
    }

    /**
     * A column belongs to a field when it is named like it, in any case, alone or after a prefix
     * and a dot.
     */
    private static boolean isColumnOfField(String column, String field) {
        // For example, "t.NAME" and "NAME" both match the field "name", but "first_name" does not,
        // because a prefix needs a dot before the field name.
        return column.toUpperCase().endsWith(String.format(".%s", field.toUpperCase())) || column.equalsIgnoreCase(field);
    }

    /**
     * The select list: each requested field that matches a header column, under its own name as
     * the alias; fields without a column are left out.
     */
    private String selectColumns(ArrayList<String> fields, ArrayList<String> headerColumns, ArrayList<String> allColumns) {
        String columns = "";
        for (String field : fields) {
            for (String column : headerColumns) {
                if (isColumnOfField(column, field)) {
                    // Only the first matching header column is used for each field, because of the
                    // break. The column's name is case-corrected and escaped, and the field name
                    // becomes its alias.
                    columns += String.format((columns.isEmpty() ? "" : ", ").concat("\"%s\" as \"%s\""), escapeName(columnNameIgnoreCase(allColumns, column)), escapeName(field));
                    break;
                }
            }
        }
        return columns;
    }

    /**
     * Drops the table of every registered dataset, across all servers, and then removes their
     * registry rows.
     */
    public void deleteAllDatasetsStrucure(Context context) throws Exception {
        List<DatasetStructure> allDatasets = getSimpleDatasetStructureDao().queryForAll();
        if (allDatasets != null && allDatasets.size() > 0) {
            removeDatasetStructureWithTables(context, allDatasets);
        }
    }

    /**
     * Finds the rows by the hash of serverId, the same value that createTableDataset stored as
     * server_id.
     */
    public void deleteDatasetStructureServer(Context context, String serverId) throws Exception {
        // apenas excluir Datasets do Servidor selecionado
        List<DatasetStructure> allDatasets = getSimpleDatasetStructureDao().queryForEq("server_id", serverId.hashCode());
        if (allDatasets != null && allDatasets.size() > 0) {
            removeDatasetStructureWithTables(context, allDatasets);
        }
    }

    /**
     * Drops the tables first and then deletes all the given registry rows in one call. If a drop
     * throws, the rows are kept, and the tables already dropped stay gone.
     */
    private void removeDatasetStructureWithTables(Context context, List<DatasetStructure> datasets) throws Exception {
        RuntimeExceptionDao<DatasetStructure, Integer> logOperacaoDao = getSimpleDatasetStructureDao();

        for (DatasetStructure dsStructure : datasets) {
            // Rebuilds each table name from the stored hash prefix. This gives the same name that
            // getTableNameWithDatasetId made from the server when the table was created.
            String dataset = getTableNameWithDatasetId(context, dsStructure.getServer_id() + "", dsStructure.getDataset_id());

            // deletes the Dataset table
            getSimpleServerInformationDao().executeRaw(String.format("DROP TABLE IF EXISTS \"%s\"", dataset));
        }

        logOperacaoDao.delete(datasets);
    }

    /**
     * Returns every registry row, for all servers. The application argument is not used.
     */
    public Collection<DatasetStructure> getAllStructures(ApplicationAction application) throws Exception {
        return getSimpleDatasetStructureDao().queryForAll();
    }

    /**
     * Lazily created DAO for the cookie table, also used by the version 16 upgrade step.
     */
    public RuntimeExceptionDao<CookieIdentity, Integer> getSimpleCookieIdentityDao() {
        if (cookieIdentityRuntimeDao == null) {
            cookieIdentityRuntimeDao = getRuntimeExceptionDao(CookieIdentity.class);
        }
        return cookieIdentityRuntimeDao;
    }

    /**
     * Returns the first cookie stored for the server, or null when there is none. If several share
     * a server_id, only the first one returned is used.
     */
    public CookieIdentity getCookieByServerId(ApplicationAction application, String serverId) throws Exception {
        List<CookieIdentity> cookies = getSimpleCookieIdentityDao().queryForEq("server_id", serverId);
        if (cookies != null && cookies.size() > 0) {
            return cookies.get(0);
        }
        return null;
    }

    public void createCookieOrUpdate(ApplicationAction application, CookieIdentity cookieIdentity) throws Exception {
        RuntimeExceptionDao<CookieIdentity, Integer> cookieDao = getSimpleCookieIdentityDao();
        // An id of 0 marks a cookie that has not been stored yet, so it is created. Any other id
        // updates the existing row.
        if (cookieIdentity.getId() == 0) {
            cookieDao.create(cookieIdentity);
        } else {
            cookieDao.update(cookieIdentity);
        }
    }

    /**
     * Counts the fields named "id" in any case. Only when there are two or more is the one spelled
     * exactly "ID" renamed. For example, ["ID", "id", "name"] becomes [ID_DATASET_OFFLINE, "id",
     * "name"], while ["id", "name"] is left as it is.
     */
    private ArrayList<FieldReturn> verifyAndAlterFields(ArrayList<FieldReturn> lDataset) {

        int c = 0;
        for (FieldReturn f : lDataset) {
            if (f.getFieldName().toLowerCase().equals("id")) {
                c++;
            }
        }

        if (c > 1) {
            for (FieldReturn f : lDataset) {
                if (f.getFieldName().equals("ID")) {
                    f.setFieldName(ID_DATASET_OFFLINE);
                }
            }
        }

        return lDataset;
    }

    /**
     * Detects the rename from the table's own columns rather than from the field list, so it still
     * gives the right answer on any later sync.
     */
    private boolean needCustomFieldName(Context context, ServerInformation server, String datasetId) throws Exception {

        boolean hasCustomFieldName = false;
        ArrayList<String> allColumns = allColumns(context, server, datasetId);
        for (String column : allColumns) {
            if (column.equals(ID_DATASET_OFFLINE)) {
                hasCustomFieldName = true;
                break;
            }
        }
        return hasCustomFieldName;
    }

    /**
     * Returns the declared type for each result column, matched by name without regard to case. A
     * column found nowhere in the table keeps null at its position.
     */
    private String[] getColumnTypes(String tableName, String[] columnNames) throws Exception {

        String[] returnTypes = new String[columnNames.length];

        Cursor cursor = getWritableDatabase().rawQuery("PRAGMA table_info(\"" + escapeName(tableName) + "\")", null);

        try {
            int nameColumn = cursor.getColumnIndexOrThrow("name");
            int typeColumn = cursor.getColumnIndexOrThrow("type");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                String type = cursor.getString(typeColumn);

                // Keeps only the part after the first dot, so a column declared "t.price" matches
                // a result column named "price".
                if (name.contains(".")) {
                    name = name.substring(name.indexOf(".") + 1);
                }

                // Checks every result name against each table column, so two result columns with
                // the same name both get the type.
                for (int p = 0; p < columnNames.length; p++) {
                    if (columnNames[p].toLowerCase().equals(name.toLowerCase())) {
                        returnTypes[p] = type;
                    }
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when a required column index
            // is missing and getColumnIndexOrThrow throws.
            cursor.close();
        }
        return returnTypes;
    }
}
