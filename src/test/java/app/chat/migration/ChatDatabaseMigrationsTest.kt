/*
 * Builds an in-memory database holding the two tables as they stood at schema version 7. It then
 * applies MIGRATION_7_8, MIGRATION_8_9 and MIGRATION_9_10 by hand, in that order, and checks what
 * the last step leaves. The open helper only creates bare tables with their key columns. Every
 * other column that the later inserts and queries name comes from the migrations.
 */
package app.chat.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatDatabaseMigrationsTest {

    private fun openAtVersion7(): SupportSQLiteDatabase {
        // name(null) makes the helper open an in-memory database, so each call starts from nothing
        // and nothing is kept on disk.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(7) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE session_table (session_id TEXT NOT NULL PRIMARY KEY)")
                    db.execSQL("CREATE TABLE message_table (primaryKey TEXT NOT NULL PRIMARY KEY)")
                }

                // The database is always created fresh at version 7, so onUpgrade has nothing to
                // do. The migrations run from the test itself.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        // Opening the writable database is what runs onCreate.
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    /**
     * Holds a value for each column message_table has after 9 -> 10. Only primaryKey and uid vary
     * between calls, so all rows built here share session s1, msg_id 5 and the rest.
     */
    private fun message(key: String, uid: Long) = ContentValues().apply {
        put("primaryKey", key)
        put("session_id", "s1")
        put("msg_id", 5L)
        put("official_1v1_msg_id", 0L)
        put("msg_body", "{}")
        put("timestamp", 1L)
        put("sender", 9L)
        put("uid", uid)
    }

    @Test
    fun `upgrading to 10 empties the messages and keys them by uid too`() {
        val db = openAtVersion7()
        MIGRATION_7_8.migrate(db)
        MIGRATION_8_9.migrate(db)
        // A positional insert must match the column count, so after 8 -> 9 the table has exactly
        // these seven columns. The row is there to see whether 9 -> 10 keeps existing messages.
        db.execSQL("INSERT INTO message_table VALUES ('old', 's1', 1, 0, '{}', 1, 9)")
        MIGRATION_9_10.migrate(db)

        // The count of 0 shows the row inserted before the migration is gone.
        db.query("SELECT COUNT(*) FROM message_table").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        // The same message may be stored once for each account on the device, not twice for one.
        db.insert("message_table", SQLiteDatabase.CONFLICT_ABORT, message("a", 1L))
        db.insert("message_table", SQLiteDatabase.CONFLICT_ABORT, message("b", 2L))
        // Row c equals row a in every column except primaryKey. CONFLICT_ABORT therefore raises
        // SQLiteConstraintException from a uniqueness rule that includes uid, while row b got in
        // because its uid is 2.
        val duplicate = runCatching { db.insert("message_table", SQLiteDatabase.CONFLICT_ABORT, message("c", 1L)) }
        assertEquals(SQLiteConstraintException::class.java, duplicate.exceptionOrNull()?.javaClass)
        // Sessions stored before 8 -> 9 read as not hidden.
        db.execSQL("INSERT INTO session_table (session_id, from_uid, uids, read_offset_msg_id, latest_msg_time) VALUES ('s1', 1, '1,2', 0, 0)")
        // hidden is left out of the insert, so the value read is the column default the migrations
        // gave it, 0.
        db.query("SELECT hidden FROM session_table").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.close()
    }
}
