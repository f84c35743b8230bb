/*
 * Declares Room access to the tenant table: insert one Tenant, and fetch or delete a single row by
 * its id.
 */
package sdk.welrelia.com.core.datasource.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import sdk.welrelia.com.core.datasource.model.Tenant

@Dao
interface TenantDao {

    @Insert
    fun insertTenant(tenant: Tenant)

    @Query("SELECT * FROM tenant WHERE id = :id")
    fun getTenantById(id: String): Tenant?

    @Query("DELETE FROM tenant WHERE id = :id")
    fun deleteTenantById(id: String)
}
