/*
 * Stores songs through AppDatabase's music DAO in an in-memory Room database and checks which rows
 * come back, their order and their fields.
 */
package com.lanlatix.alrivio.storage.db

import androidx.room.Room
import app.music.MusicItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Builds a song whose name and local path carry its id; url is cleared and addTime set after
     * construction, since neither is a constructor argument here.
     */
    private fun song(id: Long, addTime: Long) =
        MusicItem(id, 7L, "album", "song $id", "artist", 1000, true, "/music/$id.mp3").apply {
            url = ""
            this.addTime = addTime
        }

    /** Rows stored through the app's DAO come back with their columns, newest addTime first. */
    @Test
    fun storedSongsReadBackNewestFirst() {
        // Main-thread queries are allowed because the DAO is called directly on the test thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.musicDao()
        dao.insert(song(1L, 100L))
        dao.insertAll(listOf(song(2L, 300L), song(3L, 200L)))
        // The object passed in has addTime 0, not the stored 200, yet song 3 is absent afterwards.
        dao.delete(song(3L, 0L))

        val rows = dao.queryAll()
        // Song 2 added at 300 comes before song 1 added at 100.
        assertEquals(listOf(2L, 1L), rows.map { it.id })
        assertEquals("song 2", rows[0].name)
        assertEquals("/music/2.mp3", rows[0].localPath)
        assertEquals(true, rows[0].isAlbumExist)
        database.close()
    }
}
