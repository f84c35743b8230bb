/*
 * Carries out each ServerDao call on the RoomDatabase passed to the constructor. The constructor
 * builds the insert adapter, the update adapter and the delete statement once, and the object
 * keeps them for its whole life. Each write runs in its own transaction, which is marked
 * successful only after the statement returns, so an exception leaves the table as it was. The
 * lookup binds the id to a pooled query, maps the first row to a Server and returns the query to
 * the pool. Every call runs synchronously on the caller's thread.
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

import sdk.welrelia.com.core.datasource.model.Server;

/**
 * Room DAO over the `server` table, written by hand in the shape of the generated SessionDao_Impl.
 */
public final class ServerDao_Impl implements ServerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  private final EntityDeletionOrUpdateAdapter<Server> __updateAdapterOfServer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServerById;

  public ServerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        // ABORT means that a row breaking a table constraint, such as a repeated key, makes the
        // statement throw rather than replace or skip the row.
        return "INSERT OR ABORT INTO `server`(`id`,`urlBase`,`url`,`version`,`versionUpdate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        // Positions 1 to 5 follow the column list in the query. bindString takes only non-null
        // text, which the non-null String fields of Server supply.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUrlBase());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getVersion());
        stmt.bindString(5, value.getVersionUpdate());
      }
    };
    this.__updateAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its id. A Server whose id matches no
        // row changes nothing and raises no error.
        return "UPDATE OR ABORT `server` SET `id` = ?,`urlBase` = ?,`url` = ?,`version` = ?,`versionUpdate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUrlBase());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getVersion());
        stmt.bindString(5, value.getVersionUpdate());
        // Fills the WHERE placeholder. If it were left unbound, it would be NULL and the update
        // would match no row.
        stmt.bindString(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteServerById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused across calls through acquire and release in deleteServerById.
        return "DELETE FROM server WHERE id = ?";
      }
    };
  }

  @Override
  public void insertServer(final Server server) {
    // Fails fast if the caller is inside a suspending Room transaction, since this method opens
    // its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServer.insert(server);
      // If this mark is missing, endTransaction rolls the insert back. An exception from insert
      // skips the mark, so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServer(final Server server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Server and runs the update. Its affected-row count is dropped because the
      // interface method returns nothing.
      __updateAdapterOfServer.handle(server);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Server getServerById(final String id) {
    final String _sql = "SELECT * FROM server WHERE id = ?";
    // Takes a query with one argument slot from Room's pool. It must be released in finally so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name, so the mapping does not depend on their order in SELECT *. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrlBase = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBase");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVersionUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionUpdate");
      final Server _result;
      // Only the first row is read, and an id with no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new Server(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfUrlBase),_cursor.getString(_cursorIndexOfUrl),_cursor.getString(_cursorIndexOfVersion),_cursor.getString(_cursorIndexOfVersionUpdate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteServerById(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE, or a fresh one if another caller holds it.
    // release in finally hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServerById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row removes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteServerById.release(_stmt);
    }
  }
}
