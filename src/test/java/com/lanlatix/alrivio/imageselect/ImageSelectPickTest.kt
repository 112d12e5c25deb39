/*
 * Walks a pick from MediaPicker through the album and its preview back to the caller under
 * Robolectric. A stub ContentProvider, registered under the media store authority, answers the
 * album's query with one image whose path it reads from the companion's photo field, so that file
 * must be written first. Robolectric does not deliver activity results on its own, so each result
 * is handed back by hand: first the preview's result to the album, then the album's to the caller,
 * whose picker callback receives the picked uris. DebugPrefs.backupMediaPicker is switched on for
 * the walk and off at its end.
 */
package com.lanlatix.alrivio.imageselect

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity
import com.lanlatix.alrivio.imageselect.util.MediaData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageSelectPickTest {

    /** The device's media store: one image row, in a "Camera" folder. */
    class MediaRows : ContentProvider() {
        override fun onCreate() = true
        /**
         * A query whose first selection argument is not "1" gets an empty cursor with the same
         * three columns.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED)).apply {
                // The row holds id 1, the photo's absolute path and a modified time of 1000.
                if (a?.firstOrNull() == "1") addRow(arrayOf<Any>(1, photo.absolutePath, 1000L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun theAlbumListsTheMediaStoreImagesAndAPickReturnsItsUri() {
        val app = RuntimeEnvironment.getApplication()
        photo = File(app.cacheDir, "Camera/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        // Routes content resolver queries for MediaStore.AUTHORITY to MediaRows.
        Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        DebugPrefs.backupMediaPicker = true

        // The caller is only created when the picker is built, and is started afterwards. AndroidX
        // requires any registerForActivityResult call before the STARTED state, should the picker
        // make one.
        val callerCtl = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        var picked: List<MediaData>? = null
        val picker = MediaPicker(callerCtl.get()) { picked = it }
        val caller = callerCtl.start().resume().get()
        picker.selectImages()
        val albumIntent = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(ImageSelectActivity::class.java.name, albumIntent.component?.className)

        val album = Robolectric.buildActivity(ImageSelectActivity::class.java, albumIntent).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.rv_media_list)
        // The list may fill over several main looper passes, so the looper is idled in a loop
        // until three items show or five seconds pass.
        val deadline = System.nanoTime() + 5_000_000_000L
        while ((list.adapter?.itemCount ?: 0) < 3 && System.nanoTime() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // The "take photo" tile, the image, the spacer row.
        assertEquals(3, list.adapter!!.itemCount)
        // Measuring and laying out creates the child views, so the image at adapter position 1 has
        // a view to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val image = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildAdapterPosition(it) == 1 }
        image.performClick()

        val previewIntent = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(SelectPreviewActivity::class.java.name, previewIntent.component?.className)
        val preview = Robolectric.buildActivity(SelectPreviewActivity::class.java, previewIntent).setup().get()
        preview.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // Given the preview's confirm result, the album must finish with RESULT_OK, as the next
        // check requires.
        shadowOf(album).receiveResult(previewIntent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)

        shadowOf(caller).receiveResult(albumIntent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Uri.fromFile(photo)), picked?.map { it.uri })
        DebugPrefs.backupMediaPicker = false
    }

    companion object {
        /**
         * Set before the provider is queried; the provider instance that Robolectric creates reads
         * the path from here.
         */
        lateinit var photo: File
    }
}
