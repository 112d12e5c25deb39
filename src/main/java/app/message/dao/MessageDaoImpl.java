/*
 * Stores and reads message rows in message_table, keyed by owner uid and session id. The
 * constructor builds one insertion adapter and one shared delete statement from the database, and
 * later calls reuse them. Both list queries bind their arguments into a pooled statement and hand
 * it to the private query. query maps each row to a MessageEntity by column name and then releases
 * the statement.
 */
package app.message.dao;

import app.message.entity.MessageEntity;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for message_table. Every write runs in its own transaction and every query blocks, so
 * none of these methods may run on a thread that forbids database access.
 */
public final class MessageDaoImpl implements MessageDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<MessageEntity> insertionAdapter;

    public final SharedSQLiteStatement preparedStmtOfDeleteBySessionId;

    public MessageDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with a unique or primary key of an
                // existing row replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `message_table` (`primaryKey`,`uid`,`session_id`,`msg_id`,`official_1v1_msg_id`,`msg_body`,`timestamp`,`sender`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final MessageEntity entity) {
                // The indexes follow the column list of the SQL above, 1 to 8; adding a column
                // means changing the SQL and this binding together.
                statement.bindString(1, entity.getPrimaryKey());
                statement.bindLong(2, entity.getUid());
                statement.bindString(3, entity.getSessionId());
                statement.bindLong(4, entity.getMsgId());
                statement.bindLong(5, entity.getOfficial1V1MsgId());
                statement.bindString(6, entity.getMsgBody());
                statement.bindLong(7, entity.getTimestamp());
                statement.bindLong(8, entity.getSender());
            }
        };
        this.preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes all of one user's messages in one session; both conditions must match.
                return "DELETE FROM message_table WHERE uid = ? AND session_id = ?";
            }
        };
    }

    @Override
    public void insertMessages(final List<MessageEntity> messages) {
        this.database.assertNotSuspendingTransaction();
        // The whole list shares one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch. An empty list commits
        // nothing.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(messages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteBySessionId(final long uid, final String sessionId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, so it goes back even if the
        // delete or the transaction throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
        try {
            this.database.beginTransaction();
            try {
                // Returns how many rows were deleted; the result is 0 when the session had none.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.preparedStmtOfDeleteBySessionId.release(_stmt);
        }
    }

    @Override
    public List<MessageEntity> queryMessages(final long uid, final String sessionId,
            final long messageId, final long official1V1MessageId, final int size) {
        // Pages backward: the query returns rows where both msg_id and official_1v1_msg_id are at
        // or below the given values, newest first, at most size of them. For example, messageId
        // 100 and size 20 give up to 20 rows with msg_id 100, 99 and down; a row at exactly those
        // ids is included. Rows with equal msg_id are ordered by official_1v1_msg_id. In SQLite a
        // negative LIMIT means no limit, and 0 returns no rows.
        final String _sql = "SELECT * FROM message_table WHERE uid = ? AND session_id = ? AND msg_id <= ? AND official_1v1_msg_id <= ? ORDER BY msg_id DESC, official_1v1_msg_id DESC LIMIT ?";
        // The 5 is the number of ? placeholders and must match the bindings below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        _statement.bindLong(1, uid);
        _statement.bindString(2, sessionId);
        _statement.bindLong(3, messageId);
        _statement.bindLong(4, official1V1MessageId);
        _statement.bindLong(5, size);
        return query(_statement);
    }

    @Override
    public List<MessageEntity> queryRecentMessages(final long uid, final String sessionId, final int limitSize) {
        // Returns the newest limitSize rows of the session by msg_id, with no tie-break between
        // rows that share a msg_id.
        final String _sql = "SELECT * FROM message_table WHERE uid = ? AND session_id = ? order by msg_id DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, uid);
        _statement.bindString(2, sessionId);
        _statement.bindLong(3, limitSize);
        return query(_statement);
    }

    /** Runs a bound SELECT on message_table and reads every row; releases the statement. */
    private List<MessageEntity> query(final RoomSQLiteQuery _statement) {
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            // The list is sized to the row count, so it does not grow while being filled.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new MessageEntity(_cursor.getString(_cursorIndexOfPrimaryKey),
                        _cursor.getLong(_cursorIndexOfUid),
                        _cursor.getString(_cursorIndexOfSessionId),
                        _cursor.getLong(_cursorIndexOfMsgId),
                        _cursor.getLong(_cursorIndexOfOfficial1V1MsgId),
                        _cursor.getString(_cursorIndexOfMsgBody),
                        _cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getLong(_cursorIndexOfSender)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every path, so the statement
            // passed in cannot be used again after this returns.
            _cursor.close();
            _statement.release();
        }
    }

    /** message_table has no converted columns, so the database supplies no converters. */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
