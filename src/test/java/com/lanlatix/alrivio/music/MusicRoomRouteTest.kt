/*
 * Opens the room music sheet by route and checks that its add page lists the device's songs. A
 * shadow media scanner reports each requested path as scanned at once. A test content provider
 * stands in for the device audio table with three rows. Three tests are crossed: length, file type
 * and whether the file exists. The test then shows the sheet, clicks add, and loops the main
 * looper until the asynchronous load fills the list. The list is then laid out so its first row
 * can be read.
 */
package com.lanlatix.alrivio.music

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.music.binding.MusicItemBinding
import app.music.binding.MusicSearchTabBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.music.databinding.FragmentLocalMusicBinding
import com.lanlatix.alrivio.music.manager.MusicManager
import com.lanlatix.alrivio.music.manager.getMusicManager
import com.lanlatix.frame.router.Router
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The shadow replaces MediaScannerConnection.scanFile for every call in this test class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MusicRoomRouteTest.DeviceScanner::class])
class MusicRoomRouteTest {

    /** The device's media scanner: it has indexed each folder it is asked to scan. */
    @Implements(MediaScannerConnection::class)
    class DeviceScanner {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                // Completes every path synchronously with a null uri, so anything waiting on the
                // scan continues at once.
                paths.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }

    /** The device's audio table: a song, a clip of one second and a file of another type. */
    class DeviceSongs : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Other URIs, such as album lookups, get an empty cursor with a single _ID column.
            if (uri != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) return MatrixCursor(arrayOf(MediaStore.Audio.Albums._ID))
            val dir = RuntimeEnvironment.getApplication().cacheDir
            return MatrixCursor(arrayOf("_id", "album_id", "album", "artist", "duration", "title", MediaStore.Audio.Media.DATA)).apply {
                // Durations are in milliseconds. 180000 (3 minutes) passes the length check, 900
                // falls under one second and the .m4a row differs in type, so only this row should
                // be listed.
                addRow(arrayOf(1L, 5L, "Album", "Singer", 180_000, "Night Song", File(dir, "night.mp3").path))
                addRow(arrayOf(2L, 5L, "Album", "Singer", 900, "Ring", File(dir, "ring.mp3").path))
                addRow(arrayOf(3L, 5L, "Album", "Singer", 200_000, "Voice memo", File(dir, "memo.m4a").path))
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun `the room music route opens the sheet, and its add page lists the device's songs`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's one music manager keeps the songs other tests loaded (a server song may share a device song's id).
        (getMusicManager() as MusicManager).musicItemMap.clear()
        // Grants the Android 13 audio permission, so a permission check before reading the audio
        // table succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Creates the files so every path in the cursor points to a file that exists.
        listOf("night.mp3", "ring.mp3", "memo.m4a").forEach { File(app.cacheDir, it).writeText("audio") }
        // Registered under MediaStore.AUTHORITY, so resolver queries for MediaStore URIs reach
        // DeviceSongs.
        Robolectric.buildContentProvider(DeviceSongs::class.java).create(MediaStore.AUTHORITY)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // MusicViewLayer opens the room's music sheet so.
        val sheet = Router.findFragment("/music/room") as BaseDialogFragment
        sheet.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = MusicSearchTabBinding.bind(sheet.requireView())
        // The sheet has two tabs.
        assertEquals(2, binding.tabLayout.tabCount)

        binding.addBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add page opens as a child dialog fragment of the sheet.
        val page = sheet.childFragmentManager.fragments.first { it is BaseDialogFragment }
        val list = FragmentLocalMusicBinding.bind(page.requireView()).musicList
        // The manager reads the device on its own threads: run the main looper until the list came.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only the song of more than a second in a known audio type is listed.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Night Song", MusicItemBinding.bind(row).musicName.text.toString())
    }
}
