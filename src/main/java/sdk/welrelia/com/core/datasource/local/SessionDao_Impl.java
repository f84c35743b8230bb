/*
 * Stores and reads Session rows in the `session` table of a Room database. Write methods wrap one
 * reusable statement adapter in a transaction. Read methods run a SQL query and map each cursor
 * row into a Session, or into a joined SessionComplete. The constructor builds three adapters
 * (insert, delete by id, update by id), and each binds Session getters to numbered placeholders in
 * an order that must match its SQL text. Every reader acquires a pooled RoomSQLiteQuery, binds its
 * arguments, looks up column indices by name and walks the cursor, then closes the cursor and
 * releases the statement in a finally block. The joined readers link session to tenant, tenant to
 * server and session to user, so a session appears in them only when all three related rows exist.
 */
package sdk.welrelia.com.core.datasource.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import sdk.welrelia.com.core.datasource.model.Session;
import sdk.welrelia.com.core.datasource.model.SessionComplete;

/**
 * Every field is final and set once in the constructor. All reads and writes go through __db, so
 * an instance can only be used while that database is open.
 */
public final class SessionDao_Impl implements SessionDao {
  /**
   * The database every method runs against: writes use its transaction calls and reads are passed
   * to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertSession. Its statement comes from createQuery and is reused for each element of
   * a varargs batch.
   */
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  /**
   * Used by deleteSession. It matches rows on id alone, so only the id of the passed Session
   * matters.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  /**
   * Used by updateSession. It rewrites all eleven columns of the row whose id equals the Session's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a duplicate key or other constraint clash makes the statement throw and
        // undoes that statement. The column order here fixes placeholders 1 to 11 used by bind
        // below, so adding a column means changing both lists together.
        return "INSERT OR ABORT INTO `session`(`id`,`user_id`,`tenant_id`,`consumerKey`,`consumerSecret`,`sessionToken`,`secretToken`,`sessionType`,`identityUrl`,`refreshToken`,`authenticated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Each nullable String is bound either as SQL NULL or as text at its index. The null
        // branch is needed because the framework's bindString rejects a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser());
        }
        if (value.getTenant() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenant());
        }
        if (value.getConsumerKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConsumerKey());
        }
        if (value.getConsumerSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConsumerSecret());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionToken());
        }
        if (value.getSecretToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecretToken());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSessionType());
        }
        if (value.getIdentityUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentityUrl());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRefreshToken());
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // turn it back into a boolean with != 0.
        final int _tmp;
        _tmp = value.getAuthenticated() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // If getId() is null, the comparison `id` = NULL is never true in SQL, so the delete
        // removes no rows and raises no error.
        return "DELETE FROM `session` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Only index 1 exists in this statement, so this is the whole binding.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // The id is both set (placeholder 1) and matched (placeholder 12) from the same getter, so
        // the key keeps its value. A Session whose id has no stored row changes nothing.
        return "UPDATE OR ABORT `session` SET `id` = ?,`user_id` = ?,`tenant_id` = ?,`consumerKey` = ?,`consumerSecret` = ?,`sessionToken` = ?,`secretToken` = ?,`sessionType` = ?,`identityUrl` = ?,`refreshToken` = ?,`authenticated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Indices 1 to 11 follow the SET list in the same order as the insert adapter, so the two
        // bind bodies line up one for one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser());
        }
        if (value.getTenant() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenant());
        }
        if (value.getConsumerKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConsumerKey());
        }
        if (value.getConsumerSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConsumerSecret());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionToken());
        }
        if (value.getSecretToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecretToken());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSessionType());
        }
        if (value.getIdentityUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentityUrl());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRefreshToken());
        }
        // Same 1/0 encoding as the insert, so an updated row still matches
        // getSessionByAutenticationStatus in the same way.
        final int _tmp;
        _tmp = value.getAuthenticated() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Index 12 is the WHERE placeholder. With a null id no row matches, just as with delete.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
  }

  /**
   * Inserts every given Session in one transaction. If any element fails a constraint, the
   * exception skips setTransactionSuccessful, so endTransaction rolls back the rows this call
   * already inserted. An empty array commits an empty transaction.
   */
  @Override
  public void insertSession(final Session... session) {
    // Throws if this blocking call is made from inside a suspending transaction of this database.
    // It runs before beginTransaction, so nothing is opened when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSession.insert(session);
      // Marks the work for commit only after the insert returned normally. The endTransaction in
      // finally then commits, or rolls back when this line was not reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals session.getId(), ignoring the other fields of the argument. A
   * missing row is not an error.
   */
  @Override
  public void deleteSession(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so a caller cannot tell
      // whether a row was removed.
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same id. Because it runs in its own transaction, an OR
   * ABORT constraint failure leaves the row as it was and the exception reaches the caller.
   */
  @Override
  public void updateSession(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of session into a new list, in whatever order SQLite returns them, since there
   * is no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<Session> getSessions() {
    final String _sql = "SELECT * FROM session";
    // acquire takes a pooled query object sized for zero arguments. release in finally hands it
    // back, and it must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is returned directly, not copied. It stays open until the finally
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are looked up once by name, before the loop. If a column is renamed in the table
      // but not in these strings, getColumnIndexOrThrow throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      // getCount sizes the list up front. moveToNext starts from before the first row, so the loop
      // body runs once per row; for example, three rows give three passes and a list of three.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpId;
        // A NULL column reads back as null, so a field written through bindNull returns as null.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final String _tmpTenant;
        _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        final int _tmp;
        // Reads the stored integer back as a boolean, and any nonzero value counts as true. For
        // example, 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticated);
        _tmpAuthenticated = _tmp != 0;
        // The arguments must follow the Session constructor's parameter order. All but the last
        // are Strings, so swapping two of them still compiles but puts the data in the wrong
        // fields.
        _item = new Session(_tmpId,_tmpUser,_tmpTenant,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception during mapping, so neither the cursor nor the pooled
      // statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Session getSessionById(final String id) {
    final String _sql = "SELECT * FROM session WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder numbering starts at 1, as in SQLite, not at 0.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      final Session _result;
      // moveToFirst returns false on an empty cursor, which selects the null result. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final String _tmpTenant;
        _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticated);
        _tmpAuthenticated = _tmp != 0;
        _result = new Session(_tmpId,_tmpUser,_tmpTenant,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Session getSessionByAutenticationStatus(final boolean authenticated) {
    final String _sql = "SELECT * FROM session WHERE authenticated = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The argument is bound with the same 1/0 encoding the adapters use. For example, true binds 1
    // and so matches rows written while getAuthenticated() was true.
    _tmp = authenticated ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      final Session _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final String _tmpTenant;
        _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        // A second name is needed because _tmp already holds the bound argument in this method's
        // scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuthenticated);
        _tmpAuthenticated = _tmp_1 != 0;
        _result = new Session(_tmpId,_tmpUser,_tmpTenant,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated);
      } else {
        // No matching row gives null instead of an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Session> getSessionsByUrlAndLogin(final String urlBase, final String login) {
    // Selecting only session.* keeps the session table's own column names in the result, so the
    // same name lookups as getSessions work. INNER JOIN leaves out any session whose tenant,
    // server or user row is absent.
    final String _sql = "SELECT session.* from session INNER JOIN tenant on session.tenant_id = tenant.id INNER JOIN server on tenant.server_id = server.id INNER JOIN user on session.user_id = user.id WHERE server.urlBase = ? AND user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (urlBase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlBase);
    }
    // Placeholders are numbered in the order they appear in the SQL text: 1 for urlBase, then 2
    // for login.
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      // Sized from the matched row count, which may be zero. In that case the loop does not run
      // and an empty list is returned.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final String _tmpTenant;
        _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticated);
        _tmpAuthenticated = _tmp != 0;
        _item = new Session(_tmpId,_tmpUser,_tmpTenant,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionComplete getSessionCompleteById(final String id) {
    // tenant.code and user.code share the name code, and tenant.foundationId and user.foundationId
    // also share a name. The aliases give each a distinct result name so the lookups below find
    // the right column. session.user_id and session.tenant_id are not selected, because their
    // joined fields take their place.
    final String _sql = "SELECT session.id, session.consumerKey, session.consumerSecret,session.sessionToken, session.secretToken, session.sessionType,session.identityUrl, session.refreshToken, session.authenticated,server.urlBase, server.url, server.version, server.versionUpdate, tenant.code as tenantCode,tenant.description, tenant.foundationId as tenantFoundationId, user.name, user.alias, user.login, user.email, user.code as userCode, user.lastUserUpdate, user.foundationId as userFoundationId, user.idpId from session INNER JOIN tenant on session.tenant_id = tenant.id INNER JOIN server on tenant.server_id = server.id INNER JOIN user on session.user_id = user.id WHERE session.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The name id here is session.id, the only selected column with that name, since tenant.id,
      // server.id and user.id are used only in the joins.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      final int _cursorIndexOfUrlBase = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBase");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVersionUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionUpdate");
      // Looked up by the alias, not the table's column name. Removing the alias from the SQL would
      // make this call throw.
      final int _cursorIndexOfTenantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTenantFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantFoundationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
      final int _cursorIndexOfLastUserUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserUpdate");
      final int _cursorIndexOfUserFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFoundationId");
      final int _cursorIndexOfIdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "idpId");
      final SessionComplete _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticated);
        // Same 1/0 decoding as in the plain Session readers.
        _tmpAuthenticated = _tmp != 0;
        final String _tmpUrlBase;
        _tmpUrlBase = _cursor.getString(_cursorIndexOfUrlBase);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final String _tmpVersionUpdate;
        _tmpVersionUpdate = _cursor.getString(_cursorIndexOfVersionUpdate);
        final String _tmpTenantCode;
        _tmpTenantCode = _cursor.getString(_cursorIndexOfTenantCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpTenantFoundationId;
        _tmpTenantFoundationId = _cursor.getString(_cursorIndexOfTenantFoundationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        final String _tmpLastUserUpdate;
        _tmpLastUserUpdate = _cursor.getString(_cursorIndexOfLastUserUpdate);
        final String _tmpUserFoundationId;
        _tmpUserFoundationId = _cursor.getString(_cursorIndexOfUserFoundationId);
        final String _tmpIdpId;
        _tmpIdpId = _cursor.getString(_cursorIndexOfIdpId);
        // There are twenty-four positional arguments, in the same order as the select list. All
        // are Strings except the ninth, authenticated, so an ordering mistake among the Strings
        // still compiles.
        _result = new SessionComplete(_tmpId,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated,_tmpUrlBase,_tmpUrl,_tmpVersion,_tmpVersionUpdate,_tmpTenantCode,_tmpDescription,_tmpTenantFoundationId,_tmpName,_tmpAlias,_tmpLogin,_tmpEmail,_tmpUserCode,_tmpLastUserUpdate,_tmpUserFoundationId,_tmpIdpId);
      } else {
        // Reached both for an unknown id and for a session missing a joined row; the caller cannot
        // tell these two cases apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionComplete> getSessionsComplete() {
    final String _sql = "SELECT session.id, session.consumerKey, session.consumerSecret,session.sessionToken, session.secretToken, session.sessionType,session.identityUrl, session.refreshToken, session.authenticated,server.urlBase, server.url, server.version, server.versionUpdate, tenant.code as tenantCode,tenant.description, tenant.foundationId as tenantFoundationId, user.name, user.alias, user.login, user.email, user.code as userCode, user.lastUserUpdate, user.foundationId as userFoundationId, user.idpId from session INNER JOIN tenant on session.tenant_id = tenant.id INNER JOIN server on tenant.server_id = server.id INNER JOIN user on session.user_id = user.id ";
    // Zero arguments, because this SQL text has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
      final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
      final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
      final int _cursorIndexOfSecretToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secretToken");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identityUrl");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticated");
      final int _cursorIndexOfUrlBase = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBase");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVersionUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionUpdate");
      final int _cursorIndexOfTenantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTenantFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantFoundationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
      final int _cursorIndexOfLastUserUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserUpdate");
      final int _cursorIndexOfUserFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFoundationId");
      final int _cursorIndexOfIdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "idpId");
      // One entry per joined row. A session missing any related row is absent from the list rather
      // than appearing with null fields.
      final List<SessionComplete> _result = new ArrayList<SessionComplete>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionComplete _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConsumerKey;
        _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
        final String _tmpConsumerSecret;
        _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
        final String _tmpSessionToken;
        _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
        final String _tmpSecretToken;
        _tmpSecretToken = _cursor.getString(_cursorIndexOfSecretToken);
        final String _tmpSessionType;
        _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        final String _tmpIdentityUrl;
        _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpAuthenticated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticated);
        _tmpAuthenticated = _tmp != 0;
        final String _tmpUrlBase;
        _tmpUrlBase = _cursor.getString(_cursorIndexOfUrlBase);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final String _tmpVersionUpdate;
        _tmpVersionUpdate = _cursor.getString(_cursorIndexOfVersionUpdate);
        final String _tmpTenantCode;
        _tmpTenantCode = _cursor.getString(_cursorIndexOfTenantCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpTenantFoundationId;
        _tmpTenantFoundationId = _cursor.getString(_cursorIndexOfTenantFoundationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        final String _tmpLastUserUpdate;
        _tmpLastUserUpdate = _cursor.getString(_cursorIndexOfLastUserUpdate);
        final String _tmpUserFoundationId;
        _tmpUserFoundationId = _cursor.getString(_cursorIndexOfUserFoundationId);
        final String _tmpIdpId;
        _tmpIdpId = _cursor.getString(_cursorIndexOfIdpId);
        _item = new SessionComplete(_tmpId,_tmpConsumerKey,_tmpConsumerSecret,_tmpSessionToken,_tmpSecretToken,_tmpSessionType,_tmpIdentityUrl,_tmpRefreshToken,_tmpAuthenticated,_tmpUrlBase,_tmpUrl,_tmpVersion,_tmpVersionUpdate,_tmpTenantCode,_tmpDescription,_tmpTenantFoundationId,_tmpName,_tmpAlias,_tmpLogin,_tmpEmail,_tmpUserCode,_tmpLastUserUpdate,_tmpUserFoundationId,_tmpIdpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement back to the pool, and does both even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
