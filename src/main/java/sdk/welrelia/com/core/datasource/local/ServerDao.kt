/*
 * Declares Room access to the server table: insert or update a whole Server, and fetch or delete
 * one row by its id.
 */
package sdk.welrelia.com.core.datasource.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import sdk.welrelia.com.core.datasource.model.Server

@Dao
interface ServerDao {

    @Insert
    fun insertServer(server: Server)

    @Update
    fun updateServer(server: Server)

    @Query("SELECT * FROM server WHERE id = :id")
    fun getServerById(id: String): Server?

    @Query("DELETE FROM server WHERE id = :id")
    fun deleteServerById(id: String)
}
