/*
 * Stores and loads chat session rows in the session_table SQLite table through Room. The
 * constructor builds three statement adapters: insert-or-replace, delete by session_id, and update
 * by session_id. They share two converters that turn the uids list and the latest ChatMessage into
 * JSON text on write and back into objects on read. Each write method wraps one adapter call in
 * its own transaction, and each of the three read methods binds a from_uid, runs a query and maps
 * rows column by column into SessionEntity objects. Every method first asserts that no suspending
 * transaction is open.
 */
package app.message.dao;

import activitymessage.ChatMessage;
import app.message.entity.SessionEntity;
import converter.JsonModelConverter;
import converter.LongListConverter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SessionDao with blocking calls: each method runs its SQL on the calling thread and
 * returns only when the work is done, so the caller chooses the thread.
 */
public final class SessionDaoImpl implements SessionDao {
    /**
     * Database that every adapter and query is bound to; transactions are begun and ended on it
     * directly by the write methods.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole entity, all eight columns; used by both insertSession and insertSessions.
     */
    public final EntityInsertionAdapter<SessionEntity> insertionAdapter;

    /**
     * Reads only the session_id of the given entity; its other fields play no part in which row is
     * removed.
     */
    public final EntityDeletionOrUpdateAdapter<SessionEntity> deletionAdapter;

    /**
     * Rewrites all eight columns of the row whose session_id matches the entity.
     */
    public final EntityDeletionOrUpdateAdapter<SessionEntity> updateAdapter;

    /**
     * Shared by the insert and update binders and by all three readers, so the JSON form that uids
     * is written in is the same form that is read back.
     */
    public final LongListConverter longListConverter = new LongListConverter();

    /**
     * Converts the latest ChatMessage to JSON text and back; a null JSON result on write is stored
     * as SQL NULL.
     */
    public final JsonModelConverter messageInfoConverter = new JsonModelConverter();

