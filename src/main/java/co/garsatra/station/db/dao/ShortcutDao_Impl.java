/*
 * Maps Shortcut objects to rows of the shortcuts table and back through Room. insert writes one
 * row with INSERT OR REPLACE inside a transaction, and nukeTable deletes every row. getAll reads
 * once on the caller's thread, while getAllLiveData reads on the query executor and reads again
 * whenever the invalidation tracker reports a change to shortcuts. Both reads build their lists
 * through __readShortcuts, and the constructor builds the insert adapter and the delete statement
 * once for all later calls.
 */
package co.garsatra.station.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.garsatra.lift.model.shortcut.Shortcut;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ShortcutDao_Impl extends ShortcutDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShortcut;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ShortcutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortcut = new EntityInsertionAdapter<Shortcut>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key replace the stored row instead
        // of failing the insert. The four placeholders take their values in this column order.
        return "INSERT OR REPLACE INTO `shortcuts`(`shortcut_id`,`shortcut_title`,`shortcut_color`,`shortcut_event_count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shortcut value) {
        stmt.bindLong(1, value.getId());
        // A null title or color is bound as SQL NULL, and getString returns it as null on read.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        stmt.bindLong(4, value.getEventCount());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shortcuts";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Shortcut shortcut) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShortcut.insertAndReturnId(shortcut);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Shortcut>> getAllLiveData() {
    final String _sql = "SELECT * FROM shortcuts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Shortcut>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Shortcut> compute() {
        // The observer is built and registered once, on the first compute. The field holds it
        // strongly while the tracker holds it only weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("shortcuts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the list stale so compute runs again and the fresh rows reach observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object serves every recompute, so it is released only in finalize rather
        // than after each read.
        final Cursor _cursor = __db.query(_statement);
        try {
          return __readShortcuts(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Shortcut> getAll() {
    final String _sql = "SELECT * FROM shortcuts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return __readShortcuts(_cursor);
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released.
      _statement.release();
    }
  }

  private List<Shortcut> __readShortcuts(Cursor _cursor) {
    // Column positions are looked up once, before the loop. A missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("shortcut_id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("shortcut_title");
    final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("shortcut_color");
    final int _cursorIndexOfEventCount = _cursor.getColumnIndexOrThrow("shortcut_event_count");
    // An empty result yields an empty list, never null. moveToNext starts before the first row, so
    // the loop visits every row once.
    final List<Shortcut> _result = new ArrayList<Shortcut>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Shortcut _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpTitle;
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      final String _tmpColor;
      _tmpColor = _cursor.getString(_cursorIndexOfColor);
      final int _tmpEventCount;
      _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount);
      _item = new Shortcut(_tmpId,_tmpTitle,_tmpColor,_tmpEventCount);
      _result.add(_item);
    }
    return _result;
  }
}
