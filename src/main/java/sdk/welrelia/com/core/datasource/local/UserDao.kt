/*
 * Declares Room access to the user table: insert one User, and fetch or delete a row by its id.
 */
package sdk.welrelia.com.core.datasource.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import sdk.welrelia.com.core.datasource.model.User

@Dao
interface UserDao {

    @Insert
    fun insertUser(user: User)

    @Query("SELECT * FROM user WHERE id = :id")
    fun getUserById(id: String): User?

    @Query("DELETE FROM user WHERE id = :id")
    fun deleteUserById(id: String)
}