    /**
     * Only builds the three adapters; no SQL runs until a DAO method is called.
     */
    public SessionDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SessionEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, an insert that hits a uniqueness conflict, such as a session_id
                // that is already stored, deletes the old row and writes the new one instead of
                // failing. The eight placeholders are filled by bind below in the same column
                // order.
                return "INSERT OR REPLACE INTO `session_table` (`session_id`,`from_uid`,`uids`,`read_offset_msg_id`,`official_1v1_read_offset_msg_id`,`latest_msg_info`,`latest_msg_time`,`hidden`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SessionEntity entity) {
                // Placeholder indexes are 1-based and follow the column list of the INSERT above;
                // shifting one index would misplace every later column.
                statement.bindString(1, entity.getSessionId());
                statement.bindLong(2, entity.getFromUid());
                final String _tmp = longListConverter.toJson(entity.getUids());
                // A null JSON result is bound explicitly as SQL NULL instead of being passed to
                // bindString.
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                statement.bindLong(4, entity.getReadOffsetMsgId());
                statement.bindLong(5, entity.getOfficial1V1ReadOffsetMsgId());
                final String _tmp_1 = messageInfoConverter.toJson(entity.getLatestMessageInfo());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                statement.bindLong(7, entity.getLatestMessageTime());
                // hidden is an int on the entity but is bound through bindLong; the readers take
                // it back with getInt.
                statement.bindLong(8, entity.getHidden());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SessionEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on session_id alone, so deleting an entity removes whatever row carries
                // that id, whatever its other stored fields hold.
                return "DELETE FROM `session_table` WHERE `session_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SessionEntity entity) {
                statement.bindString(1, entity.getSessionId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SessionEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR ABORT, a constraint violation fails the statement with an exception.
                // updateSession then never marks its transaction successful, so the change is
                // rolled back. The ninth placeholder is the WHERE key.
                return "UPDATE OR ABORT `session_table` SET `session_id` = ?,`from_uid` = ?,`uids` = ?,`read_offset_msg_id` = ?,`official_1v1_read_offset_msg_id` = ?,`latest_msg_info` = ?,`latest_msg_time` = ?,`hidden` = ? WHERE `session_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SessionEntity entity) {
                statement.bindString(1, entity.getSessionId());
                statement.bindLong(2, entity.getFromUid());
                final String _tmp = longListConverter.toJson(entity.getUids());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                statement.bindLong(4, entity.getReadOffsetMsgId());
                statement.bindLong(5, entity.getOfficial1V1ReadOffsetMsgId());
                final String _tmp_1 = messageInfoConverter.toJson(entity.getLatestMessageInfo());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                statement.bindLong(7, entity.getLatestMessageTime());
                statement.bindLong(8, entity.getHidden());
                // The same id fills both the SET value and the WHERE key, so an update can never
                // move a row to a new session_id, and an entity whose id has no stored row changes
                // nothing.
                statement.bindString(9, entity.getSessionId());
            }
        };
    }

    /**
     * Inserts or replaces one session inside a transaction of its own.
     */
    @Override
    public void insertSession(final SessionEntity entities) {
        // Fails fast when called inside a suspending transaction rather than opening a blocking
        // transaction within it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            // Reached only after the adapter returns; if it throws, this is skipped and
            // endTransaction in the finally block rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path, committing when the transaction was marked successful and
            // rolling back otherwise; without it the transaction would stay open on this thread.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertSessions(final List<SessionEntity> sessionEntityList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any entity rolls back the whole
            // list; an empty list writes nothing.
            this.insertionAdapter.insert(sessionEntityList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSession(final SessionEntity entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected-row count that handle returns is dropped, so the caller cannot tell
            // whether a row with that id existed.
            this.deletionAdapter.handle(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateSession(final SessionEntity entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row count from handle is dropped here too, so an entity whose id matches no row
            // passes silently.
            this.updateAdapter.handle(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the given user's sessions newest first, at most 500, leaving out the row whose
     * session_id is exactly official_im_v2, which querySession reads on its own. For example, with
     * 600 matching rows only the 500 with the largest latest_msg_time come back.
     */
    @Override
    public List<SessionEntity> querySessions(final long fromUid) {
        final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id != 'official_im_v2' ORDER BY latest_msg_time DESC LIMIT 500";
        // Takes a pooled query object sized for one argument; release in the finally block returns
        // it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromUid);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so it stays open until it is
        // closed in the finally block; null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks a column, which ties the mapping to the SELECT * column
            // set.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
            final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
            final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
            final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
            final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
            final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
            final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            // getCount sizes the list to the row count up front.
            final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SessionEntity _item;
                final String _tmpSessionId;
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                final long _tmpFromUid;
                _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
                final List<Long> _tmpUids;
                final String _tmp;
                // A NULL uids value is handed to the converter as null instead of being read with
                // getString.
                if (_cursor.isNull(_cursorIndexOfUids)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUids);
                }
                _tmpUids = longListConverter.fromJson(_tmp);
                // A row whose uids do not convert to a list stops the whole query with
                // IllegalStateException, so no partial list is returned and the finally block
                // still closes the cursor.
                if (_tmpUids == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
                }
                final long _tmpReadOffsetMsgId;
                _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
                final long _tmpOfficial1V1ReadOffsetMsgId;
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
                final ChatMessage _tmpLatestMessageInfo;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
                }
                // Unlike uids, a null ChatMessage is accepted, so an entity may carry no latest
                // message.
                final ChatMessage _tmp_2 = messageInfoConverter.fromJson(_tmp_1);
                _tmpLatestMessageInfo = _tmp_2;
                final long _tmpLatestMessageTime;
                _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
                final int _tmpHidden;
                _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
                // Constructor arguments follow the table's column order, the same order the
                // writers bind in.
                _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpHidden);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object is released, and both steps run even
            // when a row fails to convert.
            _statement.release();
        }
    }

    /**
     * Reads the given user's official_im_v2 session, or returns null when no such row exists.
     */
    @Override
    public SessionEntity querySession(final long fromUid) {
        final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id LIKE 'official_im_v2'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromUid);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
            final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
            final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
            final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
            final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
            final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
            final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            final SessionEntity _result;
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpSessionId;
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                final long _tmpFromUid;
                _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
                final List<Long> _tmpUids;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUids)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUids);
                }
                // Same non-null rule for uids as in querySessions: a failed conversion throws
                // instead of returning an entity.
                _tmpUids = longListConverter.fromJson(_tmp);
                if (_tmpUids == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
                }
                final long _tmpReadOffsetMsgId;
                _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
                final long _tmpOfficial1V1ReadOffsetMsgId;
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
                final ChatMessage _tmpLatestMessageInfo;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
                }
                final ChatMessage _tmp_2 = messageInfoConverter.fromJson(_tmp_1);
                _tmpLatestMessageInfo = _tmp_2;
                final long _tmpLatestMessageTime;
                _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
                final int _tmpHidden;
                _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
                _result = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpHidden);
            } else {
                // No matching row yields null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every session of the user with no exclusion, ordering or limit, so row order is
     * whatever SQLite returns and official_im_v2 is included.
     */
    @Override
    public List<SessionEntity> queryAllSessions(final long fromUid) {
        final String _sql = "SELECT * FROM session_table WHERE from_uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromUid);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
            final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
            final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
            final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
            final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
            final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
            final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            // Mapping is the same as in querySessions, row by row, with the same failure when uids
            // do not convert.
            final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SessionEntity _item;
                final String _tmpSessionId;
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                final long _tmpFromUid;
                _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
                final List<Long> _tmpUids;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUids)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUids);
                }
                _tmpUids = longListConverter.fromJson(_tmp);
                if (_tmpUids == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
                }
                final long _tmpReadOffsetMsgId;
                _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
                final long _tmpOfficial1V1ReadOffsetMsgId;
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
                final ChatMessage _tmpLatestMessageInfo;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
                }
                final ChatMessage _tmp_2 = messageInfoConverter.fromJson(_tmp_1);
                _tmpLatestMessageInfo = _tmp_2;
                final long _tmpLatestMessageTime;
                _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
                final int _tmpHidden;
                _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
                _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpHidden);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists converter classes this DAO needs supplied from outside; the list is empty, as both
     * converters it uses are built as fields here.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
