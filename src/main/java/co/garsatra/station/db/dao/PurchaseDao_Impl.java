/*
 * Stores and reads in-app purchase rows in the purchases table through Room. Each write runs
 * inside a transaction: insert uses an insert-or-replace adapter, and the two updatePurchase
 * overloads borrow shared prepared statements, bind arguments in placeholder order and release
 * them in finally. The LiveData queries recompute on Room's query executor whenever the purchases
 * table is invalidated. getTokenForPurchase and getPriceForPurchase query synchronously on the
 * caller's thread. Full rows are turned into Purchase objects by one cursor converter that reads
 * named columns.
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

import co.garsatra.lift.model.purchase.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PurchaseDao_Impl extends PurchaseDao {
  private final RoomDatabase __db;

  /**
   * Binds a Purchase into the seven placeholders in column order; INSERT OR REPLACE means a row
   * that clashes with an existing key replaces it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPurchase;

  /**
   * Shared statements are compiled once and reused; each acquire must be paired with a release so
   * another caller can take the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchase;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchase_1;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `purchases`(`product_id`,`is_active`,`price`,`cancel_reason`,`cancellation_time`,`expiry_time`,`token`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        // bindString and bindLong carry no null, so each nullable field is routed to bindNull
        // instead.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, which is what the is_active = 1 filters below rely on.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrice());
        }
        if (value.getCancelReason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCancelReason());
        }
        if (value.getCancellationTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCancellationTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getExpiryTime());
        }
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
      }
    };
    this.__preparedStmtOfUpdatePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update purchases set is_active = ? WHERE product_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchase_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update purchases set is_active = ?, token = ? WHERE product_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Purchase purchase) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; otherwise the new row id is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPurchase.insertAndReturnId(purchase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePurchase(final String productId, final boolean isActive) {
    // The statement is acquired before the transaction and released after it ends, so it is held
    // for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchase.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isActive ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (productId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productId);
      }
      // The count of changed rows is discarded; a product id with no row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchase.release(_stmt);
    }
  }

  @Override
  public void updatePurchase(final String productId, final boolean isActive, final String token) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchase_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isActive ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // Placeholder order in this SQL is is_active, token, product_id, so token is bound at 2 and
      // the product id at 3.
      _argIndex = 2;
      if (token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token);
      }
      _argIndex = 3;
      if (productId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchase_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Purchase>> getAll() {
    final String _sql = "SELECT * FROM `purchases` WHERE `is_active` = 1";
    // The statement lives as long as the LiveData object and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Purchase>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Purchase> compute() {
        // The observer is created on the first compute only, so recomputes do not stack observers;
        // it is added as weak, and the _observer field keeps it reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("purchases") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules another compute on the query executor, so a write to
              // purchases pushes a fresh list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Sized from the row count; an empty result yields an empty list, never null.
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Purchase(_cursor));
          }
          return _result;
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
  public LiveData<Purchase> get(final String productId) {
    final String _sql = "SELECT * FROM `purchases` WHERE `product_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    return new ComputableLiveData<Purchase>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Purchase compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("purchases") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Purchase _result;
          // Only the first matching row is read; with no match the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_Purchase(_cursor);
          } else {
            _result = null;
          }
          return _result;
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
  public LiveData<Boolean> isActive(final String productId) {
    // AND binds tighter than OR, so a row yields true when its expiry_time in milliseconds,
    // divided by 1000 to seconds, is at or after the current Unix time, or when is_active is
    // nonzero. Example: expiry_time 2000000000000 becomes 2000000000 and is compared with
    // strftime('%s','now'). LIKE treats % and _ in productId as wildcards.
    final String _sql = "SELECT IFNULL(DATETIME(expiry_time / 1000,'unixepoch'),'false') NOTNULL and expiry_time / 1000 >= strftime('%s', 'now') or is_active FROM purchases where product_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // With no matching row, or a NULL result, the LiveData emits null rather than false.
    return __booleanLiveData(_statement);
  }

  @Override
  public LiveData<Boolean> isPremiumActive() {
    // COUNT always returns one row, so this emits true or false, never null; only the single fixed
    // product id in the query is checked.
    final String _sql = "SELECT COUNT(*) >= 1 FROM `purchases` WHERE `is_active` = 1 and product_id = 'co.garsatra.new.premium'";
    return __booleanLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public LiveData<Boolean> isAnyActive() {
    // True when at least one row has is_active = 1, whatever its product.
    final String _sql = "SELECT COUNT(*) >= 1 FROM `purchases` WHERE `is_active` = 1";
    return __booleanLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public String getTokenForPurchase(final String productId) {
    // Runs on the calling thread and returns null both when no row matches and when the stored
    // token is NULL.
    return __queryString("SELECT token FROM purchases WHERE product_id = ?", productId);
  }

  @Override
  public String getPriceForPurchase(final String productId) {
    return __queryString("SELECT price FROM purchases WHERE product_id = ?", productId);
  }

  /**
   * Takes ownership of the statement: it is released only in finalize, so callers must not release
   * or reuse it.
   */
  private LiveData<Boolean> __booleanLiveData(final RoomSQLiteQuery _statement) {
    return new ComputableLiveData<Boolean>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Boolean compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("purchases") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Column 0 is read as an integer: 0 maps to false, any other value to true, and NULL
            // to null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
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

  /**
   * Unlike the LiveData paths, the statement is released in finally right after the single read.
   */
  private String __queryString(final String _sql, final String productId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Purchase __entityCursorConverter_Purchase(Cursor cursor) {
    // Indices are looked up by name for every row; a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfProductId = cursor.getColumnIndexOrThrow("product_id");
    final int _cursorIndexOfIsActive = cursor.getColumnIndexOrThrow("is_active");
    final int _cursorIndexOfPrice = cursor.getColumnIndexOrThrow("price");
    final int _cursorIndexOfCancelReason = cursor.getColumnIndexOrThrow("cancel_reason");
    final int _cursorIndexOfCancellationTime = cursor.getColumnIndexOrThrow("cancellation_time");
    final int _cursorIndexOfExpiryTime = cursor.getColumnIndexOrThrow("expiry_time");
    final int _cursorIndexOfToken = cursor.getColumnIndexOrThrow("token");
    final String _tmpProductId = cursor.getString(_cursorIndexOfProductId);
    // Nonzero is_active means active, matching the 1/0 written by the insert adapter.
    final boolean _tmpIsActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
    final String _tmpPrice = cursor.getString(_cursorIndexOfPrice);
    // Numeric columns are checked with isNull first, so NULL stays null instead of reading as 0.
    final Integer _tmpCancelReason = cursor.isNull(_cursorIndexOfCancelReason) ? null : cursor.getInt(_cursorIndexOfCancelReason);
    final Long _tmpCancellationTime = cursor.isNull(_cursorIndexOfCancellationTime) ? null : cursor.getLong(_cursorIndexOfCancellationTime);
    final Long _tmpExpiryTime = cursor.isNull(_cursorIndexOfExpiryTime) ? null : cursor.getLong(_cursorIndexOfExpiryTime);
    final String _tmpToken = cursor.getString(_cursorIndexOfToken);
    return new Purchase(_tmpProductId,_tmpIsActive,_tmpPrice,_tmpCancelReason,_tmpCancellationTime,_tmpExpiryTime,_tmpToken);
  }
}
