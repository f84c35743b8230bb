/*
 * Carries out each TenantDao call on the given RoomDatabase. The insert adapter and the delete
 * statement are built once in the constructor and reused. Inserts and deletes each run in their
 * own transaction, which is committed only when the statement returns. getTenantById maps the
 * first matching row to a Tenant, reading the server_id column into the tenant's server field, or
 * returns null.
 */
package sdk.welrelia.com.core.datasource.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import sdk.welrelia.com.core.datasource.model.Tenant;

/**
 * Room DAO over the `tenant` table, written by hand in the shape of the generated SessionDao_Impl.
 * The tenant's server is stored as its id in `server_id`.
 */
public final class TenantDao_Impl implements TenantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tenant> __insertionAdapterOfTenant;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTenantById;

  public TenantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTenant = new EntityInsertionAdapter<Tenant>(__db) {
      @Override
      public String createQuery() {
        // The server field is written to the server_id column. A constraint failure aborts the
        // statement with an exception, and insertTenant then rolls back.
        return "INSERT OR ABORT INTO `tenant`(`id`,`server_id`,`code`,`description`,`foundationId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tenant value) {
        stmt.bindString(1, value.getId());
        // server is the one nullable field in this insert. A null server stores SQL NULL in
        // server_id, because bindString would reject null.
        if (value.getServer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServer());
        }
        stmt.bindString(3, value.getCode());
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getFoundationId());
      }
    };
    this.__preparedStmtOfDeleteTenantById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tenant WHERE id = ?";
      }
    };
  }

  @Override
  public void insertTenant(final Tenant tenant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTenant.insert(tenant);
      // Skipped when insert throws, so endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Tenant getTenantById(final String id) {
    final String _sql = "SELECT * FROM tenant WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // server_id becomes the second constructor argument, the same field that is bound at
      // position 2 on insert, so a tenant read back keeps its server id.
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "foundationId");
      final Tenant _result;
      // Only the first row is used, and an unknown id gives null.
      if(_cursor.moveToFirst()) {
        _result = new Tenant(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfServer),_cursor.getString(_cursorIndexOfCode),_cursor.getString(_cursorIndexOfDescription),_cursor.getString(_cursorIndexOfFoundationId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, which frees the cursor and returns the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteTenantById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE. release in finally hands it back for the next call, even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTenantById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTenantById.release(_stmt);
    }
  }
}
