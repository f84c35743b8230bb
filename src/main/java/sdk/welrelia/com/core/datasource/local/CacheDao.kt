/*
 * Room DAO for cached responses. Each row is found by its session id together with its request id,
 * and deleteCacheBySessionId drops every row of one session.
 */
package sdk.welrelia.com.core.datasource.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import sdk.welrelia.com.core.datasource.model.Cache

@Dao
interface CacheDao {

    @Insert
    fun insertCache(cache: Cache)

    @Update
    fun updateCache(cache: Cache)

    @Query("SELECT * FROM cache WHERE session_id = :sessionId AND id = :id")
    fun getCacheFromSessionIdAndId(sessionId: String, id: String): Cache?

    @Query("DELETE FROM cache WHERE session_id = :sessionId")
    fun deleteCacheBySessionId(sessionId: String)
}
