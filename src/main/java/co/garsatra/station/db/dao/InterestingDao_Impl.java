/*
 * Maps Interesting rows, including a flattened InterestingContent, to and from the `interesting`
 * SQLite table through Room. Writes go through one shared insertion adapter: its bind step turns
 * each field into a statement parameter, using converters for content types, string maps, string
 * lists and Calendar values. The two reads each return LiveData whose compute step queries the
 * table and rebuilds Interesting objects column by column with the same converters. A write to the
 * table makes the invalidation tracker signal every active read, which then re-queries. Both write
 * methods run inside a database transaction.
 */
package co.garsatra.station.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.garsatra.lift.model.common.InterestingContent;
import co.garsatra.lift.model.interesting.Interesting;
import co.garsatra.station.db.converter.interesting.ContentTypeConverter;
import co.garsatra.track.db.converter.calendar.CalendarConverter;
import co.garsatra.track.db.converter.list.StringListConverter;
import co.garsatra.track.db.converter.map.StringMapConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements InterestingDao on top of a RoomDatabase; all converters are per-instance fields
 * shared by the writer and by both LiveData readers.
 */
public final class InterestingDao_Impl extends InterestingDao {
  /**
   * Converts the content type to and from the string stored in contentType_interesting.
   */
  private final ContentTypeConverter __contentTypeConverter = new ContentTypeConverter();

  /**
   * Used for four content fields (bodyText, ctaText, description, displayName) that are
   * Map<String, String> in the model and a single text column in the table.
   */
  private final StringMapConverter __stringMapConverter = new StringMapConverter();

  /**
   * Turns Calendar values into Long for the created and modified columns, and back on read.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Stores the keywords and location lists as one string column each.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL text and the binding
   * logic are defined in one place.
   */
  private final EntityInsertionAdapter<Interesting> __insertionAdapterOfInteresting;

  /**
   * The database is kept for transactions, queries and invalidation tracking; it must be non-null
   * before any DAO method is called.
   */
  public InterestingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the INSERT text below with a bind step that fills its 22 placeholders from
    // one Interesting.
    this.__insertionAdapterOfInteresting = new EntityInsertionAdapter<Interesting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that conflicts on a primary key or
        // unique constraint and insert the new one, so re-storing an item with the same key
        // overwrites it instead of failing. Placeholder k matches the k-th listed column, so
        // columns and bind indexes must be kept in the same order.
        return "INSERT OR REPLACE INTO `interesting`(`id_interesting`,`contentId_interesting`,`contentType_interesting`,`displayType_interesting`,`parentId_interesting`,`position_interesting`,`interestingContent_id`,`interestingContent_badgeCount`,`interestingContent_bodyText`,`interestingContent_color`,`interestingContent_created`,`interestingContent_ctaLink`,`interestingContent_ctaText`,`interestingContent_description`,`interestingContent_displayName`,`interestingContent_gridImage`,`interestingContent_image`,`interestingContent_keywords`,`interestingContent_location`,`interestingContent_modified`,`interestingContent_name`,`interestingContent_treeImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 6 from the Interesting itself and 7 to 22 from its embedded content.
      // Each nullable value gets an explicit bindNull so that no parameter keeps a value from an
      // earlier use of the statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, Interesting value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        // The content type is converted to its string form before binding; a null result from the
        // converter is stored as SQL NULL.
        final String _tmp;
        _tmp = __contentTypeConverter.convertToDatabase(value.getContentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Display type and position are bound as integers with no null check, so these columns
        // always receive a number.
        stmt.bindLong(4, value.getDisplayType());
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        stmt.bindLong(6, value.getPosition());
        // The embedded content is flattened into the interestingContent_* columns, 7 through 22,
        // rather than stored in a separate table.
        final InterestingContent _tmpContent = value.getContent();
        if (_tmpContent != null) {
          if (_tmpContent.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpContent.getId());
          }
          // Badge count and color are nullable Integers, so they are checked before bindLong to
          // keep a missing value as NULL rather than a number.
          if (_tmpContent.getBadgeCount() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpContent.getBadgeCount());
          }

