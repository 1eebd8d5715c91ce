/*
 * Stores Export rows in the exports table and reads one back by group id, all through the
 * RoomDatabase passed to the constructor. insert and clear each run one statement inside their own
 * transaction. get returns a LiveData whose value is computed on the database query executor and
 * computed again whenever the invalidation tracker reports a change to exports, so an insert or
 * clear makes active get results recompute.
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

import co.garsatra.lift.model.export.Export;

import java.util.Set;

public final class ExportDao_Impl extends ExportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExport;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ExportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row that conflicts on a unique constraint is replaced rather than rejected; each null
    // property is bound as SQL NULL.
    this.__insertionAdapterOfExport = new EntityInsertionAdapter<Export>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exports`(`groupId_export`,`icsUrl_export`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Export value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getIcsUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcsUrl());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exports";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Export export) {
    // Returns the SQLite row id of the inserted row; the transaction commits only if the insert
    // returns normally, because endTransaction in finally rolls back otherwise.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfExport.insertAndReturnId(export);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The statement is released only after endTransaction, so it goes back for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<Export> get(final String groupId) {
    final String _sql = "SELECT * FROM exports WHERE groupId_export = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since "= NULL" never matches in SQL, the LiveData then holds null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return new ComputableLiveData<Export>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Export compute() {
        // The observer is created only on the first compute and kept in this field because
        // addWeakObserver holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("exports") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId_export");
          final int _cursorIndexOfIcsUrl = _cursor.getColumnIndexOrThrow("icsUrl_export");
          final Export _result;
          if(_cursor.moveToFirst()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpIcsUrl;
            _tmpIcsUrl = _cursor.getString(_cursorIndexOfIcsUrl);
            _result = new Export(_tmpGroupId,_tmpIcsUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only at collection, since every recompute queries it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
