/*
 * Maps Event objects to and from rows of the events table through Room on Android. Insert, clear
 * and updateJoined each get a SQL statement, run it inside their own transaction on the
 * RoomDatabase, and end that transaction in a finally block. The get method builds a LiveData
 * whose value is read again from a fresh query each time the events table is invalidated. The
 * three converter fields turn Calendar values, string maps and string lists into column values and
 * back, and both the insertion adapter and get use them. Each Event field that has two columns is
 * written to both, and on reading, the suffixed column is read last through the setters.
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

import co.garsatra.lift.model.event.Event;
import co.garsatra.track.db.converter.calendar.CalendarConverter;
import co.garsatra.track.db.converter.list.StringListConverter;
import co.garsatra.track.db.converter.map.StringMapConverter;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies to every member below, including the anonymous adapter, statement and LiveData classes
 * declared inside the constructor and get.
 */
@SuppressWarnings("unchecked")
public final class EventDao_Impl extends EventDao {
    /**
     * Every statement, transaction, query and invalidation observer in this class goes through
     * this database. The caller passes it in and it is never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Both bind and compute use this one instance, so a Calendar written by insert is read back
     * through the same converter. Its convertToDatabase yields a Long, and a null result is stored
     * as NULL.
     */
    private final CalendarConverter __calendarConverter = new CalendarConverter();

    /**
     * Built once in the constructor; it holds the INSERT OR REPLACE text and the bind step, and
     * insert uses it for each Event.
     */
    private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    /**
     * Turns the Map<String, String> fields bodyText, ctaText, description and displayName into one
     * String column each, and back.
     */
    private final StringMapConverter __stringMapConverter = new StringMapConverter();

