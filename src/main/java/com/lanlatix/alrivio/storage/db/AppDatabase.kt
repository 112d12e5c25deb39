/*
 * Room database at schema version 1 with MusicItem as its one entity, accessed via musicDao.
 */
package com.lanlatix.alrivio.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.music.MusicDao
import app.music.MusicItem

@Database(entities = [MusicItem::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun musicDao(): MusicDao
}
