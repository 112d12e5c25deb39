/*
 * Room migrations that step the chat database from schema 6 to 10; Room runs them in order when it
 * opens an older database. Steps 6→7 and 8→9 only add integer columns with a default of 0, so
 * existing rows are kept. Step 7→8 drops and rebuilds both tables, which discards all stored
 * sessions and messages. Step 9→10 empties the message table and adds uid to the unique message
 * index.
 */
package app.chat.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE session_table ADD COLUMN official_1v1_read_offset_msg_id INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The tables are dropped first because the CREATE TABLE IF NOT EXISTS statements below
        // would otherwise leave the old table shape in place.
        database.execSQL("DROP TABLE session_table")
        database.execSQL("DROP TABLE message_table")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))"
        )
        // A second row with the same session_id, msg_id and official_1v1_msg_id is rejected by
        // this index.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)")
    }
}

val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `session_table` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Clearing messages here means no existing row ends up carrying the default uid of 0 from
        // the column added next.
        db.execSQL("DELETE FROM message_table")
        db.execSQL("ALTER TABLE message_table ADD COLUMN uid INTEGER NOT NULL DEFAULT 0")
        // The old three-column index must go before the four-column one is created. If both
        // existed, the old one would still block the same message from being stored for two
        // different uids.
        db.execSQL("DROP INDEX IF EXISTS index_message_table_session_id_msg_id_official_1v1_msg_id")
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "index_message_table_uid_session_id_msg_id_official_1v1_msg_id " +
                    "ON message_table (uid, session_id, msg_id, official_1v1_msg_id)"
        )
    }
}
