/*
 * Reads the device's audio library from MediaStore into MusicEntity lists, keeps a per-owner flag
 * for showing the music guide, and forwards saved-track changes to the app database's musicDao. A
 * scan needs a current FragmentActivity and the storage read permission, then runs two cursor
 * queries on the IO dispatcher. The album query runs first so that each track can be marked by
 * whether its album has art. Scan errors come back as Resource.Failure rather than being thrown.
 */
package com.lanlatix.wepary.music.datasource.local

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import core.common.app.music.entity.MusicEntity
import core.common.app.session.Session
import com.lanlatix.frame.base.Resource
import preference.CachedPreferenceService as BasePreference
import core.common.framework.util.closeQuietly
import core.common.module.api.music.local.MusicLocalApi
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Preferences come from the private "pref_music" file and the current owner id. Both are lambdas,
 * so they are evaluated only when the base class invokes them.
 */
class MusicLocalService : BasePreference(
    { AppUtil.appContext.getSharedPreferences("pref_music", Context.MODE_PRIVATE) },
    { Session.ownerId().toString() },
), MusicLocalApi {
    // Reads and writes go through the delegate to the "key_show_music_guide" entry, with true
    // passed as its default.
    private var showMusicGuide by BasePreference.Preference("key_show_music_guide", true)

    override suspend fun loadLocalMusic(): Resource<List<MusicEntity>> {
        // A FragmentActivity is needed to host the permission request. Without one, the scan fails
        // before any query runs.
        val activity = (AppUtil.currentActivity() as? FragmentActivity) ?: return Resource.Failure(CurrentActivityNullError())
        // Only a Failure from the permission request stops the scan. Any other result goes on to
        // the query.
        return when (val result = PermissionUtils.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            is Resource.Failure -> result
            else -> withContext(Dispatcher.io) {
                val result = mutableListOf<MusicEntity>()
                var cursor: Cursor? = null
                try {
                    // All columns are requested with no selection or sort order, so every audio
                    // entry on external storage is walked.
                    cursor = AppUtil.appContext.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        null)
                    // A null cursor is reported as missing data. The finally block still runs on
                    // this early return.
                    if (cursor == null) {
                        return@withContext Resource.Failure(CommonDataNullError())
                    }

                    // Column positions are looked up once and reused for every row.
                    val musicIdIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                    val albumIdIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                    val albumIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                    val artistIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                    val durationIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                    val titleIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                    // Album ids with art are fetched before the loop so that each track's hasAlbum
                    // is a list lookup. If that query fails, the list is empty and every track
                    // gets false.
                    val albumIds = queryAlbumIds()
                    while (cursor.moveToNext()) {

                        val musicPath: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                        if (musicPath.isNullOrEmpty()) {
                            continue
                        }

                        val musicFile = File(musicPath)
                        val fileName = musicFile.name
                        // Only names ending in .mp3, .aac or .wav are kept. The match is
                        // case-sensitive, so "Song.MP3" is skipped.
                        if (fileName.endsWith(".mp3") || fileName.endsWith(".aac") || fileName.endsWith(".wav")) {

                            val musicId: Long = cursor.getLong(musicIdIndex)
                            val albumId: Long = cursor.getLong(albumIdIndex)
                            val album = cursor.getString(albumIndex)
                            val title = cursor.getString(titleIndex)
                            val artist = cursor.getString(artistIndex)
                            val duration: Int = cursor.getInt(durationIndex)

                            val hasAlbum = albumIds.contains(albumId)
                            // MediaStore durations are in milliseconds, so only tracks longer than
                            // 30 seconds pass: 30000 is dropped and 30001 is kept.
                            if (duration > 30 * 1000) {
                                result.add(
                                    MusicEntity(
                                        musicId,
                                        albumId,
                                        album,
                                        title,
                                        artist,
                                        duration,
                                        hasAlbum,
                                        musicPath,
                                    )
                                )
                            }
                        }
                    }

                    Resource.Success(result)
                } catch (e: Exception) {
                    // Any exception while reading rows discards the partial list and returns a
                    // CommonIOError that wraps it.
                    Resource.Failure(CommonIOError(e))
                } finally {
                    cursor.closeQuietly()
                }
            }
        }
    }

    // The getter and the setter share the single showMusicGuide preference.
    override fun getShowMusicGuide2(): Boolean = showMusicGuide

    override fun setShowMusicGuide(showGuide: Boolean) {
        showMusicGuide = showGuide
    }

    // These DAO calls run on the caller's thread. Unlike the scan, they do not switch to
    // Dispatcher.io.
    override fun getAllMusic(): List<MusicEntity> = App.app.localDatabase().musicDao.findAll()

    override fun insertMusic(music: MusicEntity) {
        App.app.localDatabase().musicDao.insert(music)
    }

    override fun deleteMusic(music: MusicEntity) {
        App.app.localDatabase().musicDao.delete(music)
    }

    override fun updateMusic(music: MusicEntity) {
        App.app.localDatabase().musicDao.update(music)
    }

    override fun insertMusicList(musicList: List<MusicEntity>) {
        App.app.localDatabase().musicDao.insertAll(musicList)
    }

    override fun deleteMusicList(musicList: List<MusicEntity>) {
        App.app.localDatabase().musicDao.deleteAll(musicList)
    }

    override fun updateMusicList(musicList: List<MusicEntity>) {
        App.app.localDatabase().musicDao.updateAll(musicList)
    }

    // Ids of the albums that have album art
    private fun queryAlbumIds(): List<Long> {
        val result = mutableListOf<Long>()
        var cursor: Cursor? = null
        // Errors are swallowed, and whatever ids were collected before the failure are returned.
        return try {
            cursor = AppUtil.appContext.contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums._ID),
                "album_art is not null ", null, null)
            // A null cursor, or moveToFirst returning false, yields an empty list.
            if (cursor?.moveToFirst() == true) {
                do {
                    result.add(cursor.getLong(0))
                } while (cursor.moveToNext())
            }
            result
        } catch (e: Exception) {
            result
        } finally {
            cursor.closeQuietly()
        }
    }

    companion object
}
