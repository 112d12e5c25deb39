/*
 * Builds and checks the message store's SQLite schema for Room. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates session_table and message_table and drops them on a
 * destructive migration. The same delegate validates their shape against the expected columns and
 * index, and passes create, open and destructive events on to the registered callbacks. The
 * invalidation tracker watches the same two tables, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its DAO on the first call and returns that same DAO
 * afterwards.
 */
package com.lanlatix.alrivio.message.datasource;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.dao.MessageDao;
import app.message.dao.MessageDaoImpl;
import app.message.dao.SessionDao;
import app.message.dao.SessionDaoImpl;

/**
 * The Room implementation of {@link MessageDatabase}, written in the form room-compiler generates.
 * del_session_table (DeletedSessionEntity) declares no columns and no migration ever created it,
 * so it has no table here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDatabase_Impl extends MessageDatabase {
  // Set once by getSessionDao; volatile so a DAO built under the lock is seen whole by threads
  // that read it without the lock.
  public volatile SessionDao _sessionDao;

  // Set once by getMessageDao, with the same volatile reason as the session DAO.
  public volatile MessageDao _messageDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 10, the shape MIGRATION_9_10 leaves behind; validation compares columns by
    // name, so the migrated column order does not matter.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // One row per session_id. official_1v1_read_offset_msg_id is the only column with a
        // DEFAULT, so a row written without it gets 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
        // Rows are keyed by the text primaryKey, which is separate from the unique four-column
        // index created next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `uid` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        // No two messages may share uid, session_id, msg_id and official_1v1_msg_id together; what
        // an insert does on a clash depends on the DAO's conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_uid_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`uid`, `session_id`, `msg_id`, `official_1v1_msg_id`)");
        // room_master_table holds the schema's identity hash, which Room reads back on later opens
        // to tell whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row: after a destructive migration this table survives
        // the drop, and the row is overwritten when the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11d4ac428766619e7dff33d1585fae59')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `session_table`");
        db.execSQL("DROP TABLE IF EXISTS `message_table`");
        // Registered callbacks hear of the destructive migration after the tables are gone, in the
        // order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // Room calls this after createAllTables on a newly created file, so callbacks see the
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is set first so that the invalidation tracker and the callbacks both work on
        // the opened database.
        mDatabase = db;
        // Sets up the tracking that observers of session_table and message_table rely on.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run; the tracker below lists no FTS
        // shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after a migration.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Expected session_table: each column's type affinity, NOT NULL flag and primary-key
        // position, where session_id is 1 and every other column is 0.
        final HashMap<String, TableInfo.Column> _columnsSessionTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSessionTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTable.put("from_uid", new TableInfo.Column("from_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTable.put("uids", new TableInfo.Column("uids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTable.put("read_offset_msg_id", new TableInfo.Column("read_offset_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the string "0", matching DEFAULT 0 in the CREATE statement, so a
        // migrated table must also declare that default to pass.
        _columnsSessionTable.put("official_1v1_read_offset_msg_id", new TableInfo.Column("official_1v1_read_offset_msg_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // latest_msg_info is the only nullable column of the session table.
        _columnsSessionTable.put("latest_msg_info", new TableInfo.Column("latest_msg_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTable.put("latest_msg_time", new TableInfo.Column("latest_msg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTable.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionTable = new TableInfo("session_table", _columnsSessionTable, _foreignKeysSessionTable, _indicesSessionTable);
        // TableInfo.read reads the table's actual columns, foreign keys and indices from the open
        // database.
        final TableInfo _existingSessionTable = TableInfo.read(db, "session_table");
        // Any difference fails the check, and the message prints both shapes so the differing
        // column can be read off.
        if (!_infoSessionTable.equals(_existingSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "session_table(app.message.entity.SessionEntity).\n"
                  + " Expected:\n" + _infoSessionTable + "\n"
                  + " Found:\n" + _existingSessionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(8);
        // Expected message_table: primaryKey is the only primary-key column, and every column is
        // NOT NULL.
        _columnsMessageTable.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("official_1v1_msg_id", new TableInfo.Column("official_1v1_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("msg_body", new TableInfo.Column("msg_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness, column list and order, and ASC orders, as
        // created in createAllTables.
        _indicesMessageTable.add(new TableInfo.Index("index_message_table_uid_session_id_msg_id_official_1v1_msg_id", true, Arrays.asList("uid", "session_id", "msg_id", "official_1v1_msg_id"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(db, "message_table");
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "message_table(app.message.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        // Both tables match, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "11d4ac428766619e7dff33d1585fae59", "4aaffbed7c027b897f4e23a7e39cbcc4");
    // The callback and the database name from config go to the SQLite helper; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so invalidations come only from the two tables named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_table","message_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_table`");
      _db.execSQL("DELETE FROM `message_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the deletes succeeded; a full WAL checkpoint
      // copies the log back into the database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO, the type converter classes it needs, so that Room can check that they
    // were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no auto-migrations, so schema changes rely only on the migrations given when the
    // database is built.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SessionDao getSessionDao() {
    // The lock-free read serves every call after the first; the check again inside the lock stops
    // two threads from each creating a DAO.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // Same double-checked creation as getSessionDao, both locking on this database.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