    /**
     * Turns the List<String> fields keywords and location into one String column each, and back.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Reusable DELETE statement; clear acquires it and must release it again afterwards so later
     * calls can take it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Reusable UPDATE statement with two placeholders, the joined value first and the event id
     * second, matching the bind order in updateJoined.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateJoined;

    /**
     * Statements are only created here, not run; each one's SQL text comes from its createQuery
     * override.
     */
    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // Forty placeholders, one per listed column, numbered 1 to 40 in list order. The
                // bind method must fill every index, so a new column needs both an entry here and
                // a bind call at the matching index. OR REPLACE means that when a row clashes on a
                // primary or unique key, SQLite deletes the old row and writes the new one instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `events`(`id_event`,`allDay_event`,`startDate_event`,`endDate_event`,`badgeCount_event`,`bodyText_event`,`color_event`,`created_event`,`ctaLink_event`,`ctaText_event`,`description_event`,`displayName_event`,`gridImage_event`,`groupColor_event`,`groupName_event`,`groupTreeImage_event`,`image_event`,`joinable`,`joined`,`keywords_event`,`location_event`,`modified_event`,`name_event`,`treeImage_event`,`id`,`badgeCount`,`bodyText`,`color`,`created`,`ctaLink`,`ctaText`,`description`,`displayName`,`gridImage`,`image`,`keywords`,`location`,`modified`,`name`,`treeImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every index from 1 to 40 is bound on each call, either to a value or to NULL, so
            // nothing from a previously bound Event carries over on a reused statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, Event value) {
                // Index 1 is id_event. Nullable values go through bindNull, because bindString and
                // bindLong take the value itself.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The read path
                // in get turns any nonzero value back into true.
                final int _tmp;
                _tmp = value.getAllDay() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Calendar fields go through the converter first. A null converter result becomes
                // a NULL column; otherwise the Long is bound as it is.
                final Long _tmp_1;
                _tmp_1 = __calendarConverter.convertToDatabase(value.getStartDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = __calendarConverter.convertToDatabase(value.getEndDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_2);
                }
                // Integer fields such as badgeCount bind as long, and null stays NULL instead of
                // becoming 0.
                if (value.getBadgeCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getBadgeCount());
                }
                // The converter flattens the map to a single string. Whatever format it uses must
                // be one that convertToModel in get can parse back.
                final String _tmp_3;
                _tmp_3 = __stringMapConverter.convertToDatabase(value.getBodyText());
                if (_tmp_3 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_3);
                }
                if (value.getColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getColor());
                }
                final Long _tmp_4;
                _tmp_4 = __calendarConverter.convertToDatabase(value.getCreated());
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_4);
                }
                if (value.getCtaLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCtaLink());
                }
                final String _tmp_5;
                _tmp_5 = __stringMapConverter.convertToDatabase(value.getCtaText());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __stringMapConverter.convertToDatabase(value.getDescription());
                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = __stringMapConverter.convertToDatabase(value.getDisplayName());
                if (_tmp_7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_7);
                }
                if (value.getGridImage() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getGridImage());
                }
                if (value.getGroupColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getGroupColor());
                }
                if (value.getGroupName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGroupName());
                }
                // The value from getGroupTreeIcon fills the column groupTreeImage_event. The
                // getter and column names differ, so this index pairing is the only link between
                // them.
                if (value.getGroupTreeIcon() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGroupTreeIcon());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getImage());
                }
                // joinable and joined have only one column each in the table, so unlike the
                // duplicated fields they are bound here and not again in the second block.
                final int _tmp_8;
                _tmp_8 = value.getJoinable() ? 1 : 0;
                stmt.bindLong(18, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.getJoined() ? 1 : 0;
                stmt.bindLong(19, _tmp_9);
                // Lists go through the list converter into one string column, and null from the
                // converter becomes NULL.
                final String _tmp_10;
                _tmp_10 = __stringListConverter.convertToDatabase(value.getKeywords());
                if (_tmp_10 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_10);
                }
                final String _tmp_11;
                _tmp_11 = __stringListConverter.convertToDatabase(value.getLocation());
                if (_tmp_11 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_11);
                }
                final Long _tmp_12;
                _tmp_12 = __calendarConverter.convertToDatabase(value.getModified());
                if (_tmp_12 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_12);
                }
                if (value.getName() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getName());
                }
                if (value.getTreeImage() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTreeImage());
                }
                // columns 25-40 hold the same values again for the unsuffixed columns
                if (value.getId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getId());
                }
                // The second block converts each map, list and Calendar again instead of reusing
                // the first block's results, so for those fields the converter runs twice on every
                // insert.
                if (value.getBadgeCount() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getBadgeCount());
                }
                final String _tmp_13;
                _tmp_13 = __stringMapConverter.convertToDatabase(value.getBodyText());
                if (_tmp_13 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_13);
                }
                if (value.getColor() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, value.getColor());
                }
                final Long _tmp_14;
                _tmp_14 = __calendarConverter.convertToDatabase(value.getCreated());
                if (_tmp_14 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, _tmp_14);
                }
                if (value.getCtaLink() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getCtaLink());
                }
                final String _tmp_15;
                _tmp_15 = __stringMapConverter.convertToDatabase(value.getCtaText());
                if (_tmp_15 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_15);
                }
                final String _tmp_16;
                _tmp_16 = __stringMapConverter.convertToDatabase(value.getDescription());
                if (_tmp_16 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_16);
                }
                final String _tmp_17;
                _tmp_17 = __stringMapConverter.convertToDatabase(value.getDisplayName());
                if (_tmp_17 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_17);
                }
                if (value.getGridImage() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getGridImage());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getImage());
                }
                final String _tmp_18;
                _tmp_18 = __stringListConverter.convertToDatabase(value.getKeywords());
                if (_tmp_18 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _tmp_18);
                }
                final String _tmp_19;
                _tmp_19 = __stringListConverter.convertToDatabase(value.getLocation());
                if (_tmp_19 == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _tmp_19);
                }
                final Long _tmp_20;
                _tmp_20 = __calendarConverter.convertToDatabase(value.getModified());
                if (_tmp_20 == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindLong(38, _tmp_20);
                }
                if (value.getName() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getName());
                }
                if (value.getTreeImage() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getTreeImage());
                }
            }
        };
        // DELETE with no WHERE removes every row of events. An empty table is left as it is and
        // raises no error.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM events";
                return _query;
            }
        };
        // Only the joined column changes; the rest of the row stays as the last insert left it.
        this.__preparedStmtOfUpdateJoined = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE events SET joined = ? WHERE id_event = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the written row.
     */
    @Override
    public long insert(Event event) {
        // The transaction makes the write commit or roll back as a whole. setTransactionSuccessful
        // must run before endTransaction for the write to stay, so an exception from the adapter
        // skips it and the write is rolled back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and exception, so a transaction begun here is never left open
            // on this thread.
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, and this method drops it.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Sets the joined flag of the row whose id_event equals eventId. If no row matches, nothing
     * changes and no error is raised.
     */
    @Override
    public void updateJoined(String eventId, boolean userJoined) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJoined.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Binding follows the placeholders: index 1 takes the new joined value (true becomes
            // 1, false becomes 0), and index 2 takes the id.
            final int _tmp = userJoined ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // A null eventId binds NULL. In SQL, id_event = NULL is never true, so the update then
            // matches no row.
            if (eventId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, eventId);
            }
            // The changed-row count is not returned, so callers cannot tell whether eventId
            // matched a row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not handed to another caller
            // while this transaction may still use it.
            __preparedStmtOfUpdateJoined.release(_stmt);
        }
    }

    /**
     * Returns a LiveData holding the Event whose id_event equals eventId, or null when no such row
     * exists, and refreshes it on later changes to the events table.
     */
    @Override
    public LiveData<Event> get(String eventId) {
        final String _sql = "SELECT * FROM events WHERE id_event = ?";
        // The query is acquired and bound once here and reused by every recompute below, so
        // eventId is fixed for the life of the returned LiveData. It is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (eventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, eventId);
        }
        // compute runs on the database's query executor, not on the thread that called get.
        return new ComputableLiveData<Event>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Event compute() {
                // The observer is registered on the first compute and kept in a field, so later
                // recomputes do not add a second one. Because it is a weak observer, the tracker
                // does not keep this LiveData alive.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("events") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the value stale so compute runs again and posts a fresh Event,
                            // for example after insert, clear or updateJoined touches events.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Event _result;
                // Runs the SELECT again on each compute. The cursor is closed in finally whether
                // mapping succeeds or throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name, so the column order in the table
                    // does not matter. A missing column throws IllegalArgumentException before any
                    // row is read.
                    final int _cursorIndexOfIdEvent = _cursor.getColumnIndexOrThrow("id_event");
                    final int _cursorIndexOfAllDayEvent = _cursor.getColumnIndexOrThrow("allDay_event");
                    final int _cursorIndexOfStartDateEvent = _cursor.getColumnIndexOrThrow("startDate_event");
                    final int _cursorIndexOfEndDateEvent = _cursor.getColumnIndexOrThrow("endDate_event");
                    final int _cursorIndexOfBadgeCountEvent = _cursor.getColumnIndexOrThrow("badgeCount_event");
                    final int _cursorIndexOfBodyTextEvent = _cursor.getColumnIndexOrThrow("bodyText_event");
                    final int _cursorIndexOfColorEvent = _cursor.getColumnIndexOrThrow("color_event");
                    final int _cursorIndexOfCreatedEvent = _cursor.getColumnIndexOrThrow("created_event");
                    final int _cursorIndexOfCtaLinkEvent = _cursor.getColumnIndexOrThrow("ctaLink_event");
                    final int _cursorIndexOfCtaTextEvent = _cursor.getColumnIndexOrThrow("ctaText_event");
                    final int _cursorIndexOfDescriptionEvent = _cursor.getColumnIndexOrThrow("description_event");
                    final int _cursorIndexOfDisplayNameEvent = _cursor.getColumnIndexOrThrow("displayName_event");
                    final int _cursorIndexOfGridImageEvent = _cursor.getColumnIndexOrThrow("gridImage_event");
                    final int _cursorIndexOfGroupColorEvent = _cursor.getColumnIndexOrThrow("groupColor_event");
                    final int _cursorIndexOfGroupNameEvent = _cursor.getColumnIndexOrThrow("groupName_event");
                    final int _cursorIndexOfGroupTreeImageEvent = _cursor.getColumnIndexOrThrow("groupTreeImage_event");
                    final int _cursorIndexOfImageEvent = _cursor.getColumnIndexOrThrow("image_event");
                    final int _cursorIndexOfJoinable = _cursor.getColumnIndexOrThrow("joinable");
                    final int _cursorIndexOfJoined = _cursor.getColumnIndexOrThrow("joined");
                    final int _cursorIndexOfKeywordsEvent = _cursor.getColumnIndexOrThrow("keywords_event");
                    final int _cursorIndexOfLocationEvent = _cursor.getColumnIndexOrThrow("location_event");
                    final int _cursorIndexOfModifiedEvent = _cursor.getColumnIndexOrThrow("modified_event");
                    final int _cursorIndexOfNameEvent = _cursor.getColumnIndexOrThrow("name_event");
                    final int _cursorIndexOfTreeImageEvent = _cursor.getColumnIndexOrThrow("treeImage_event");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfBadgeCount = _cursor.getColumnIndexOrThrow("badgeCount");
                    final int _cursorIndexOfBodyText = _cursor.getColumnIndexOrThrow("bodyText");
                    final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
                    final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    final int _cursorIndexOfCtaLink = _cursor.getColumnIndexOrThrow("ctaLink");
                    final int _cursorIndexOfCtaText = _cursor.getColumnIndexOrThrow("ctaText");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
                    final int _cursorIndexOfGridImage = _cursor.getColumnIndexOrThrow("gridImage");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
                    final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfTreeImage = _cursor.getColumnIndexOrThrow("treeImage");
                    // Only the first row is mapped, and any further rows are ignored. An empty
                    // result sets the value to null.
                    if (_cursor.moveToFirst()) {
                        final boolean _tmpAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAllDayEvent);
                        // Any nonzero stored value reads as true, matching the 1 or 0 that bind
                        // writes.
                        _tmpAllDay = _tmp != 0;
                        final Long _tmp_1;
                        // Numeric columns are checked with isNull first, so a NULL stays null
                        // instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfStartDateEvent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartDateEvent);
                        }
                        final Calendar _tmpStartDate;
                        _tmpStartDate = __calendarConverter.convertToModel(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndDateEvent)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDateEvent);
                        }
                        final Calendar _tmpEndDate;
                        _tmpEndDate = __calendarConverter.convertToModel(_tmp_2);
                        final Integer _tmpGroupColor;
                        if (_cursor.isNull(_cursorIndexOfGroupColorEvent)) {
                            _tmpGroupColor = null;
                        } else {
                            _tmpGroupColor = _cursor.getInt(_cursorIndexOfGroupColorEvent);
                        }
                        final String _tmpGroupName;
                        // The group fields are read once, from their suffixed columns, because
                        // they have no unsuffixed copy.
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupNameEvent);
                        final String _tmpGroupTreeIcon;
                        _tmpGroupTreeIcon = _cursor.getString(_cursorIndexOfGroupTreeImageEvent);
                        final boolean _tmpJoinable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfJoinable);
                        _tmpJoinable = _tmp_3 != 0;
                        final boolean _tmpJoined;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfJoined);
                        _tmpJoined = _tmp_4 != 0;
                        final String _tmpId;
                        // The constructor first takes id and the other duplicated fields from the
                        // unsuffixed columns; the setters further down then replace them with the
                        // _event values.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Integer _tmpBadgeCount;
                        if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
                            _tmpBadgeCount = null;
                        } else {
                            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
                        }
                        final Map<String, String> _tmpBodyText;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfBodyText);
                        _tmpBodyText = __stringMapConverter.convertToModel(_tmp_5);
                        final Integer _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                        }
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfCreated);
                        }
                        final Calendar _tmpCreated;
                        _tmpCreated = __calendarConverter.convertToModel(_tmp_6);
                        final String _tmpCtaLink;
                        _tmpCtaLink = _cursor.getString(_cursorIndexOfCtaLink);
                        final Map<String, String> _tmpCtaText;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfCtaText);
                        _tmpCtaText = __stringMapConverter.convertToModel(_tmp_7);
                        final Map<String, String> _tmpDescription;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfDescription);
                        _tmpDescription = __stringMapConverter.convertToModel(_tmp_8);
                        final Map<String, String> _tmpDisplayName;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfDisplayName);
                        _tmpDisplayName = __stringMapConverter.convertToModel(_tmp_9);
                        final String _tmpGridImage;
                        _tmpGridImage = _cursor.getString(_cursorIndexOfGridImage);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final List<String> _tmpKeywords;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfKeywords);
                        _tmpKeywords = __stringListConverter.convertToModel(_tmp_10);
                        final List<String> _tmpLocation;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfLocation);
                        _tmpLocation = __stringListConverter.convertToModel(_tmp_11);
                        final Long _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfModified)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getLong(_cursorIndexOfModified);
                        }
                        final Calendar _tmpModified;
                        _tmpModified = __calendarConverter.convertToModel(_tmp_12);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpTreeImage;
                        _tmpTreeImage = _cursor.getString(_cursorIndexOfTreeImage);
                        // The argument order must match Event's constructor. Swapping two
                        // arguments of the same type, such as two of the four map fields, would
                        // still compile but fill the wrong fields.
                        _result = new Event(_tmpId,_tmpAllDay,_tmpStartDate,_tmpEndDate,_tmpBadgeCount,_tmpBodyText,_tmpColor,_tmpCreated,_tmpCtaLink,_tmpCtaText,_tmpDescription,_tmpDisplayName,_tmpGridImage,_tmpGroupColor,_tmpGroupName,_tmpGroupTreeIcon,_tmpImage,_tmpJoinable,_tmpJoined,_tmpKeywords,_tmpLocation,_tmpModified,_tmpName,_tmpTreeImage);
                        // From here on, each duplicated field is read again from its _event column
                        // and set on the object. If the two copies ever differ, the _event value
                        // is the one the caller sees.
                        final String _tmpId_1;
                        _tmpId_1 = _cursor.getString(_cursorIndexOfIdEvent);
                        _result.setId(_tmpId_1);
                        final Integer _tmpBadgeCount_1;
                        if (_cursor.isNull(_cursorIndexOfBadgeCountEvent)) {
                            _tmpBadgeCount_1 = null;
                        } else {
                            _tmpBadgeCount_1 = _cursor.getInt(_cursorIndexOfBadgeCountEvent);
                        }
                        _result.setBadgeCount(_tmpBadgeCount_1);
                        final Map<String, String> _tmpBodyText_1;
                        final String _tmp_13;
                        _tmp_13 = _cursor.getString(_cursorIndexOfBodyTextEvent);
                        _tmpBodyText_1 = __stringMapConverter.convertToModel(_tmp_13);
                        _result.setBodyText(_tmpBodyText_1);
                        final Integer _tmpColor_1;
                        if (_cursor.isNull(_cursorIndexOfColorEvent)) {
                            _tmpColor_1 = null;
                        } else {
                            _tmpColor_1 = _cursor.getInt(_cursorIndexOfColorEvent);
                        }
                        _result.setColor(_tmpColor_1);
                        final Long _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfCreatedEvent)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getLong(_cursorIndexOfCreatedEvent);
                        }
                        final Calendar _tmpCreated_1;
                        _tmpCreated_1 = __calendarConverter.convertToModel(_tmp_14);
                        _result.setCreated(_tmpCreated_1);
                        final String _tmpCtaLink_1;
                        _tmpCtaLink_1 = _cursor.getString(_cursorIndexOfCtaLinkEvent);
                        _result.setCtaLink(_tmpCtaLink_1);
                        final Map<String, String> _tmpCtaText_1;
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfCtaTextEvent);
                        _tmpCtaText_1 = __stringMapConverter.convertToModel(_tmp_15);
                        _result.setCtaText(_tmpCtaText_1);
                        final Map<String, String> _tmpDescription_1;
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfDescriptionEvent);
                        _tmpDescription_1 = __stringMapConverter.convertToModel(_tmp_16);
                        _result.setDescription(_tmpDescription_1);
                        final Map<String, String> _tmpDisplayName_1;
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfDisplayNameEvent);
                        _tmpDisplayName_1 = __stringMapConverter.convertToModel(_tmp_17);
                        _result.setDisplayName(_tmpDisplayName_1);
                        final String _tmpGridImage_1;
                        _tmpGridImage_1 = _cursor.getString(_cursorIndexOfGridImageEvent);
                        _result.setGridImage(_tmpGridImage_1);
                        final String _tmpImage_1;
                        _tmpImage_1 = _cursor.getString(_cursorIndexOfImageEvent);
                        _result.setImage(_tmpImage_1);
                        final List<String> _tmpKeywords_1;
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfKeywordsEvent);
                        _tmpKeywords_1 = __stringListConverter.convertToModel(_tmp_18);
                        _result.setKeywords(_tmpKeywords_1);
                        final List<String> _tmpLocation_1;
                        final String _tmp_19;
                        _tmp_19 = _cursor.getString(_cursorIndexOfLocationEvent);
                        _tmpLocation_1 = __stringListConverter.convertToModel(_tmp_19);
                        _result.setLocation(_tmpLocation_1);
                        final Long _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfModifiedEvent)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getLong(_cursorIndexOfModifiedEvent);
                        }
                        final Calendar _tmpModified_1;
                        _tmpModified_1 = __calendarConverter.convertToModel(_tmp_20);
                        _result.setModified(_tmpModified_1);
                        final String _tmpName_1;
                        _tmpName_1 = _cursor.getString(_cursorIndexOfNameEvent);
                        _result.setName(_tmpName_1);
                        final String _tmpTreeImage_1;
                        _tmpTreeImage_1 = _cursor.getString(_cursorIndexOfTreeImageEvent);
                        _result.setTreeImage(_tmpTreeImage_1);
                    } else {
                        // When no row has this eventId, the LiveData's value becomes null rather
                        // than an exception being thrown.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query only when this LiveData object is collected, because
            // compute may run many times and must not release it after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
