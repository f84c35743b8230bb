/*
 * Carries out each UserDao call on the given RoomDatabase. The constructor builds the insert
 * adapter and the delete statement once, and every call reuses them. Inserts and deletes run in
 * their own transaction, committed only after the statement succeeds. getUserById binds the id to
 * a pooled query, finds the nine columns by name, builds a User from the first row or returns
 * null, and always returns the query to the pool.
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

import sdk.welrelia.com.core.datasource.model.User;

/**
 * Room DAO over the `user` table, written by hand in the shape of the generated SessionDao_Impl.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // There are nine columns and nine placeholders, and the bind order below must follow this
        // list.
        return "INSERT OR ABORT INTO `user`(`id`,`name`,`alias`,`login`,`email`,`code`,`lastUserUpdate`,`foundationId`,`idpId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Every field goes through bindString, so each must be non-null text. Positions follow the
        // column list, for example login at 4, email at 5 and idpId at 9.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getAlias());
        stmt.bindString(4, value.getLogin());
        stmt.bindString(5, value.getEmail());
        stmt.bindString(6, value.getCode());
        stmt.bindString(7, value.getLastUserUpdate());
        stmt.bindString(8, value.getFoundationId());
        stmt.bindString(9, value.getIdpId());
      }
    };
    // Compiled once and reused by deleteUserById through acquire and release.
    this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user WHERE id = ?";
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    // Fails fast inside a suspending Room transaction, since this call opens its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      // An exception from insert, such as a constraint abort, skips this mark, so endTransaction
      // rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User getUserById(final String id) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    // Takes a query with one argument slot from Room's pool. The release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Lookup by name makes the mapping independent of column order. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLastUserUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserUpdate");
      final int _cursorIndexOfFoundationId = CursorUtil.getColumnIndexOrThrow(_cursor, "foundationId");
      final int _cursorIndexOfIdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "idpId");
      final User _result;
      // Only the first row is read, and an id with no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new User(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAlias),_cursor.getString(_cursorIndexOfLogin),_cursor.getString(_cursorIndexOfEmail),_cursor.getString(_cursorIndexOfCode),_cursor.getString(_cursorIndexOfLastUserUpdate),_cursor.getString(_cursorIndexOfFoundationId),_cursor.getString(_cursorIndexOfIdpId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if building the User throws, so the cursor and the pooled query are both freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteUserById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement, or a fresh one if it is in use. It is handed back in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      // An id with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserById.release(_stmt);
    }
  }
}
