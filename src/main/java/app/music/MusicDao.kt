/*
 * Room DAO for the music table. Inserts replace a row on key conflict, updates and deletes act on
 * the rows matching the given items, and a single query reads the whole table.
 */
package app.music

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.music.MusicItem

@Dao
@JvmSuppressWildcards
interface MusicDao {
    /**
     * A row whose primary key already exists is overwritten instead of making the insert fail;
     * insertAll applies the same rule to each item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: MusicItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<MusicItem>)

    @Update
    fun update(item: MusicItem)

    @Update
    fun updateAll(list: List<MusicItem>)

    /**
     * Sorted by addTime descending, so the most recently added item is first.
     */
    @Query("SELECT * FROM music ORDER by addTime DESC")
    fun queryAll(): MutableList<MusicItem>

    @Delete
    fun delete(item: MusicItem)

    @Delete
    fun deleteAll(list: List<MusicItem>)
}
