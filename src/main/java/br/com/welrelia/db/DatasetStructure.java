/*
 * Persists one record per dataset in the ORMLite table dataset_structure. Each record holds a
 * table name, a dataset id and type, several timing values, an operation counter and two cache
 * flags. The string constants name columns, so query builders can refer to them without repeating
 * literals. ORMLite builds rows read back from the database through the no-argument constructor
 * and then fills their fields. The public constructor sets every column except id.
 */
package br.com.welrelia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "dataset_structure")
public class DatasetStructure implements Serializable {
    /**
     * ID equals the name of the generated id field, which ORMLite uses as the column name because
     * no columnName is given. It can therefore be passed to where clauses.
     */
    public static final String ID = "id";
    public static final String FORCE_OFFLINE = "force_offline";
    public static final String SERVER_ID = "server_id";
    public static final String TABLE_NAME = "table_name";
    public static final String LAST_RESET = "last_reset";
    public static final String UPDATE_INTERNAL = "update_interval";
    /**
     * This constant's value, "lastUpdate", equals its field name, lastUpdate, so a query
     * that uses it will match that column.
     */
    public static final String LAST_UPDATE = "lastUpdate";
    public static final String DATASET_ID = "dataset_id";
    public static final String NEXT_VERIFY = "next_verify";
    public static final String LAST_DOWNLOAD_DATA = "last_download_data";
    public static final String LAST_OPERATION_ID = "last_operation_id";
    public static final String DATASET_TYPE = "dataset_Type";
    /**
     * Both constructors leave this at 0. ORMLite assigns it on create and uses it to find the row
     * on update or delete.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    int server_id;
    @DatabaseField
    String table_name;
    /**
     * The timing columns are boxed Longs, so each may be null. This class does no arithmetic on
     * them and fixes no unit.
     */
    @DatabaseField
    Long last_reset;
    @DatabaseField
    Long update_interval;
    @DatabaseField
    Long lastUpdate;
    @DatabaseField
    String dataset_id;
    @DatabaseField
    Long next_verify;
    @DatabaseField
    Long last_download_data;
    /**
     * This starts at 0, so an object built through the no-argument constructor reads zero rather
     * than null until the database fills it. The full constructor replaces it with whatever value
     * it is given, including null.
     */
    @DatabaseField
    Long last_operation_id = 0L;
    @DatabaseField
    String dataset_type;
    /**
     * Primitive booleans default to false and can never be null, unlike the Long columns.
     */
    @DatabaseField
    boolean mobileCache;
    @DatabaseField
    boolean offlineMobileCache;

    /**
     * ORMLite needs a no-argument constructor to create objects for query results. Because it is
     * package-private, code outside this package cannot call it.
     */
    DatasetStructure() {

    }

    public DatasetStructure(int server_id, String table_name, Long last_reset, Long update_interval, Long lastUpdate, String dataset_id, Long next_verify, Long last_download_data, Long last_operation_id, String dataset_type, boolean mobileCache, boolean offlineMobileCache) {
        this.server_id = server_id;
        this.table_name = table_name;
        this.last_reset = last_reset;
        this.update_interval = update_interval;
        this.lastUpdate = lastUpdate;
        this.dataset_id = dataset_id;
        this.next_verify = next_verify;
        this.last_download_data = last_download_data;
        this.last_operation_id = last_operation_id;
        this.dataset_type = dataset_type;
        this.mobileCache = mobileCache;
        this.offlineMobileCache = offlineMobileCache;
    }

    public String getDataset_id() {
        return dataset_id;
    }

    public String getDataset_type() {
        return dataset_type;
    }

    public int getId() {
        return id;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public Long getLast_download_data() {
        return last_download_data;
    }

    public Long getLast_operation_id() {
        return last_operation_id;
    }

    public Long getLast_reset() {
        return last_reset;
    }

    public Long getNext_verify() {
        return next_verify;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public Long getUpdate_interval() {
        return update_interval;
    }

    public boolean isMobileCache() {
        return mobileCache;
    }

    public boolean isOfflineMobileCache() {
        return offlineMobileCache;
    }

    public void setDataset_id(String dataset_id) {
        this.dataset_id = dataset_id;
    }

    public void setDataset_type(String dataset_type) {
        this.dataset_type = dataset_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(Long last) {
        this.lastUpdate = last;
    }

    public void setLast_download_data(Long last_download_data) {
        this.last_download_data = last_download_data;
    }

    public void setLast_operation_id(Long last_operation_id) {
        this.last_operation_id = last_operation_id;
    }

    public void setLast_reset(Long last_reset) {
        this.last_reset = last_reset;
    }

    public void setMobileCache(boolean mobileCache) {
        this.mobileCache = mobileCache;
    }

    public void setNext_verify(Long next_verify) {
        this.next_verify = next_verify;
    }

    public void setOfflineMobileCache(boolean offlineMobileCache) {
        this.offlineMobileCache = offlineMobileCache;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public void setUpdate_interval(Long update_interval) {
        this.update_interval = update_interval;
    }
}
