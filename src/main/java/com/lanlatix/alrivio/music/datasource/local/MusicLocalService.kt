/*
 * Finds audio files on the device, keeps a music-guide flag in preferences, and forwards
 * stored-music changes to the app database's musicDao. Loading local music runs in a fixed order:
 * it needs a current FragmentActivity, then the read permission is requested, then on the IO
 * dispatcher a media scan is awaited, and only then is MediaStore queried. The scan and the query
 * share no state. The scan's own result does not stop the query. Rows are filtered by file
 * extension and duration, and each one is marked by whether its album has art.
 */
package com.lanlatix.alrivio.music.datasource.local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore.Audio
import android.provider.MediaStore.Audio.Media
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.alrivio.music.stat.set
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.permission.PermissionUtils
import preference.CachedPreferenceService
import app.music.MusicItem
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource
import java.io.File

/**
 * The first lambda opens the private "pref_music" shared preferences, and the second yields the
 * self user id from ProfileModule as a string; both are passed to CachedPreferenceService.
 */
class MusicLocalService : CachedPreferenceService({
    AppUtil.getContext().getSharedPreferences("pref_music", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUserId().toString()
}), MusicLocalSource {

    // Stored under "key_show_music_guide" and read as true when nothing has been saved yet.
    internal var showMusicGuide by CachedPreferenceService.PrefDelegate<Boolean>("key_show_music_guide", true)

    // Exposes the internal flag through MusicLocalSource; reads and writes go to the same
    // preference key.
    override var showMusicGuide2: Boolean
        get() = showMusicGuide
        set(value) {
            showMusicGuide = value
        }


    // Suppresses lint's Range check, which flags getColumnIndex results being passed straight to
    // cursor getters.
    @SuppressLint("Range")
    override suspend fun loadLocalMusic(): Resource<List<MusicItem>> {
        // Fails before any permission prompt or scan when there is no current activity or it is
        // not a FragmentActivity.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity
            ?: return Resource.Failure(CurrentActivityNullError())
        val permissionResult = PermissionUtils.requestPermissions(activity, arrayOf(getReadPermission()))
        // A permission failure is returned as it stands, so the caller sees the permission error
        // rather than a query error.
        if (permissionResult is Resource.Failure) {
            return permissionResult
        }
        return withContext(Dispatcher.io()) {
            val localMusicList = mutableListOf<MusicItem>()
            // Awaited before the query so that files found by the scan can appear in it; the
            // returned Boolean is ignored, so a failed or cancelled scan still goes on to the
            // query.
            scanSdcard(AppUtil.getContext())
            var cursor: Cursor? = null
            try {
                // A null cursor ends the load with CommonDataNullError; the finally block still
                // runs.
                cursor = AppUtil.getContext().contentResolver.query(
                    Media.EXTERNAL_CONTENT_URI, null, null, null, null
                ) ?: return@withContext Resource.Failure(CommonDataNullError())
                // Column indices are looked up once, but the DATA index is looked up again on
                // every row.
                val idColumn = cursor.getColumnIndex(Audio.Media._ID)
                val albumIdColumn = cursor.getColumnIndex(Audio.Media.ALBUM_ID)
                val albumColumn = cursor.getColumnIndex(Audio.Media.ALBUM)
                val artistColumn = cursor.getColumnIndex(Audio.Media.ARTIST)
                val durationColumn = cursor.getColumnIndex(Audio.Media.DURATION)
                val titleColumn = cursor.getColumnIndex(Audio.Media.TITLE)
                // Ids of albums with art, collected up front so that each row needs only a list
                // lookup.
                val albumIds = getAlbumIds()
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndex(Media.DATA))
                    // Rows with no file path are skipped rather than failing the whole load.
                    if (path.isNullOrEmpty()) {
                        continue
                    }
                    val realName = File(path).name
                    // The extension test is case-sensitive, so "song.MP3" is skipped while
                    // "song.mp3" is kept.
                    if (realName.endsWith(".mp3") || realName.endsWith(".aac") || realName.endsWith(".wav")) {
                        val id = cursor.getLong(idColumn)
                        val albumId = cursor.getLong(albumIdColumn)
                        val albumName = cursor.getString(albumColumn)
                        val soundName = cursor.getString(titleColumn)
                        val soundArtist = cursor.getString(artistColumn)
                        val soundDuration = cursor.getInt(durationColumn)
                        // True only when this album id appears among the albums whose album_art is
                        // non-null.
                        val albumExist = albumIds.contains(albumId)
                        // The duration must be strictly above 1000, so a 1000 ms clip is dropped
                        // and a 1001 ms clip is kept.
                        if (soundDuration > 1000) {
                            localMusicList.add(
                                MusicItem(
                                    id, albumId, albumName, soundName, soundArtist, soundDuration, albumExist, path
                                )
                            )
                        }
                    }
                }
                Resource.Success(localMusicList)
            } catch (e: Exception) {
                Resource.Failure(CommonIOError(e))
            } finally {
                IoUtil.closeQuietly(cursor)
            }
        }
    }

    // These DAO methods forward straight to the app database's musicDao; no dispatcher is chosen
    // here, so the caller decides the thread.
    override fun delete(music: MusicItem) {
        App.getInstance().database.musicDao().delete(music)
    }

    override fun queryAll(): MutableList<MusicItem> {
        return App.getInstance().database.musicDao().queryAll()
    }

    override fun update(music: MusicItem) {
        App.getInstance().database.musicDao().update(music)
    }

    override fun updateAll(musicList: List<MusicItem>) {
        App.getInstance().database.musicDao().updateAll(musicList)
    }

    override fun insert(music: MusicItem) {
        App.getInstance().database.musicDao().insert(music)
    }

    override fun deleteAll(musicList: List<MusicItem>) {
        App.getInstance().database.musicDao().deleteAll(musicList)
    }

    override fun insertAll(musicList: List<MusicItem>) {
        App.getInstance().database.musicDao().insertAll(musicList)
    }

    private fun getReadPermission(): String {
        // Below API 33 (TIRAMISU) the broad READ_EXTERNAL_STORAGE permission is used; from 33 on,
        // the audio-only READ_MEDIA_AUDIO permission is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_AUDIO
        }
    }

    // Returns the ids of albums that have album art; an exception is swallowed, leaving the ids
    // read up to that point, possibly none.
    private fun getAlbumIds(): List<Long> {
        var cursor: Cursor? = null
        val ids = mutableListOf<Long>()
        try {
            cursor = AppUtil.getContext().contentResolver.query(
                Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(Audio.Albums._ID),
                "album_art is not null ",
                null,
                null

            )
            // moveToFirst is false on an empty cursor, so the do-while loop is not entered.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(0)
                    ids += id
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            IoUtil.closeQuietly(cursor)
        }

        return ids
    }

    // Suspends until every requested path reports a completed scan (true), or until the call is
    // cancelled, finds no paths, or throws (false). Each outcome is logged and sent as a
    // SCAN_SDCARD stat with its elapsed milliseconds.
    private suspend fun scanSdcard(context: Context): Boolean = suspendCancellableCoroutine { cont ->
        val startTime = System.currentTimeMillis()
        try {
            val list = mutableListOf<String>()

            // From API 29 (Q) only the public Music and Downloads folders are scanned, and only
            // when they exist and can be read; older versions scan the whole external storage
            // root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (musicDir.exists() && musicDir.canRead()) {
                    list.add(musicDir.absolutePath)
                }
                if (downloadsDir.exists() && downloadsDir.canRead()) {
                    list.add(downloadsDir.absolutePath)
                }
            } else {
                val path = Environment.getExternalStorageDirectory().absolutePath
                list.add(path)
            }

            // No readable folder means no scan is started, so the coroutine resumes false at once
            // and the stat records "no_paths".
            if (list.isEmpty()) {
                val duration = System.currentTimeMillis() - startTime
                Logger.warn("tag_music_search", "scanSdcard completed (no paths): ${duration}ms")
                
                val statEvent = MusicStatEvent(MusicStatEvent.Action.SCAN_SDCARD).apply {
                    costTime.set(duration)
                    result.set(CommonEventValue.Result.FAILED)
                    failReason.set("no_paths")
                }
                statEvent.send()
                cont.resume(false)
                return@suspendCancellableCoroutine
            }
            
            // isResumed and completedCount are shared by the scan listener and the cancellation
            // handler, so that only one of them reports and resumes.
            var isResumed = false
            var completedCount = 0
            val listener = object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(path: String?, uri: Uri?) {
                    // Counts one callback per path; with Music and Downloads both queued, the
                    // second callback finishes the scan.
                    completedCount++
                    if (completedCount >= list.size && !isResumed) {
                        isResumed = true
                        val duration = System.currentTimeMillis() - startTime
                        Logger.info("tag_music_search", "scanSdcard completed successfully: ${duration}ms, scanned ${list.size} paths")
                        
                        val statEvent = MusicStatEvent(MusicStatEvent.Action.SCAN_SDCARD).apply {
                            costTime.set(duration)
                            result.set(CommonEventValue.Result.SUCCESS)
                            extraInfo.set("scanned_paths:${list.size}")
                        }
                        statEvent.send()
                        
                        // Checked so that a continuation that has already been completed is not
                        // resumed a second time.
                        if (cont.isCompleted.not()) {
                            cont.resume(true)
                        }
                    }
                }
            }
            
            list.forEach {
                // Each folder is passed in its own scanFile call with a null MIME-type array, and
                // every call shares the one listener.
                MediaScannerConnection.scanFile(context, arrayOf(it), null, listener)
            }
            
            // Handle coroutine cancellation
            cont.invokeOnCancellation {
                // Records a "cancelled" stat only if the listener has not already reported
                // completion.
                if (!isResumed) {
                    isResumed = true
                    val duration = System.currentTimeMillis() - startTime
                    Logger.warn("tag_music_search", "scanSdcard cancelled: ${duration}ms")
                    
                    val statEvent = MusicStatEvent(MusicStatEvent.Action.SCAN_SDCARD).apply {
                        costTime.set(duration)
                        result.set(CommonEventValue.Result.FAILED)
                        failReason.set("cancelled")
                    }
                    statEvent.send()
                    
                    if (cont.isCompleted.not()) {
                        cont.resume(false)
                    }
                }
            }
        } catch (e: Exception) {
            // Covers exceptions thrown while choosing folders or starting scans; the exception's
            // class name becomes the fail reason.
            val duration = System.currentTimeMillis() - startTime
            Logger.error("tag_music_search", "scanSdcard failed: ${duration}ms", e)
            
            val statEvent = MusicStatEvent(MusicStatEvent.Action.SCAN_SDCARD).apply {
                costTime.set(duration)
                result.set(CommonEventValue.Result.FAILED)
                failReason.set(e.javaClass.simpleName)
            }
            statEvent.send()
            
            if (cont.isCompleted.not()) {
                cont.resume(false)
            }
        }
    }
}
