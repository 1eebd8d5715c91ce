/*
 * Stores and reads rows of the Room table defaults, which hold three reminder lists and a group
 * id. Each list is turned into one text column by a StringArrayListConverter on write and back
 * into an ArrayList on read, while groupId is stored as plain text. The constructor builds one
 * insertion adapter and five shared statements that the write methods acquire, run inside a
 * transaction and then release. The update methods, get and getReal address only the row whose id
 * is 444, whereas insert uses the entity's own id and delete and count span the whole table. So
 * updates and reads find nothing until a Defaults with id 444 has been inserted.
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

import co.garsatra.lift.model.defaults.Defaults;
import co.garsatra.track.db.converter.list.StringArrayListConverter;

import java.util.ArrayList;
import java.util.Set;

public final class DefaultsDao_Impl extends DefaultsDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves inserts, updates and both read paths, so list encoding is
   * identical on write and read.
   */
  private final StringArrayListConverter __stringArrayListConverter = new StringArrayListConverter();

  private final EntityInsertionAdapter __insertionAdapterOfDefaults;

  /**
   * Each shared statement is compiled lazily and reused between calls, which is why every use
   * pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNonAllDayReminders;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllDayReminders;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBirthdayReminders;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupId;

  public DefaultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaults = new EntityInsertionAdapter<Defaults>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a Defaults whose id already exists overwrites that row
        // instead of failing on a conflict.
        return "INSERT OR REPLACE INTO `defaults`(`id`,`nonAllDayReminders`,`allDayReminders`,`groupId`,`birthdayReminders`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Defaults value) {
        // Bind positions 1 to 5 follow the column order in the INSERT text, so reordering either
        // one requires reordering the other.
        stmt.bindLong(1, value.getId());
        final String _tmp = __stringArrayListConverter.convertToDatabase(value.getNonAllDayReminders());
        // A null converter result is bound explicitly as SQL NULL rather than passed to
        // bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __stringArrayListConverter.convertToDatabase(value.getAllDayReminders());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // groupId needs no converter and goes straight into column 4, with null again bound as
        // NULL.
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        final String _tmp_2 = __stringArrayListConverter.convertToDatabase(value.getBirthdayReminders());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed, not just row 444.
        final String _query = "DELETE FROM defaults";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNonAllDayReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only row 444 changes; if it is absent the UPDATE matches zero rows and reports no error.
        final String _query = "UPDATE defaults SET nonAllDayReminders = ? WHERE id = 444";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllDayReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE defaults SET allDayReminders = ? WHERE id = 444";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBirthdayReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE defaults SET birthdayReminders = ? WHERE id = 444";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE defaults SET groupId = ? WHERE id = 444";
        return _query;
      }
    };
  }

  @Override
  public long insert(Defaults defaults) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row.
      long _result = __insertionAdapterOfDefaults.insertAndReturnId(defaults);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if no exception occurred; otherwise endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateNonAllDayReminders(ArrayList<String> nonAllDayReminders) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNonAllDayReminders.acquire();
    __db.beginTransaction();
    try {
      // The list is encoded at call time into the single placeholder; a null encoding clears the
      // column.
      final String _tmp = __stringArrayListConverter.convertToDatabase(nonAllDayReminders);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNonAllDayReminders.release(_stmt);
    }
  }

  @Override
  public void updateAllDayReminders(ArrayList<String> allDayReminders) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllDayReminders.acquire();
    __db.beginTransaction();
    try {
      // Same acquire, bind, execute and release sequence as updateNonAllDayReminders, applied to
      // allDayReminders of row 444.
      final String _tmp = __stringArrayListConverter.convertToDatabase(allDayReminders);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllDayReminders.release(_stmt);
    }
  }

  @Override
  public void updateBirthdayReminders(ArrayList<String> birthdayReminders) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBirthdayReminders.acquire();
    __db.beginTransaction();
    try {
      // Same sequence again, writing the encoded birthdayReminders list into row 444.
      final String _tmp = __stringArrayListConverter.convertToDatabase(birthdayReminders);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBirthdayReminders.release(_stmt);
    }
  }

  @Override
  public void updateGroupId(String groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupId.acquire();
    __db.beginTransaction();
    try {
      // The raw string is bound without conversion, so passing null sets groupId to NULL.
      if (groupId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupId.release(_stmt);
    }
  }

  @Override
  public LiveData<Defaults> get() {
    final String _sql = "SELECT * FROM defaults WHERE id = 444";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread.
    return new ComputableLiveData<Defaults>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Defaults compute() {
        // The observer is registered once, on the first compute, and held weakly, so the tracker
        // does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("defaults") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so compute runs again and observers receive the fresh row
              // after any change to defaults.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object is reused by every recompute, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails fast if the table lacks an expected column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNonAllDayReminders = _cursor.getColumnIndexOrThrow("nonAllDayReminders");
          final int _cursorIndexOfAllDayReminders = _cursor.getColumnIndexOrThrow("allDayReminders");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfBirthdayReminders = _cursor.getColumnIndexOrThrow("birthdayReminders");
          final Defaults _result;
          // Only the first row is mapped; columns are read and decoded in the same order as the
          // constructor arguments of Defaults.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ArrayList<String> _tmpNonAllDayReminders;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNonAllDayReminders);
            _tmpNonAllDayReminders = __stringArrayListConverter.convertToModel(_tmp);
            final ArrayList<String> _tmpAllDayReminders;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAllDayReminders);
            _tmpAllDayReminders = __stringArrayListConverter.convertToModel(_tmp_1);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final ArrayList<String> _tmpBirthdayReminders;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBirthdayReminders);
            _tmpBirthdayReminders = __stringArrayListConverter.convertToModel(_tmp_2);
            _result = new Defaults(_tmpId,_tmpNonAllDayReminders,_tmpAllDayReminders,_tmpGroupId,_tmpBirthdayReminders);
          } else {
            // With no row 444 the LiveData emits null, so observers must handle a missing row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when this object is finalized, because every compute
        // needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Defaults getReal() {
    final String _sql = "SELECT * FROM defaults WHERE id = 444";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNonAllDayReminders = _cursor.getColumnIndexOrThrow("nonAllDayReminders");
      final int _cursorIndexOfAllDayReminders = _cursor.getColumnIndexOrThrow("allDayReminders");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfBirthdayReminders = _cursor.getColumnIndexOrThrow("birthdayReminders");
      final Defaults _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final ArrayList<String> _tmpNonAllDayReminders;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNonAllDayReminders);
        _tmpNonAllDayReminders = __stringArrayListConverter.convertToModel(_tmp);
        final ArrayList<String> _tmpAllDayReminders;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAllDayReminders);
        _tmpAllDayReminders = __stringArrayListConverter.convertToModel(_tmp_1);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final ArrayList<String> _tmpBirthdayReminders;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfBirthdayReminders);
        _tmpBirthdayReminders = __stringArrayListConverter.convertToModel(_tmp_2);
        _result = new Defaults(_tmpId,_tmpNonAllDayReminders,_tmpAllDayReminders,_tmpGroupId,_tmpBirthdayReminders);
      } else {
        // Returns null when row 444 does not exist.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after use, since nothing else holds it.
      _statement.release();
    }
  }

  @Override
  public long count() {
    // Counts every row whatever its id, so a result above zero does not guarantee that row 444
    // exists.
    final String _sql = "SELECT COUNT(*) FROM defaults";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Falls back to 0 if the cursor holds no row.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
