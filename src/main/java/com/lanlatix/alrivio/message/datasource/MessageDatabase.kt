/*
 * Room database holding session, message and deleted-session tables at schema version 10, with
 * converters for JSON-model and long-list columns. One lazily built instance is shared through
 * getDatabase, which exposes both DAOs. On open, Room runs the registered migration steps 6→7
 * through 9→10 in sequence.
 */
package com.lanlatix.alrivio.message.datasource

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lanlatix.alrivio.App
import converter.JsonModelConverter
import converter.LongListConverter
import app.message.dao.MessageDao
import app.message.dao.SessionDao
import app.message.entity.DeletedSessionEntity
import app.message.entity.MessageEntity
import app.message.entity.SessionEntity
import app.chat.migration.MIGRATION_6_7
import app.chat.migration.MIGRATION_7_8
import app.chat.migration.MIGRATION_8_9
import app.chat.migration.MIGRATION_9_10

@Database(entities = [SessionEntity::class, MessageEntity::class, DeletedSessionEntity::class], version = 10)
@TypeConverters(
    JsonModelConverter::class, LongListConverter::class
)
abstract class MessageDatabase : RoomDatabase() {
    abstract val sessionDao: SessionDao
    abstract val messageDao: MessageDao

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the database is built once, on first access
         * from any thread, with the application context so no activity is retained.
         */
        private val db by lazy {
            Room.databaseBuilder(App.getApp().applicationContext, MessageDatabase::class.java, "alrivio_message-db")
                .addMigrations(
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10
                )
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getDatabase(): MessageDatabase {
            return db
        }
    }
}
