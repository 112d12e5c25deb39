/*
 * Picks images, videos or both through an ImageSelectLauncher and hands the results to
 * onMediaPicked as MediaData. Construction creates the launcher with the host's result registry
 * and cache key and adds it as an observer of the host lifecycle. Each select call then launches
 * it with the base picker's current settings. The result callback turns the launcher's output into
 * a list of MediaData and filters out GIFs that the scenario or single-select mode does not allow.
 * A cancelled pick, a failed pick, an empty pick or a fully filtered pick all still call
 * onMediaPicked, with an empty list.
 */
package com.lanlatix.alrivio.imageselect.util

import android.app.Activity
import android.net.Uri
import com.lanlatix.alrivio.imageselect.ImageSelectLauncher
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import app.toast2.Toaster

class ImageSelectPicker(
    host: ImageSelectHost,
    cacheKey: String?,
    onMediaPicked: (List<MediaData>) -> Unit
) : BaseMediaPicker(host, cacheKey, onMediaPicked) {

    /**
     * This is assigned in init, so it is set before any launchPicker call.
     */
    private lateinit var selectImageLifecycleObserver: ImageSelectLauncher

    init {
        registerLifecycleObserver()
    }

    override fun selectImages() {
        launchPicker(MediaType.IMAGE)
    }

    override fun selectVideos() {
        launchPicker(MediaType.VIDEO)
    }

    override fun selectAll() {
        launchPicker(MediaType.ALL)
    }

    private fun launchPicker(mediaType: MediaType) {
        // When the base picker is not started, the request is dropped and no callback is made.
        if (!isStarted) return
        selectImageLifecycleObserver.launch(
            source,
            clipParam,
            mediaType,
            isMultiSelect,
            scenario,
            maxCount
        )
    }

    private fun deliverSingle(media: MediaData) {
        // A GIF is refused if the scenario forbids it. It is also refused in single-select mode,
        // even when the scenario allows it. Either way the caller gets an empty list and a tip.
        if (media.isGif && !MediaPicker.canUseScenario(scenario)) {
            onMediaPicked(emptyList())
            Toaster.toastText(MediaPicker.getScenarioTip(scenario))
            return
        }
        // 强制单选不允许选gif
        if (media.isGif && !isMultiSelect) {
            onMediaPicked(emptyList())
            Toaster.toastText(MediaPicker.getScenarioTip(scenario))
            return
        }
        onMediaPicked(listOf(media))
    }

    private fun registerLifecycleObserver() {
        selectImageLifecycleObserver = object : ImageSelectLauncher(activityResultRegistry, resolvedCacheKey) {
            override fun onImagesSelected(
                source: String,
                resultCode: Int,
                filePath: String?,
                uri: String?,
                extraInfo: String?,
                mediaType: MediaType,
                imageInfoList: List<ImageInfo>?
            ) {
                // Any result other than RESULT_OK, including a cancel, reports an empty list.
                if (resultCode != Activity.RESULT_OK) {
                    onMediaPicked(emptyList())
                    return
                }

                // A non-empty image list takes priority, so the uri and filePath arguments are
                // ignored in that case.
                if (!imageInfoList.isNullOrEmpty()) {
                    val result = imageInfoList.map {
                        MediaData(Uri.parse(it.uri), it.filePath, mediaType, source).apply {
                            this.extraInfo = extraInfo
                        }
                    }
                    // Every dropped GIF shows its own toast, and if all items are dropped, an
                    // empty list is still delivered.
                    onMediaPicked(result.filter {
                        if (it.isGif && !MediaPicker.canUseScenario(scenario)) {
                            Toaster.toastText(MediaPicker.getScenarioTip(scenario))
                            return@filter false
                        }
                        if (it.isGif && !isMultiSelect) {
                            Toaster.toastText(MediaPicker.getScenarioTip(scenario))
                            return@filter false
                        }
                        return@filter true
                    })
                    return
                }

                // A single uri is used only when the list is null or empty.
                if (uri != null) {
                    deliverSingle(MediaData(Uri.parse(uri), filePath, mediaType, source).apply {
                        this.extraInfo = extraInfo
                    })
                    return
                }

                onMediaPicked(emptyList())
            }
        }
        lifecycleOwner.lifecycle.addObserver(selectImageLifecycleObserver)
    }
}
