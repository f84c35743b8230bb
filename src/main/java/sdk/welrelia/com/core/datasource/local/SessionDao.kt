/*
 * Declares Room access to sessions. It can insert, update or delete sessions, look them up by id,
 * by authenticated flag, or by server base URL together with user login, and join a session with
 * its tenant, server and user.
 */
package sdk.welrelia.com.core.datasource.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import sdk.welrelia.com.core.datasource.model.Session
import sdk.welrelia.com.core.datasource.model.SessionComplete

/**
 * tenant and user both have code and foundationId columns, so aliases keep every result name
 * unique for mapping into SessionComplete. The inner joins drop any session whose tenant, the
 * tenant's server or the user is missing. The trailing space lets a WHERE clause be appended
 * directly.
 */
private const val SESSION_COMPLETE = "SELECT session.id, session.consumerKey, session.consumerSecret,session.sessionToken, session.secretToken, session.sessionType,session.identityUrl, session.refreshToken, session.authenticated,server.urlBase, server.url, server.version, server.versionUpdate, tenant.code as tenantCode,tenant.description, tenant.foundationId as tenantFoundationId, user.name, user.alias, user.login, user.email, user.code as userCode, user.lastUserUpdate, user.foundationId as userFoundationId, user.idpId from session INNER JOIN tenant on session.tenant_id = tenant.id INNER JOIN server on tenant.server_id = server.id INNER JOIN user on session.user_id = user.id "

@Dao
interface SessionDao {

    @Insert
    fun insertSession(vararg session: Session)

    @Delete
    fun deleteSession(session: Session)

    @Update
    fun updateSession(session: Session)

    @Query("SELECT * FROM session")
    fun getSessions(): List<Session>

    @Query("SELECT * FROM session WHERE id = :id")
    fun getSessionById(id: String): Session?

    @Query("SELECT * FROM session WHERE authenticated = :authenticated")
    fun getSessionByAutenticationStatus(authenticated: Boolean): Session?

    @Query("SELECT session.* from session INNER JOIN tenant on session.tenant_id = tenant.id INNER JOIN server on tenant.server_id = server.id INNER JOIN user on session.user_id = user.id WHERE server.urlBase = :urlBase AND user.login = :login")
    fun getSessionsByUrlAndLogin(urlBase: String, login: String): List<Session>

    /**
     * Appends the id filter to the shared join. An unknown id gives null.
     */
    @Query(SESSION_COMPLETE + "WHERE session.id = :id")
    fun getSessionCompleteById(id: String): SessionComplete?

    @Query(SESSION_COMPLETE)
    fun getSessionsComplete(): List<SessionComplete>
}