          final String _tmp_1;
          // Map-valued fields go through the string map converter, and whatever string it produces
          // is what the query side later hands back to convertToModel.
          _tmp_1 = __stringMapConverter.convertToDatabase(_tmpContent.getBodyText());
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_1);
          }
          if (_tmpContent.getColor() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpContent.getColor());
          }

          final Long _tmp_2;
          // The created time is stored as a Long from the Calendar converter, so it is written
          // with bindLong, not bindString.
          _tmp_2 = __calendarConverter.convertToDatabase(_tmpContent.getCreated());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_2);
          }
          if (_tmpContent.getCtaLink() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpContent.getCtaLink());
          }

          final String _tmp_3;
          _tmp_3 = __stringMapConverter.convertToDatabase(_tmpContent.getCtaText());
          if (_tmp_3 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_3);
          }

          final String _tmp_4;
          _tmp_4 = __stringMapConverter.convertToDatabase(_tmpContent.getDescription());
          if (_tmp_4 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_4);
          }

          final String _tmp_5;
          _tmp_5 = __stringMapConverter.convertToDatabase(_tmpContent.getDisplayName());
          if (_tmp_5 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_5);
          }
          if (_tmpContent.getGridImage() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpContent.getGridImage());
          }
          if (_tmpContent.getImage() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpContent.getImage());
          }

          final String _tmp_6;
          // Keywords and location share the list converter; each becomes a single string in its
          // own column.
          _tmp_6 = __stringListConverter.convertToDatabase(_tmpContent.getKeywords());
          if (_tmp_6 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_6);
          }

          final String _tmp_7;
          _tmp_7 = __stringListConverter.convertToDatabase(_tmpContent.getLocation());
          if (_tmp_7 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_7);
          }

          final Long _tmp_8;
          _tmp_8 = __calendarConverter.convertToDatabase(_tmpContent.getModified());
          if (_tmp_8 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_8);
          }
          if (_tmpContent.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpContent.getName());
          }
          if (_tmpContent.getTreeImage() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpContent.getTreeImage());
          }
        } else {
          // With no content, all 16 content columns (7 to 22) are set to NULL; the readers treat a
          // row whose content columns are all NULL as having no content.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
  }

  /**
   * Inserts or replaces one item and returns the SQLite row id of the written row.
   */
  @Override
  public long insert(Interesting interesting) {
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the item, runs the statement and yields the new rowid.
      long _result = __insertionAdapterOfInteresting.insertAndReturnId(interesting);
      // The transaction is marked successful only after the insert returns; if it throws,
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited store logic inside one transaction, so every write it makes commits
   * together, or none does if it throws.
   */
  @Override
  public void store(List<Interesting> interestings) {
    __db.beginTransaction();
    try {
      // Whatever DAO calls the parent store makes on this object join the open transaction instead
      // of committing one by one.
      super.store(interestings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns live-updating children of the given parent id: the list is recomputed whenever the
   * interesting table changes while observers are active.
   */
  @Override
  public LiveData<List<Interesting>> getChildren(String id) {
    final String _sql = "SELECT * FROM interesting WHERE parentId_interesting = ?";
    // acquire takes a query object from Room's shared pool, sized for one argument; it goes back
    // to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL; since `= NULL` is never true in SQL, that query returns an
    // empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // compute runs on the database's query executor, so the cursor work below stays off the
    // calling thread.
    return new ComputableLiveData<List<Interesting>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Interesting> compute() {
        // The observer is created lazily on the first compute and then kept, so repeated
        // recomputes do not register duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("interesting") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the interesting table marks this LiveData stale; ComputableLiveData
              // then calls compute again to publish a fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer only weakly, so the field above is what keeps it alive
          // for as long as this LiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The pooled statement keeps its bound id, so every recompute re-runs the same query with
        // the same argument.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved by name once per query rather than per row; a missing
          // column throws IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfIdInteresting = _cursor.getColumnIndexOrThrow("id_interesting");
          final int _cursorIndexOfContentIdInteresting = _cursor.getColumnIndexOrThrow("contentId_interesting");
          final int _cursorIndexOfContentTypeInteresting = _cursor.getColumnIndexOrThrow("contentType_interesting");
          final int _cursorIndexOfDisplayTypeInteresting = _cursor.getColumnIndexOrThrow("displayType_interesting");
          final int _cursorIndexOfParentIdInteresting = _cursor.getColumnIndexOrThrow("parentId_interesting");
          final int _cursorIndexOfPositionInteresting = _cursor.getColumnIndexOrThrow("position_interesting");
          final int _cursorIndexOfIdInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_id");
          final int _cursorIndexOfBadgeCountInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_badgeCount");
          final int _cursorIndexOfBodyTextInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_bodyText");
          final int _cursorIndexOfColorInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_color");
          final int _cursorIndexOfCreatedInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_created");
          final int _cursorIndexOfCtaLinkInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_ctaLink");
          final int _cursorIndexOfCtaTextInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_ctaText");
          final int _cursorIndexOfDescriptionInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_description");
          final int _cursorIndexOfDisplayNameInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_displayName");
          final int _cursorIndexOfGridImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_gridImage");
          final int _cursorIndexOfImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_image");
          final int _cursorIndexOfKeywordsInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_keywords");
          final int _cursorIndexOfLocationInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_location");
          final int _cursorIndexOfModifiedInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_modified");
          final int _cursorIndexOfNameInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_name");
          final int _cursorIndexOfTreeImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_treeImage");
          // The list is pre-sized to the cursor's row count; an empty result gives an empty list,
          // not null.
          final List<Interesting> _result = new ArrayList<Interesting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InterestingContent _tmpContent;
            // Content is rebuilt only if at least one of its 16 columns is non-NULL. A row
            // inserted with null content had all 16 bound to NULL, so it reads back with null
            // content; a row where only, say, the name column is set still yields a content object
            // with the other fields null.
            if (!(_cursor.isNull(_cursorIndexOfIdInterestingContent) && _cursor.isNull(_cursorIndexOfBadgeCountInterestingContent) && _cursor.isNull(_cursorIndexOfBodyTextInterestingContent) && _cursor.isNull(_cursorIndexOfColorInterestingContent) && _cursor.isNull(_cursorIndexOfCreatedInterestingContent) && _cursor.isNull(_cursorIndexOfCtaLinkInterestingContent) && _cursor.isNull(_cursorIndexOfCtaTextInterestingContent) && _cursor.isNull(_cursorIndexOfDescriptionInterestingContent) && _cursor.isNull(_cursorIndexOfDisplayNameInterestingContent) && _cursor.isNull(_cursorIndexOfGridImageInterestingContent) && _cursor.isNull(_cursorIndexOfImageInterestingContent) && _cursor.isNull(_cursorIndexOfKeywordsInterestingContent) && _cursor.isNull(_cursorIndexOfLocationInterestingContent) && _cursor.isNull(_cursorIndexOfModifiedInterestingContent) && _cursor.isNull(_cursorIndexOfNameInterestingContent) && _cursor.isNull(_cursorIndexOfTreeImageInterestingContent))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfIdInterestingContent);
              final Integer _tmpBadgeCount;
              // The isNull check comes first because getInt cannot express NULL; without it a
              // missing badge count would come back as a number instead of null.
              if (_cursor.isNull(_cursorIndexOfBadgeCountInterestingContent)) {
                _tmpBadgeCount = null;
              } else {
                _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCountInterestingContent);
              }
              final Map<String, String> _tmpBodyText;
              final String _tmp;
              // The raw column string, which may be null, is passed straight to the converter;
              // what the map field ends up as for a NULL column depends on that converter.
              _tmp = _cursor.getString(_cursorIndexOfBodyTextInterestingContent);
              _tmpBodyText = __stringMapConverter.convertToModel(_tmp);
              final Integer _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColorInterestingContent)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getInt(_cursorIndexOfColorInterestingContent);
              }
              final Calendar _tmpCreated;
              final Long _tmp_1;
              // Timestamps are read as a boxed Long so that a NULL column reaches the Calendar
              // converter as null rather than as 0.
              if (_cursor.isNull(_cursorIndexOfCreatedInterestingContent)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedInterestingContent);
              }
              _tmpCreated = __calendarConverter.convertToModel(_tmp_1);
              final String _tmpCtaLink;
              _tmpCtaLink = _cursor.getString(_cursorIndexOfCtaLinkInterestingContent);
              final Map<String, String> _tmpCtaText;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfCtaTextInterestingContent);
              _tmpCtaText = __stringMapConverter.convertToModel(_tmp_2);
              final Map<String, String> _tmpDescription;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfDescriptionInterestingContent);
              _tmpDescription = __stringMapConverter.convertToModel(_tmp_3);
              final Map<String, String> _tmpDisplayName;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDisplayNameInterestingContent);
              _tmpDisplayName = __stringMapConverter.convertToModel(_tmp_4);
              final String _tmpGridImage;
              _tmpGridImage = _cursor.getString(_cursorIndexOfGridImageInterestingContent);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageInterestingContent);
              final List<String> _tmpKeywords;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfKeywordsInterestingContent);
              _tmpKeywords = __stringListConverter.convertToModel(_tmp_5);
              final List<String> _tmpLocation;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfLocationInterestingContent);
              _tmpLocation = __stringListConverter.convertToModel(_tmp_6);
              final Calendar _tmpModified;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfModifiedInterestingContent)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedInterestingContent);
              }
              _tmpModified = __calendarConverter.convertToModel(_tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfNameInterestingContent);
              final String _tmpTreeImage;
              _tmpTreeImage = _cursor.getString(_cursorIndexOfTreeImageInterestingContent);
              // Arguments follow the constructor's parameter order exactly, and that order differs
              // from nothing but the column list above; reordering either side would silently swap
              // fields.
              _tmpContent = new InterestingContent(_tmpId,_tmpBadgeCount,_tmpBodyText,_tmpColor,_tmpCreated,_tmpCtaLink,_tmpCtaText,_tmpDescription,_tmpDisplayName,_tmpGridImage,_tmpImage,_tmpKeywords,_tmpLocation,_tmpModified,_tmpName,_tmpTreeImage);
            }  else  {
              // All 16 content columns were NULL, so the item carries no content object.
              _tmpContent = null;
            }
            final Interesting _item;
            // The item is built through its no-argument constructor and setters, unlike the
            // content, which is built through its constructor.
            _item = new Interesting();
            _item.setId(_cursor.getString(_cursorIndexOfIdInteresting));
            _item.setContentId(_cursor.getString(_cursorIndexOfContentIdInteresting));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfContentTypeInteresting);
            // The stored string goes back through the content type converter, the inverse of the
            // conversion used when binding parameter 3.
            _item.setContentType(__contentTypeConverter.convertToModel(_tmp_8));
            // Display type and position are read with getInt without a null check, matching the
            // bind side, which always writes a number.
            _item.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayTypeInteresting));
            _item.setParentId(_cursor.getString(_cursorIndexOfParentIdInteresting));
            _item.setPosition(_cursor.getInt(_cursorIndexOfPositionInteresting));
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when a column lookup or a
          // converter throws.
          _cursor.close();
        }
      }

      // Runs when this LiveData wrapper is garbage-collected and returns the pooled query object,
      // releasing its bound argument, to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns live-updating top-level rows, those whose parentId_interesting equals 0, mapped the
   * same way as getChildren.
   */
  @Override
  public LiveData<List<Interesting>> getRoot() {
    // The filter value is a literal in the SQL, not a parameter, so nothing is bound.
    final String _sql = "SELECT * FROM interesting WHERE parentId_interesting = 0";
    // Zero arguments are requested from the pool because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Interesting>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Interesting> compute() {
        // Same lazy, one-time observer registration as in getChildren, keyed on the interesting
        // table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("interesting") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query is re-run on each invalidation; the statement is reused from the pool until
        // finalize releases it.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdInteresting = _cursor.getColumnIndexOrThrow("id_interesting");
          final int _cursorIndexOfContentIdInteresting = _cursor.getColumnIndexOrThrow("contentId_interesting");
          final int _cursorIndexOfContentTypeInteresting = _cursor.getColumnIndexOrThrow("contentType_interesting");
          final int _cursorIndexOfDisplayTypeInteresting = _cursor.getColumnIndexOrThrow("displayType_interesting");
          final int _cursorIndexOfParentIdInteresting = _cursor.getColumnIndexOrThrow("parentId_interesting");
          final int _cursorIndexOfPositionInteresting = _cursor.getColumnIndexOrThrow("position_interesting");
          final int _cursorIndexOfIdInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_id");
          final int _cursorIndexOfBadgeCountInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_badgeCount");
          final int _cursorIndexOfBodyTextInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_bodyText");
          final int _cursorIndexOfColorInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_color");
          final int _cursorIndexOfCreatedInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_created");
          final int _cursorIndexOfCtaLinkInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_ctaLink");
          final int _cursorIndexOfCtaTextInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_ctaText");
          final int _cursorIndexOfDescriptionInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_description");
          final int _cursorIndexOfDisplayNameInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_displayName");
          final int _cursorIndexOfGridImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_gridImage");
          final int _cursorIndexOfImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_image");
          final int _cursorIndexOfKeywordsInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_keywords");
          final int _cursorIndexOfLocationInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_location");
          final int _cursorIndexOfModifiedInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_modified");
          final int _cursorIndexOfNameInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_name");
          final int _cursorIndexOfTreeImageInterestingContent = _cursor.getColumnIndexOrThrow("interestingContent_treeImage");
          final List<Interesting> _result = new ArrayList<Interesting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InterestingContent _tmpContent;
            // Same all-NULL test as in getChildren: content is null only when all 16 content
            // columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfIdInterestingContent) && _cursor.isNull(_cursorIndexOfBadgeCountInterestingContent) && _cursor.isNull(_cursorIndexOfBodyTextInterestingContent) && _cursor.isNull(_cursorIndexOfColorInterestingContent) && _cursor.isNull(_cursorIndexOfCreatedInterestingContent) && _cursor.isNull(_cursorIndexOfCtaLinkInterestingContent) && _cursor.isNull(_cursorIndexOfCtaTextInterestingContent) && _cursor.isNull(_cursorIndexOfDescriptionInterestingContent) && _cursor.isNull(_cursorIndexOfDisplayNameInterestingContent) && _cursor.isNull(_cursorIndexOfGridImageInterestingContent) && _cursor.isNull(_cursorIndexOfImageInterestingContent) && _cursor.isNull(_cursorIndexOfKeywordsInterestingContent) && _cursor.isNull(_cursorIndexOfLocationInterestingContent) && _cursor.isNull(_cursorIndexOfModifiedInterestingContent) && _cursor.isNull(_cursorIndexOfNameInterestingContent) && _cursor.isNull(_cursorIndexOfTreeImageInterestingContent))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfIdInterestingContent);
              final Integer _tmpBadgeCount;
              if (_cursor.isNull(_cursorIndexOfBadgeCountInterestingContent)) {
                _tmpBadgeCount = null;
              } else {
                _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCountInterestingContent);
              }
              final Map<String, String> _tmpBodyText;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBodyTextInterestingContent);
              _tmpBodyText = __stringMapConverter.convertToModel(_tmp);
              final Integer _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColorInterestingContent)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getInt(_cursorIndexOfColorInterestingContent);
              }
              final Calendar _tmpCreated;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedInterestingContent)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedInterestingContent);
              }
              _tmpCreated = __calendarConverter.convertToModel(_tmp_1);
              final String _tmpCtaLink;
              _tmpCtaLink = _cursor.getString(_cursorIndexOfCtaLinkInterestingContent);
              final Map<String, String> _tmpCtaText;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfCtaTextInterestingContent);
              _tmpCtaText = __stringMapConverter.convertToModel(_tmp_2);
              final Map<String, String> _tmpDescription;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfDescriptionInterestingContent);
              _tmpDescription = __stringMapConverter.convertToModel(_tmp_3);
              final Map<String, String> _tmpDisplayName;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDisplayNameInterestingContent);
              _tmpDisplayName = __stringMapConverter.convertToModel(_tmp_4);
              final String _tmpGridImage;
              _tmpGridImage = _cursor.getString(_cursorIndexOfGridImageInterestingContent);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageInterestingContent);
              final List<String> _tmpKeywords;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfKeywordsInterestingContent);
              _tmpKeywords = __stringListConverter.convertToModel(_tmp_5);
              final List<String> _tmpLocation;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfLocationInterestingContent);
              _tmpLocation = __stringListConverter.convertToModel(_tmp_6);
              final Calendar _tmpModified;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfModifiedInterestingContent)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedInterestingContent);
              }
              _tmpModified = __calendarConverter.convertToModel(_tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfNameInterestingContent);
              final String _tmpTreeImage;
              _tmpTreeImage = _cursor.getString(_cursorIndexOfTreeImageInterestingContent);
              _tmpContent = new InterestingContent(_tmpId,_tmpBadgeCount,_tmpBodyText,_tmpColor,_tmpCreated,_tmpCtaLink,_tmpCtaText,_tmpDescription,_tmpDisplayName,_tmpGridImage,_tmpImage,_tmpKeywords,_tmpLocation,_tmpModified,_tmpName,_tmpTreeImage);
            }  else  {
              // No content column has a value, so the item's content stays null.
              _tmpContent = null;
            }
            final Interesting _item;
            _item = new Interesting();
            _item.setId(_cursor.getString(_cursorIndexOfIdInteresting));
            _item.setContentId(_cursor.getString(_cursorIndexOfContentIdInteresting));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfContentTypeInteresting);
            _item.setContentType(__contentTypeConverter.convertToModel(_tmp_8));
            _item.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayTypeInteresting));
            _item.setParentId(_cursor.getString(_cursorIndexOfParentIdInteresting));
            _item.setPosition(_cursor.getInt(_cursorIndexOfPositionInteresting));
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          // Every matched row becomes one Interesting, in the order the cursor returns them; the
          // query has no ORDER BY, so the order is whatever SQLite produces.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this LiveData wrapper is collected, mirroring
      // getChildren.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
