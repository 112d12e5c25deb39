/*
 * Stores and reads MusicItem rows in the `music` table of a RoomDatabase. The constructor builds
 * three statement adapters that share the given database: one inserts or replaces a row, one
 * deletes by audioId, and one rewrites a whole row matched by audioId. Each write method runs one
 * adapter inside its own transaction, and the list versions cover the whole list in a single
 * transaction. queryAll maps every row back into a new MusicItem, newest addTime first.
 */
package app.music;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.music.MusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MusicDaoImpl implements MusicDao {
    /**
     * Database that every adapter and query runs against; each write method opens and closes its
     * transaction on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MusicItem> __insertionAdapterOfMusicItem;

    public final EntityDeletionOrUpdateAdapter<MusicItem> __deletionAdapterOfMusicItem;

    public final EntityDeletionOrUpdateAdapter<MusicItem> __updateAdapterOfMusicItem;

    public MusicDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMusicItem = new EntityInsertionAdapter<MusicItem>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MusicItem value) {
                // Placeholders 1 to 10 follow the column list in createQuery, so adding or
                // reordering a column means changing both together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAlbumId());
                stmt.bindString(3, value.getAlbumName());
                stmt.bindString(4, value.getTitle());
                stmt.bindString(5, value.getArtist());
                stmt.bindLong(6, value.getDuration());
                // SQLite has no boolean type, so hasAlbumIcon is stored as 1 for true and 0 for
                // false; queryAll reads any nonzero value back as true.
                final int _tmp = value.isAlbumExist() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindString(8, value.getLocalPath());
                stmt.bindString(9, value.getUrl());
                stmt.bindLong(10, value.getAddTime());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE turns a key or uniqueness conflict into a replacement of the existing
                // row instead of a failed insert, so inserting the same item twice leaves one row.
                return "INSERT OR REPLACE INTO `music` (`audioId`,`albumId`,`album`,`title`,`artist`,`duration`,`hasAlbumIcon`,`path`,`url`,`addTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MusicItem value) {
                // Only the id is bound, matching the single placeholder in the WHERE clause; the
                // item's other fields are ignored, so an item with just its id set is enough to
                // delete the row.
                stmt.bindLong(1, value.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `music` WHERE `audioId` = ?";
            }
        };
        this.__updateAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MusicItem value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAlbumId());
                stmt.bindString(3, value.getAlbumName());
                stmt.bindString(4, value.getTitle());
                stmt.bindString(5, value.getArtist());
                stmt.bindLong(6, value.getDuration());
                final int _tmp = value.isAlbumExist() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindString(8, value.getLocalPath());
                stmt.bindString(9, value.getUrl());
                stmt.bindLong(10, value.getAddTime());
                // Placeholder 11 is the WHERE audioId and gets the same id as placeholder 1, so
                // update rewrites the row with that id and never moves a row to a new id; an item
                // whose id matches no row changes nothing.
                stmt.bindLong(11, value.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw, which the
                // calling method's transaction then rolls back.
                return "UPDATE OR ABORT `music` SET `audioId` = ?,`albumId` = ?,`album` = ?,`title` = ?,`artist` = ?,`duration` = ?,`hasAlbumIcon` = ?,`path` = ?,`url` = ?,`addTime` = ? WHERE `audioId` = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column maps to a primitive or a String, so no type converters are needed.
        return Collections.emptyList();
    }

    @Override
    public void delete(final MusicItem obj) {
        // Every write method follows the same order. setTransactionSuccessful is reached only if
        // the adapter returns normally, and endTransaction in finally then commits. If the adapter
        // throws, the transaction ends unmarked and is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMusicItem.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MusicItem> queryAll() {
        // DESC puts the largest addTime first; for example, rows added at 300 and 100 come back as
        // 300, then 100.
        final String _sql = "SELECT * FROM music ORDER by addTime DESC";
        // Zero arguments because the SQL has no placeholders; the pooled statement is handed back
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied before reading, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws here rather than during row mapping.
            final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
            final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHasAlbumIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlbumIcon");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
            // Sized to the row count up front; an empty table yields an empty list, never null.
            final List<MusicItem> _result = new ArrayList<MusicItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MusicItem _item;
                _item = new MusicItem();
                final long _tmpAudioId;
                _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId);
                _item.setId(_tmpAudioId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                _item.setAlbumId(_tmpAlbumId);
                final String _tmpAlbum;
                _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
                _item.setAlbumName(_tmpAlbum);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                // The title column is written from getTitle and read back here through setName.
                _item.setName(_tmpTitle);
                final String _tmpArtist;
                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                _item.setArtist(_tmpArtist);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final boolean _tmpHasAlbumIcon;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasAlbumIcon);
                _tmpHasAlbumIcon = _tmp != 0;
                _item.setAlbumExist(_tmpHasAlbumIcon);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                _item.setLocalPath(_tmpPath);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _item.setAddTime(_tmpAddTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final MusicItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMusicItem.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<MusicItem> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is updated by its own id within this single transaction, so one failing
            // item rolls back the updates of the whole list.
            __updateAdapterOfMusicItem.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final MusicItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMusicItem.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<MusicItem> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Items are deleted one by one by id within one transaction; an id with no matching
            // row deletes nothing and raises no error.
            __deletionAdapterOfMusicItem.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<MusicItem> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list overload runs the same INSERT OR REPLACE for each item inside this one
            // transaction, so a failure part way through leaves none of the list stored.
            __insertionAdapterOfMusicItem.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
