/*
 * Stores Group rows in the groups table and reads one back by id as a LiveData, using the
 * RoomDatabase passed to the constructor. Each Group is written twice into one row: its fields go
 * into columns ending in _group and again into columns without that suffix, with maps and lists
 * turned into text by the string converters and calendars into numbers by the calendar converter.
 * Reading builds a Group from the suffixed columns, then overwrites sixteen fields through setters
 * from the unsuffixed ones. insert and clear run in their own transactions, and any change to
 * groups makes active get results recompute.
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

import co.garsatra.lift.model.group.Group;
import co.garsatra.track.db.converter.calendar.CalendarConverter;
import co.garsatra.track.db.converter.list.StringListConverter;
import co.garsatra.track.db.converter.map.StringMapConverter;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupDao_Impl extends GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  /**
   * These converter instances are shared by the insert binder and every get computation, so both
   * directions of a field use the same encoding objects.
   */
  private final StringMapConverter __stringMapConverter = new StringMapConverter();

  private final CalendarConverter __calendarConverter = new CalendarConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement has 34 placeholders: positions 1 to 18 are the suffixed columns, and 19 to 34
    // repeat sixteen of the same values in the unsuffixed columns, which have no groupOwner or
    // isMember. Adding a field means adding a column name, a ? and a bind call at the matching
    // position, or every later value lands in the wrong column.
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `groups`(`id_group`,`badgeCount_group`,`bodyText_group`,`color_group`,`created_group`,`ctaLink_group`,`ctaText_group`,`description_group`,`displayName_group`,`gridImage_group`,`groupOwner_group`,`image_group`,`isMember_group`,`keywords_group`,`location_group`,`modified_group`,`name_group`,`treeImage_group`,`id`,`badgeCount`,`bodyText`,`color`,`created`,`ctaLink`,`ctaText`,`description`,`displayName`,`gridImage`,`image`,`keywords`,`location`,`modified`,`name`,`treeImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Each nullable value is checked before binding; bindLong takes a primitive, so unboxing a
        // null Integer would throw. For example a Group with a null badgeCount leaves positions 2
        // and 20 NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBadgeCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBadgeCount());
        }
        // The map is encoded first and the encoded string, not the map, is checked for null, so
        // the converter's result decides between text and NULL.
        final String _tmp;
        _tmp = __stringMapConverter.convertToDatabase(value.getBodyText());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        // The Calendar becomes a Long through the converter; only a null Long leads to NULL at
        // position 5.
        final Long _tmp_1;
        _tmp_1 = __calendarConverter.convertToDatabase(value.getCreated());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getCtaLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCtaLink());
        }
        final String _tmp_2;
        _tmp_2 = __stringMapConverter.convertToDatabase(value.getCtaText());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __stringMapConverter.convertToDatabase(value.getDescription());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __stringMapConverter.convertToDatabase(value.getDisplayName());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getGridImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGridImage());
        }
        // groupOwner has no null check, exists only in the suffixed set, and get reads it back
        // with getInt.
        stmt.bindLong(11, value.getGroupOwner());
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        // SQLite has no boolean type, so isMember is stored as 1 for true and 0 for false.
        final int _tmp_5;
        _tmp_5 = value.isMember() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final String _tmp_6;
        // Lists go through the list converter the same way maps go through the map converter, with
        // a null encoding bound as NULL.
        _tmp_6 = __stringListConverter.convertToDatabase(value.getKeywords());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __stringListConverter.convertToDatabase(value.getLocation());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = __calendarConverter.convertToDatabase(value.getModified());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        if (value.getTreeImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTreeImage());
        }
        // From here the same getters fill positions 19 to 34 in the unsuffixed columns; each
        // converter is called a second time for its field rather than reusing the earlier
        // encoding.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
        if (value.getBadgeCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBadgeCount());
        }
        final String _tmp_9;
        _tmp_9 = __stringMapConverter.convertToDatabase(value.getBodyText());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        if (value.getColor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getColor());
        }
        final Long _tmp_10;
        _tmp_10 = __calendarConverter.convertToDatabase(value.getCreated());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        if (value.getCtaLink() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCtaLink());
        }
        final String _tmp_11;
        _tmp_11 = __stringMapConverter.convertToDatabase(value.getCtaText());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __stringMapConverter.convertToDatabase(value.getDescription());
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __stringMapConverter.convertToDatabase(value.getDisplayName());
        if (_tmp_13 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_13);
        }
        if (value.getGridImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGridImage());
        }
        if (value.getImage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImage());
        }
        final String _tmp_14;
        _tmp_14 = __stringListConverter.convertToDatabase(value.getKeywords());
        if (_tmp_14 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __stringListConverter.convertToDatabase(value.getLocation());
        if (_tmp_15 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_15);
        }
        final Long _tmp_16;
        _tmp_16 = __calendarConverter.convertToDatabase(value.getModified());
        if (_tmp_16 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_16);
        }
        if (value.getName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getName());
        }
        if (value.getTreeImage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTreeImage());
        }
      }
    };
    // Deletes every row in groups, as the statement has no WHERE clause.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groups";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Group group) {
    // Returns the row id of the inserted row; the transaction commits only if insertAndReturnId
    // returns normally, and finally ends it either way, rolling back on an exception.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared statement is released after endTransaction, so it is handed back for reuse
    // whether or not the delete throws.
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
  public LiveData<Group> get(final String id) {
    final String _sql = "SELECT * FROM groups WHERE id_group = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since id_group = NULL is never true in SQL, the query returns no row
    // and the LiveData holds null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // compute runs on the database query executor, so the cursor work below runs off the caller's
    // thread.
    return new ComputableLiveData<Group>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Group compute() {
        // The observer is created on the first compute only and held in this field because
        // addWeakObserver keeps just a weak reference; its onInvalidated calls invalidate, which
        // schedules a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("groups") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is queried on every recompute, which is why it is released only
        // in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name, so the column order from SELECT * does not matter, but
          // each of these 34 names must exist or getColumnIndexOrThrow throws before any row is
          // read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id_group");
          final int _cursorIndexOfBadgeCount = _cursor.getColumnIndexOrThrow("badgeCount_group");
          final int _cursorIndexOfBodyText = _cursor.getColumnIndexOrThrow("bodyText_group");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color_group");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created_group");
          final int _cursorIndexOfCtaLink = _cursor.getColumnIndexOrThrow("ctaLink_group");
          final int _cursorIndexOfCtaText = _cursor.getColumnIndexOrThrow("ctaText_group");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description_group");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName_group");
          final int _cursorIndexOfGridImage = _cursor.getColumnIndexOrThrow("gridImage_group");
          final int _cursorIndexOfGroupOwner = _cursor.getColumnIndexOrThrow("groupOwner_group");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image_group");
          final int _cursorIndexOfIsMember = _cursor.getColumnIndexOrThrow("isMember_group");
          final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords_group");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location_group");
          final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified_group");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name_group");
          final int _cursorIndexOfTreeImage = _cursor.getColumnIndexOrThrow("treeImage_group");
          // The unsuffixed copies get their own indexes, ending in _1, and are applied after the
          // constructor.
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBadgeCount_1 = _cursor.getColumnIndexOrThrow("badgeCount");
          final int _cursorIndexOfBodyText_1 = _cursor.getColumnIndexOrThrow("bodyText");
          final int _cursorIndexOfColor_1 = _cursor.getColumnIndexOrThrow("color");
          final int _cursorIndexOfCreated_1 = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfCtaLink_1 = _cursor.getColumnIndexOrThrow("ctaLink");
          final int _cursorIndexOfCtaText_1 = _cursor.getColumnIndexOrThrow("ctaText");
          final int _cursorIndexOfDescription_1 = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfDisplayName_1 = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfGridImage_1 = _cursor.getColumnIndexOrThrow("gridImage");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfKeywords_1 = _cursor.getColumnIndexOrThrow("keywords");
          final int _cursorIndexOfLocation_1 = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfModified_1 = _cursor.getColumnIndexOrThrow("modified");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTreeImage_1 = _cursor.getColumnIndexOrThrow("treeImage");
          final Group _result;
          // Only the first row is mapped; any further row with the same id_group is ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpGroupOwner;
            _tmpGroupOwner = _cursor.getInt(_cursorIndexOfGroupOwner);
            final boolean _tmpIsMember;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMember);
            // Any non-zero stored value maps to true, so 1 and 2 both give isMember true.
            _tmpIsMember = _tmp != 0;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Integer _tmpBadgeCount;
            // getInt cannot return null, so this isNull check is what keeps a stored NULL
            // badgeCount as a null Integer instead of a number.
            if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
              _tmpBadgeCount = null;
            } else {
              _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            }
            // getString returns null for a NULL column, and that null is passed straight to
            // convertToModel, so the map that results comes from the converter.
            final Map<String, String> _tmpBodyText;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBodyText);
            _tmpBodyText = __stringMapConverter.convertToModel(_tmp_1);
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final Calendar _tmpCreated;
            final Long _tmp_2;
            // created is read as a nullable Long first so that the calendar converter decides what
            // a NULL timestamp becomes.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __calendarConverter.convertToModel(_tmp_2);
            final String _tmpCtaLink;
            // Plain text columns need no isNull check, since getString already gives null for
            // NULL.
            _tmpCtaLink = _cursor.getString(_cursorIndexOfCtaLink);
            final Map<String, String> _tmpCtaText;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCtaText);
            _tmpCtaText = __stringMapConverter.convertToModel(_tmp_3);
            final Map<String, String> _tmpDescription;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDescription);
            _tmpDescription = __stringMapConverter.convertToModel(_tmp_4);
            final Map<String, String> _tmpDisplayName;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDisplayName);
            _tmpDisplayName = __stringMapConverter.convertToModel(_tmp_5);
            final String _tmpGridImage;
            _tmpGridImage = _cursor.getString(_cursorIndexOfGridImage);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final List<String> _tmpKeywords;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfKeywords);
            _tmpKeywords = __stringListConverter.convertToModel(_tmp_6);
            final List<String> _tmpLocation;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __stringListConverter.convertToModel(_tmp_7);
            final Calendar _tmpModified;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfModified);
            }
            _tmpModified = __calendarConverter.convertToModel(_tmp_8);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTreeImage;
            _tmpTreeImage = _cursor.getString(_cursorIndexOfTreeImage);
            // The constructor takes the suffixed columns in its parameter order, including
            // groupOwner and isMember, which have no other source in the row.
            _result = new Group(_tmpId,_tmpBadgeCount,_tmpBodyText,_tmpColor,_tmpCreated,_tmpCtaLink,_tmpCtaText,_tmpDescription,_tmpDisplayName,_tmpGridImage,_tmpGroupOwner,_tmpImage,_tmpIsMember,_tmpKeywords,_tmpLocation,_tmpModified,_tmpName,_tmpTreeImage);
            // Each setter from here receives the unsuffixed column after the constructor received
            // the suffixed one. After insert both sets hold the same values, but if only one set
            // is changed in the table they differ: with name_group 'a' and name 'b', the
            // constructor gets 'a' and setName then gets 'b'.
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            _result.setId(_tmpId_1);
            final Integer _tmpBadgeCount_1;
            // Same null handling as the suffixed badgeCount, applied to the unsuffixed column.
            if (_cursor.isNull(_cursorIndexOfBadgeCount_1)) {
              _tmpBadgeCount_1 = null;
            } else {
              _tmpBadgeCount_1 = _cursor.getInt(_cursorIndexOfBadgeCount_1);
            }
            _result.setBadgeCount(_tmpBadgeCount_1);
            // Each unsuffixed map column is decoded through the same map converter instance used
            // for the suffixed one.
            final Map<String, String> _tmpBodyText_1;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfBodyText_1);
            _tmpBodyText_1 = __stringMapConverter.convertToModel(_tmp_9);
            _result.setBodyText(_tmpBodyText_1);
            final Integer _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfColor_1)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getInt(_cursorIndexOfColor_1);
            }
            _result.setColor(_tmpColor_1);
            final Calendar _tmpCreated_1;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreated_1)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfCreated_1);
            }
            _tmpCreated_1 = __calendarConverter.convertToModel(_tmp_10);
            _result.setCreated(_tmpCreated_1);
            final String _tmpCtaLink_1;
            _tmpCtaLink_1 = _cursor.getString(_cursorIndexOfCtaLink_1);
            _result.setCtaLink(_tmpCtaLink_1);
            final Map<String, String> _tmpCtaText_1;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfCtaText_1);
            _tmpCtaText_1 = __stringMapConverter.convertToModel(_tmp_11);
            _result.setCtaText(_tmpCtaText_1);
            final Map<String, String> _tmpDescription_1;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfDescription_1);
            _tmpDescription_1 = __stringMapConverter.convertToModel(_tmp_12);
            _result.setDescription(_tmpDescription_1);
            final Map<String, String> _tmpDisplayName_1;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName_1);
            _tmpDisplayName_1 = __stringMapConverter.convertToModel(_tmp_13);
            _result.setDisplayName(_tmpDisplayName_1);
            final String _tmpGridImage_1;
            _tmpGridImage_1 = _cursor.getString(_cursorIndexOfGridImage_1);
            _result.setGridImage(_tmpGridImage_1);
            final String _tmpImage_1;
            _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            _result.setImage(_tmpImage_1);
            final List<String> _tmpKeywords_1;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfKeywords_1);
            _tmpKeywords_1 = __stringListConverter.convertToModel(_tmp_14);
            _result.setKeywords(_tmpKeywords_1);
            final List<String> _tmpLocation_1;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfLocation_1);
            _tmpLocation_1 = __stringListConverter.convertToModel(_tmp_15);
            _result.setLocation(_tmpLocation_1);
            final Calendar _tmpModified_1;
            final Long _tmp_16;
            // modified repeats the created pattern: a nullable Long, then the calendar converter.
            if (_cursor.isNull(_cursorIndexOfModified_1)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfModified_1);
            }
            _tmpModified_1 = __calendarConverter.convertToModel(_tmp_16);
            _result.setModified(_tmpModified_1);
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            _result.setName(_tmpName_1);
            final String _tmpTreeImage_1;
            _tmpTreeImage_1 = _cursor.getString(_cursorIndexOfTreeImage_1);
            _result.setTreeImage(_tmpTreeImage_1);
          } else {
            // With no matching row the computed value is null, which becomes the LiveData value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this source is collected, since compute may run
      // again on any invalidation and needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
