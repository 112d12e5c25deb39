/*
 * Lets the user pick images, videos or both through the system photo picker and turns each
 * returned content Uri into MediaData passed to onMediaPicked. Construction registers a
 * single-pick launcher, one multi-pick launcher per limit from 2 to 9, a crop observer and a
 * preview observer. Single picks pass scenario and GIF checks and may go on to cropping or
 * previewing, whose results come back through those observers. Multi picks are converted in
 * parallel, and GIFs the scenario forbids are dropped. Each Uri is copied into the cache on the IO
 * dispatcher, and results are delivered on the main dispatcher.
 */
package com.lanlatix.alrivio.imageselect.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.lanlatix.frame.util.FileUriUtil
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.imageselect.clip.ClipImageObserver
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewObserver
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.toast2.Toaster

class PickVisualMediaPicker(
    host: ImageSelectHost,
    cacheKey: String?,
    onMediaPicked: (List<MediaData>) -> Unit
) : BaseMediaPicker(host, cacheKey, onMediaPicked) {

    private lateinit var pickSingleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * After registration this holds the last launcher created, the one with limit 9. It serves as
     * the fallback for counts that have no launcher of their own.
     */
    private lateinit var curMaxSelectionLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Keys run from 2 to 9. Each value caps the picker at that many items.
     */
    private val launchersByMaxCount = mutableMapOf<Int, ActivityResultLauncher<PickVisualMediaRequest>>()
    private lateinit var clipImageObserver: ClipImageObserver
    private lateinit var selectPreviewObserver: SelectPreviewObserver

    init {
        registerMediaLaunchers()
        setupCropObserver()
        setupSelectPreviewObserver()
    }

    /**
     * For example, a maxCount of 5 gets the limit-5 launcher, while 12 or 0 falls back to the
     * limit-9 launcher.
     */
    private fun getLauncherForMaxCount(maxCount: Int): ActivityResultLauncher<PickVisualMediaRequest> {
        return launchersByMaxCount[maxCount] ?: curMaxSelectionLauncher
    }

    override fun selectImages() {
        launchVisualMediaPicker(ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    override fun selectVideos() {
        launchVisualMediaPicker(ActivityResultContracts.PickVisualMedia.VideoOnly)
    }

    override fun selectAll() {
        launchVisualMediaPicker(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
    }

    private fun launchVisualMediaPicker(type: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
        // When not started, nothing is launched and onMediaPicked is never called.
        if (!isStarted) return
        
        val request = PickVisualMediaRequest(type)
        // A count of 1 uses the single picker, whose result goes to handleSingleMediaResult. Every
        // other count uses a multi-pick launcher.
        if (maxCount == 1) {
            pickSingleMediaLauncher.launch(request)
        } else {
            getLauncherForMaxCount(maxCount).launch(request)
        }
    }

    /**
     * 打开裁剪页
     */
    private fun startClipImage(path: String) {
        // The output file is named by the current time in milliseconds inside the clip directory.
        // The result returns through onCropResult.
        clipImageObserver.startClip(
            inputPath = path,
            outputPath = File(FilePath.clipImagePath, "${System.currentTimeMillis()}.jpg").absolutePath,
            clipParam = clipParam ?: defaultClipParam()
        )
    }

    /**
     * 复制Uri指向的文件到缓存目录，返回缓存文件路径
     */
    private suspend fun copyUriToCache(context: Context, uri: Uri): String? {
        return withContext(Dispatcher.io) {
            // Only these four image MIME types get an extension. Videos, other types and a null
            // type produce a file with no extension.
            val extension = queryMimeType(context, uri).let { mimeType ->
                when (mimeType) {
                    "image/jpeg" -> ".jpg"
                    "image/png" -> ".png"
                    "image/webp" -> ".webp"
                    "image/gif" -> ".gif"
                    else -> ""
                }
            }
            
            try {
                // If the resolver returns no stream, the result is null without an exception.
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val cacheFile = File(
                        context.cacheDir, 
                        "${System.currentTimeMillis()}_${UUID.randomUUID()}$extension"
                    )
                    
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    FileOutputStream(cacheFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) break
                            outputStream.write(buffer, 0, read)
                        }
                    }
                    
                    cacheFile.absolutePath
                }
            } catch (e: Exception) {
                // Any failure while opening or copying is logged and gives null, so the MediaData
                // gets a null filePath.
                Logger.e(TAG, " copyUriToCache: ${e.message}")
                null
            }
        }
    }

    /**
     * 创建MediaData对象
     */
    private suspend fun createMediaData(
        context: Context,
        uri: Uri,
        realPath: String? = null,
        onResult: (MediaData) -> Unit
    ) {
        withContext(Dispatcher.io) {
            // A known path, such as a crop output, skips the copy. Otherwise the content is copied
            // into the cache.
            val path = realPath ?: copyUriToCache(context, uri)
            
            // 创建媒体数据对象
            val mediaData = MediaData(
                uri = uri,
                filePath = path,
                mediaType = queryMediaType(context, uri),
                source = source
            )
            
            // 如果是GIF，保存原始路径
            if (mediaData.isGif) {
                // For GIFs, extraInfo holds the MediaStore DATA column, which is null when the
                // query finds no row.
                mediaData.extraInfo = queryDataPath(context, uri)
            }
            
            // 在主线程返回结果
            withContext(Dispatcher.main) { onResult(mediaData) }
        }
    }

    /**
     * 批量创建MediaData对象列表
     */
    private fun createMediaDataList(context: Context, uris: List<Uri>, onResult: (List<MediaData>) -> Unit) {
        // Each Uri is converted in its own async. awaitAll returns the results in the same order
        // as the input Uris.
        viewLifecycleOwner.lifecycleScope.launch(Dispatcher.io) {
           uris.map { uri ->
                async {
                    // Bridges the callback form of createMediaData to a value the async can await.
                    // The callback runs after the hop to the main dispatcher.
                    val mediaDataDeferred = CompletableDeferred<MediaData>()
                    createMediaData(context, uri) { mediaData ->
                        mediaDataDeferred.complete(mediaData)
                    }
                    mediaDataDeferred.await()
                }
            }.awaitAll().toList().let {
                withContext(Dispatcher.main) {
                    onResult(it)
                }
            }
        }
    }

    /**
     * 从图库里拿到真实路径
     */
    private fun queryDataPath(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor or an empty cursor makes the method return null.
        context.contentResolver.query(uri, projection, null, null, null)?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return it.getString(columnIndex)
            }
        }
        return null
    }

    /**
     * 通过uri获取文件类型
     */
    private fun queryMediaType(context: Context, uri: Uri): MediaType {
        // Matches exact MIME strings only. Anything else, including null or a video type not
        // listed here, maps to ALL.
        return when (queryMimeType(context, uri)) {
            "image/bmp",
            "image/jpg",
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/gif" -> MediaType.IMAGE

            "video/mkv",
            "video/flv",
            "video/avi",
            "video/wmv",
            "video/mp4",
            "video/mov" -> MediaType.VIDEO
            else -> MediaType.ALL
        }
    }

    /**
     * 通过uri获取文件类型
     */
    private fun queryMimeType(context: Context, uri: Uri): String? {
        return context.contentResolver.getType(uri)
    }

    /**
     * 通过File获取Uri
     */
    private fun getUriFromFile(context: Context, path: String): Uri? {
        val file = File(path)
        return try {
            // Exceptions are caught and give null. The crop and preview handlers treat a null Uri
            // as having no usable file.
            FileUriUtil.getUri(context, file)
        } catch (e: Exception) {
            Logger.e(TAG, " getUriFromFile: ${e.message}")
            null
        }
    }

    /**
     * 处理多选媒体结果
     */
    private fun handleMultipleMediaResult(uris: List<Uri>) {
        // The multi-picker returns an empty list when the user cancels.
        if (uris.isEmpty()) {
            onMediaPicked(emptyList())
        } else {
            createMediaDataList(context, uris) { mediaDataList ->
                // 检查场景是否支持: GIFs the scenario does not allow are left out, each with a tip.
                onMediaPicked(mediaDataList.filter {
                    // One toast is shown for each rejected GIF, so three rejected GIFs show three
                    // toasts. The filtered list can end up empty.
                    if (it.isGif && !MediaPicker.canUseScenario(scenario)) {
                        Toaster.toastText(MediaPicker.getScenarioTip(scenario))
                        return@filter false
                    }
                    return@filter true
                })
            }
        }
    }

    /**
     * 处理单个媒体结果
     */
    private fun handleSingleMediaResult(uri: Uri?) {
        // A null Uri means the picker was dismissed without a selection.
        if (uri == null) {
            onMediaPicked(emptyList())
            return
        }

        // The order of these checks matters. A GIF is reported directly only when its scenario
        // allows it, the scenario is not PROFILE_PAGE_BG, and isMultiSelect is true. Still images
        // go to cropping only when clipParam is set.
        processSingleMediaData(context, uri, null) { mediaData ->
            // 检查场景是否支持
            if (mediaData.isGif && !MediaPicker.canUseScenario(scenario)) {
                onMediaPicked(emptyList())
                Toaster.toastText(MediaPicker.getScenarioTip(scenario))
                return@processSingleMediaData
            }
            if (mediaData.isGif && scenario == MediaPickerScenario.PROFILE_PAGE_BG) {
                showSelectPreview(mediaData)
                return@processSingleMediaData
            }

            // 对于GIF如果不支持多选，直接返回
            if (mediaData.isGif && !isMultiSelect) {
                onMediaPicked(emptyList())
                Toaster.toastText(MediaPicker.getScenarioTip(scenario))
                return@processSingleMediaData
            }

            // 检查是否需要裁剪
            if (clipParam != null && !mediaData.isGif && !mediaData.isVideo) {
                // If the copy failed and filePath is null, an empty selection is reported.
                val path = mediaData.filePath
                if (path == null) {
                    Toaster.toastResource(R.string.image_select_error)
                    onMediaPicked(emptyList())
                    return@processSingleMediaData
                }
                // No result is reported here. onMediaPicked is called later from onCropResult.
                startClipImage(path)
            } else {
                onMediaPicked(listOf(mediaData))
            }
        }
    }

    private fun showSelectPreview(mediaData: MediaData?) {
        mediaData ?: return
        // The last argument tells the preview whether this is a single selection. The outcome
        // arrives in onPreviewResult.
        selectPreviewObserver.startPreview(
            mediaData.filePath,
            mediaData.uri.toString(),
            source,
            scenario.type,
            maxCount == 1,
        )
    }

    /**
     * 处理单个媒体数据
     */
    fun processSingleMediaData(
        context: Context,
        uri: Uri,
        realPath: String?,
        onResult: (MediaData) -> Unit
    ) {
        // Uses the view lifecycle scope, so the work is cancelled if that lifecycle is destroyed,
        // and onResult may then never run.
        viewLifecycleOwner.lifecycleScope.launch {
            createMediaData(context, uri, realPath, onResult)
        }
    }

    private fun registerMediaLaunchers() {
        // 注册单选启动器
        pickSingleMediaLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            handleSingleMediaResult(uri)
        }

        // 注册多选启动器
        for (i in 2..9) {
            // Eight launchers are registered, one per limit. All of them share
            // handleMultipleMediaResult.
            launchersByMaxCount[i] =
                activityResultCaller.registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(i)
                ) { uris: List<Uri> ->
                    handleMultipleMediaResult(uris)
                }.also {
                    curMaxSelectionLauncher = it
                }
        }
    }

    private fun setupCropObserver() {
        // The registry key is derived from resolvedCacheKey with a clip suffix.
        clipImageObserver = object : ClipImageObserver(
            activityResultRegistry,
            "${resolvedCacheKey}_clip_image"
        ) {
            override fun onCropResult(resultCode: Int, inputPath: String, outputPath: String) {
                // On cancellation nothing is reported to onMediaPicked. Any other result code
                // continues.
                if (resultCode == Activity.RESULT_CANCELED) return

                // Passing outputPath as realPath means the cropped file is used in place and not
                // copied again.
                getUriFromFile(context, outputPath)?.let { outputUri ->
                    processSingleMediaData(context, outputUri, outputPath) { mediaData ->
                        onMediaPicked(listOf(mediaData))
                    }
                } ?: run {
                    Toaster.toastResource(R.string.image_select_error)
                    onMediaPicked(emptyList())
                }
            }
        }
        // Added as a lifecycle observer so it can respond to the owner's lifecycle events.
        lifecycleOwner.lifecycle.addObserver(clipImageObserver)
    }

    private fun setupSelectPreviewObserver() {
        selectPreviewObserver = object : SelectPreviewObserver(activityResultRegistry) {
            override fun onPreviewResult(source: String, resultCode: Int, path: String?, uri: String?, jsonParam: String?) {
                // A result is reported only when it is OK, the picker is in single mode and a path
                // is present. Otherwise the callback returns silently.
                if (resultCode != Activity.RESULT_OK) return
                if (maxCount != 1) return
                path ?: return
                val fileUri = getUriFromFile(context, path)
                // The original Uri string is used only to look up the MIME type. The MediaData's
                // uri is the file Uri built from path.
                val cmInternal = Uri.parse(uri)
                val mediaData = MediaData(
                    uri = fileUri,
                    filePath = path,
                    mediaType = queryMediaType(context, cmInternal),
                    source = source
                ).apply { extraInfo = jsonParam }
                // extraInfo carries the preview's jsonParam instead of the GIF data path.
                onMediaPicked(listOf(mediaData))
            }
        }
        lifecycleOwner.lifecycle.addObserver(selectPreviewObserver)
    }

    companion object {
        private const val TAG = "PickVisualMediaPicker"
    }
}
