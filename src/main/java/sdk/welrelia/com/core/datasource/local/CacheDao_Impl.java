/*
 * The insert and update adapters and the shared delete statement are built once in the constructor
 * and reused on every call. Each write wraps its statement in a transaction of its own. That
 * transaction nests inside an outer one when there is one, as in SdkRepository.removeSession. The
 * read maps at most one cursor row to a Cache, or returns null.
 */
package sdk.welrelia.com.core.datasource.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import sdk.welrelia.com.core.datasource.model.Cache;

/**
 * Room DAO over the `cache` table, written by hand in the shape of the generated SessionDao_Impl.
 * A row is keyed by its id (the request key) together with its session_id.
 */
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Cache> __insertionAdapterOfCache;

  private final EntityDeletionOrUpdateAdapter<Cache> __updateAdapterOfCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheBySessionId;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCache = new EntityInsertionAdapter<Cache>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second row with the same id and session_id fail with a constraint error
        // instead of replacing the first. updateCache is the way to refresh an existing entry.
        return "INSERT OR ABORT INTO `cache`(`id`,`session_id`,`bodyRequest`,`dateCreated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cache value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getSessionId());
        stmt.bindString(3, value.getBodyRequest());
        stmt.bindLong(4, value.getDateCreated());
      }
    };
    this.__updateAdapterOfCache = new EntityDeletionOrUpdateAdapter<Cache>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses both key columns, so the same id under another session is left
        // untouched. The key columns are also rewritten, to the same values.
        return "UPDATE OR ABORT `cache` SET `id` = ?,`session_id` = ?,`bodyRequest` = ?,`dateCreated` = ? WHERE `id` = ? AND `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cache value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getSessionId());
        stmt.bindString(3, value.getBodyRequest());
        stmt.bindLong(4, value.getDateCreated());
        // Positions 5 and 6 bind the key for the WHERE clause, after the four SET values.
        stmt.bindString(5, value.getId());
        stmt.bindString(6, value.getSessionId());
      }
    };
    this.__preparedStmtOfDeleteCacheBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cache WHERE session_id = ?";
      }
    };
  }

  @Override
  public void insertCache(final Cache cache) {
    // Throws if this thread is inside a suspending Room transaction, which blocking DAO calls must
    // not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCache.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final Cache cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCache.handle(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Cache getCacheFromSessionIdAndId(final String sessionId, final String id) {
    final String _sql = "SELECT * FROM cache WHERE session_id = ? AND id = ?";
    // Borrows a pooled query with two bind slots. The release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, sessionId);
    _statement.bindString(2, id);
    __db.assertNotSuspendingTransaction();
    // The false asks for the live cursor rather than a copy loaded into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfBodyRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyRequest");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final Cache _result;
      // Only the first row is read. The composite key allows at most one match, and no match
      // yields null.
      if(_cursor.moveToFirst()) {
        _result = new Cache(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfSessionId),_cursor.getString(_cursorIndexOfBodyRequest),_cursor.getLong(_cursorIndexOfDateCreated));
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
  public void deleteCacheBySessionId(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCacheBySessionId.acquire();
    _stmt.bindString(1, sessionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back in finally, so it stays reusable even when the delete
      // throws.
      __preparedStmtOfDeleteCacheBySessionId.release(_stmt);
    }
  }
}
