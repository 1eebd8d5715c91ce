/*
 * Keeps a login session in the session table through Room. insert writes or replaces a row in a
 * transaction, clear deletes every row with a shared prepared statement, and get reads one row
 * synchronously on the caller's thread. get returns null after clear and before any insert.
 */
package co.garsatra.station.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.garsatra.lift.model.session.Session;

public final class SessionDao_Impl extends SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSession;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // id, token and userId are bound by position; only the token may be null, and the other
        // two are always bound as numbers.
        return "INSERT OR REPLACE INTO `session`(`id_session`,`token_session`,`userId_session`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        stmt.bindLong(1, value.getId());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        stmt.bindLong(3, value.getUserId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `session`";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Session session) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the transaction rolls back;
      // otherwise the new row id is returned.
      long _result = __insertionAdapterOfSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every session row is removed; the statement is released only after the
      // transaction ends.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Session get() {
    // LIMIT 1 returns at most one row, so with several stored rows only whichever one SQLite
    // returns first is read.
    final String _sql = "SELECT * FROM `session` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved before the cursor moves, so an empty table passes these
      // lookups and then yields null.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id_session");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token_session");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId_session");
      final Session _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result = new Session(_tmpId,_tmpToken,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
