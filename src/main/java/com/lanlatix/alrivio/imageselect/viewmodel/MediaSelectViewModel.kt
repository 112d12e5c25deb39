/*
 * Scans the device's external MediaStore Files table for images, videos or both, groups the rows
 * into folder lists, and publishes them as FolderInfo entries. load runs in the view model scope
 * and awaits loadImages and/or loadVideos, which each query on the IO dispatcher and return a map
 * from folder name to items. It merges those maps and passes them to sortFolders. sortFolders
 * builds, orders and filters the shared folders list, then emits its first entry through
 * foldersLiveData. selectFolder later emits whichever folder the caller picks.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import folder.FolderInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.view.ResourceUtils
import java.io.File

class MediaSelectViewModel : BaseViewModel() {

    /**
     * Filled by sortFolders and read directly by callers, while foldersLiveData carries only the
     * current folder.
     */
    val folders = ArrayList<FolderInfo>()
    /**
     * Typed as read-only LiveData; within this class, values reach it only through emitDefault.
     */
    val foldersLiveData: LiveData<FolderInfo> = MutableLiveData()
    /**
     * Map key for the single video folder, resolved once when the view model is created.
     */
    private var videoTitle = ResourceUtils.getString(R.string.video_select_video)

    fun load(mediaType: MediaType, showGif: Boolean) {
        scope.launch {
            val folderMap = HashMap<String, ArrayList<MediaInfo>>()
            when (mediaType) {
                MediaType.IMAGE -> {
                    folderMap.putAll(loadImages())
                }
                MediaType.VIDEO -> {
                    folderMap.putAll(loadVideos())
                }
                MediaType.ALL -> {
                    // putAll overwrites on equal keys, so an image folder whose name equals
                    // videoTitle is replaced by the video list.
                    folderMap.putAll(loadImages())
                    folderMap.putAll(loadVideos())
                }
            }
            // The "all" folder is only shown when images are part of the selection
            sortFolders(folderMap, showAll = mediaType != MediaType.VIDEO, showGif = showGif)
        }
    }

    private suspend fun loadImages(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io()) {
        val folderMap = HashMap<String, ArrayList<MediaInfo>>()
        var cursor: Cursor? = null
        try {
            Logger.i(TAG, "loadImages, start")
            // Matches MediaStore's image media type; loadVideos uses the video type the same way.
            val types = arrayListOf("1")
            // A null projection returns every column, ordered by modification date ascending;
            // sortFolders reverses this later.
            cursor = AppUtil.getContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                types.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            // A null cursor yields an empty map, and the finally block still runs.
            if (cursor == null) {
                Logger.e(TAG, "loadImages, cursor == null")
                return@withContext folderMap
            }
            val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            while (cursor.moveToNext()) {
                cursor.getInt(idIndex)
                val path = cursor.getString(dataIndex)
                if (path.isNullOrEmpty()) continue
                // Rows whose path cannot be turned into a URI string are dropped along with empty
                // paths.
                val uri = FileUriUtil.fromFile(AppUtil.getContext(), File(path))?.toString()
                if (uri.isNullOrEmpty()) continue
                val time = cursor.getLong(dateIndex)
                val file = File(path)
                val info = ImageInfo(path, uri, time)
                val parentFile = file.parentFile
                // Grouping uses only the parent directory's name, so /a/Camera and /b/Camera share
                // one "Camera" list; a path with no parent goes under "/".
                val folderName = parentFile?.name ?: "/"
                // Appends to the existing list, or creates one when this is the folder's first
                // item.
                folderMap[folderName]?.add(info) ?: run {
                    folderMap[folderName] = arrayListOf(info)
                }
            }
            Logger.i(TAG, "loadImages, end")
        } catch (e: Exception) {
            Logger.e(TAG, "loadImages e:$e")
        } finally {
            IoUtil.closeQuietly(cursor)
        }
        return@withContext folderMap
    }

    private suspend fun loadVideos(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io()) {
        val folderMap = HashMap<String, ArrayList<MediaInfo>>()
        var cursor: Cursor? = null
        try {
            Logger.i(TAG, "loadVideos, start")
            val types = arrayListOf("3")
            cursor = AppUtil.getContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                types.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            if (cursor == null) {
                Logger.e(TAG, "loadVideos, cursor == null")
                return@withContext folderMap
            }
            val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
            val videoList = ArrayList<MediaInfo>()
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataIndex)
                if (path.isNullOrEmpty()) continue
                val uri = FileUriUtil.fromFile(AppUtil.getContext(), File(path))?.toString()
                if (uri.isNullOrEmpty()) continue
                cursor.getInt(idIndex)
                val time = cursor.getLong(dateIndex)
                val duration = cursor.getInt(durationIndex)
                val size = cursor.getLong(sizeIndex)
                videoList.add(VideoInfo(path, uri, time, duration, size))
            }
            // All videos are grouped into a single folder
            folderMap[videoTitle] = videoList
            Logger.i(TAG, "loadVideos, end")
        } catch (e: Exception) {
            Logger.e(TAG, "loadVideos e:$e")
        } finally {
            IoUtil.closeQuietly(cursor)
        }
        return@withContext folderMap
    }

    fun selectFolder(folderInfo: FolderInfo) {
        emitDefault(foldersLiveData, folderInfo)
    }

    private suspend fun sortFolders(folderMap: Map<String, ArrayList<MediaInfo>>, showAll: Boolean, showGif: Boolean) {
        withContext(Dispatcher.io()) {
            val folderItr = folderMap.iterator()
            // Aggregate folder whose count starts at 0 and whose cover is set after every group
            // has been added.
            val allFolder = FolderInfo(
                arrayListOf(),
                "",
                ResourceUtils.getString(R.string.imageselect_all_photos),
                0,
                mediaType = MediaType.ALL
            )
            while (folderItr.hasNext()) {
                val entry = folderItr.next()
                val images = entry.value
                // Empty groups produce no FolderInfo and add nothing to the aggregate.
                if (images.isEmpty()) continue
                if (images.size > 1) {
                    // Newest first by lastUpdateTime, so images[0] becomes the folder's cover
                    // path.
                    images.sortWith { o1, o2 -> compareValues(o2.lastUpdateTime, o1.lastUpdateTime) }
                }
                val firstInfo = images[0]
                val folderInfo = FolderInfo(
                    images,
                    images[0].filePath,
                    entry.key,
                    images.size,
                    mediaType = if (firstInfo is VideoInfo) MediaType.VIDEO else MediaType.IMAGE
                )
                // The aggregate list is a concatenation in HashMap iteration order and is not
                // re-sorted, so its cover is the newest item of whichever group is iterated first.
                allFolder.images.addAll(images)
                allFolder.count += folderInfo.count
                folders.add(folderInfo)
            }
            val firstInfo = allFolder.images.getOrNull(0)
            allFolder.coverPath = firstInfo?.filePath

            // The aggregate is always built, but it is only added to folders when showAll is true.
            if (showAll) {
                folders.add(0, allFolder)
            }
            if (folders.size > 1) {
                // Descending by count. The aggregate's count is the sum of all groups, so it is at
                // least as large as any single group. With groups of 5 and 3, the order is [all 8,
                // 5, 3]. With a single group of 4 the counts tie at 4; the stable sort then keeps
                // the aggregate at index 0, where it was inserted.
                folders.sortWith { o1, o2 -> compareValues(o2.count, o1.count) }
            }

            val folderSize = folders.size
            // Removal runs after counts and covers are set, so those values still include GIF
            // items. Each folder's list is filtered separately, including the aggregate's own
            // copy.
            if (!showGif) {
                for (i in 0 until folderSize) {
                    // Both branches remove the same items: removeIf on this version, an explicit
                    // iterator removal on others.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        folders.getOrNull(i)?.images?.removeIf { it.filePath.isGif() }
                    } else {
                        val itr = folders.getOrNull(i)?.images?.iterator()
                        while (itr?.hasNext() == true) {
                            itr.next().apply {
                                if (filePath.isGif()) {
                                    itr.remove()
                                }
                            }
                        }
                    }
                }
            }
            if (folders.isNotEmpty()) {
                // This is the aggregate folder when it is shown, and otherwise the group with the
                // most items.
                emitDefault(foldersLiveData, folders[0])
            }
        }
    }

    companion object {
        private const val TAG = "tag_image_select_load"
    }
}
