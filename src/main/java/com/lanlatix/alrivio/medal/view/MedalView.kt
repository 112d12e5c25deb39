/*
 * Shows a medal as a static image, a looping SVGA animation or a muted mp4 VAP animation, and
 * chooses among them by the suffix of the resource URL. setMedal stores its inputs, removes every
 * child, and then either shows the image or starts an animated path. Each animated path shows the
 * fallback image first, downloads the resource on the IO dispatcher, and on the UI dispatcher
 * swaps the image for the animation only if canPlay still holds. Child views are created lazily
 * and found again by id. Attaching to a window replays the stored inputs through refresh, and
 * detaching stops playback.
 */
package com.lanlatix.alrivio.medal.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.Mp4BoxTypeDetector
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.medal.R
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import app.download.TaskListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import app.download.types.MedalResType
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import scale.ScaleTypes
import widget.MedalWidget
import java.io.File
import kotlin.coroutines.resume

class MedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MedalWidget {

    companion object

    /**
     * The last inputs given to setMedal, kept so refresh and onAttachedToWindow can rebuild the
     * same medal.
     */
    private var imageUrl: String = ""
    private var resourceUrl: String? = null
    private var grayscale: Boolean = false

    /**
     * Optional; when set, it can veto playback in canPlay and skip the reload in
     * onAttachedToWindow.
     */
    private var viewConfig: MedalWidget.MedalViewConfig? = null

    override fun refresh() {
        // Always passes autoPlay true, whatever the original call used.
        setMedal(imageUrl, resourceUrl, grayscale, true)
    }

    /**
     * If a file already exists at the path derived from the URL, successCallback runs at once on
     * the caller's thread and no task is queued. Otherwise a high-priority task is queued and the
     * callbacks fire later from the task listener.
     */
    fun downloadFile(url: String, successCallback: ((WeFile) -> Unit)?, errorCallback: ((DownloadError) -> Unit)?) {
        val filePath = toFilePath(url)
        val weFile = storageService.fileManager.getFile(filePath)
        if (weFile.exists()) {
            successCallback?.invoke(weFile)
            return
        } else {
            val medalWebpResType = MedalResType()
            val downloadTask = Task(
                TextUtil.taskId(url),
                url,
                filePath,
                TaskPriority.toValue(TaskPriority.HIGH),
                medalWebpResType
            )
            // The listener hands over the WeFile looked up above, whose path is the same path the
            // task was given.
            downloadTask.listeners.add(DownloadCallback(successCallback, weFile, errorCallback))
            App.instance.downloadService.addTask(downloadTask)
        }
    }

    /**
     * Suspends until one of the download callbacks runs. The isActive checks keep a cancelled
     * continuation from being resumed.
     */
    suspend fun download(url: String): Resource<WeFile> = suspendCancellableCoroutine { continuation ->
        downloadFile(url, {
            if (continuation.isActive) {
                continuation.resume(Resource.Success(it))
            }
        }, {
            if (continuation.isActive) {
                continuation.resume(Resource.Failure(it))
            }
        })
    }

    /**
     * Get-or-create: after removeAllViews in setMedal, the first call builds a fresh view that
     * fills this layout, centred.
     */
    private fun imageView(): NetworkImageView {
        var imageView = findViewById<NetworkImageView>(R.id.medal_view_image)
        if (imageView != null) {
            return imageView
        }
        imageView = NetworkImageView(context)
        imageView.id = R.id.medal_view_image
        imageView.hierarchy.setActualImageScaleType(ScaleTypes.FIT_CENTER)
        // The view is added before its layoutParams are read, because only then are they
        // FrameLayout.LayoutParams.
        addView(imageView)
        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            imageView.layoutParams = this
        }
        return imageView
    }

    private fun svgaView(): WenextSvgaView {
        var svgaView = findViewById<WenextSvgaView>(R.id.medal_view_svga)
        if (svgaView != null) {
            return svgaView
        }
        svgaView = WenextSvgaView(context)
        svgaView.scaleType = ImageView.ScaleType.FIT_CENTER
        svgaView.id = R.id.medal_view_svga
        addView(svgaView)
        (svgaView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            svgaView.layoutParams = this
        }
        return svgaView
    }

    /**
     * The animation view is muted and set to loop Integer.MAX_VALUE times.
     */
    private fun vapView(): AnimView {
        var vapView = findViewById<AnimView>(R.id.medal_view_vap)
        if (vapView != null) {
            return vapView
        }
        vapView = AnimView(context)
        vapView.id = R.id.medal_view_vap
        vapView.setMute(true)
        vapView.setLoop(Integer.MAX_VALUE)
        vapView.setScaleType(ScaleType.FIT_CENTER)
        addView(vapView)
        (vapView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            vapView.layoutParams = this
        }
        return vapView
    }

    private fun canPlay(): Boolean {
        val viewConfig = viewConfig
        // Being attached is always required; a config can only add a further veto.
        return if (viewConfig != null) isAttachedToWindow && viewConfig.canPlay(this) else isAttachedToWindow
    }

    private fun showImage(imageUrl: String, grayScale: Boolean) {
        imageView().apply {
            setImageUrl(imageUrl)
            if (grayScale) {
                val grayScaleMatrix = ColorMatrix()
                // Saturation 0 turns the image grey.
                grayScaleMatrix.setSaturation(0f)
                colorFilter = ColorMatrixColorFilter(grayScaleMatrix)
            } else {
                // Cleared explicitly so a reused view keeps no earlier grey filter.
                colorFilter = null
            }
        }
    }

    private fun setSvgaView(imageUrl: String, svgaUrl: String, autoPlay: Boolean) {
        val imageView = imageView()
        // The static image stays visible as a placeholder until the animation can replace it, or
        // for good if the download fails.
        imageView.setImageUrl(imageUrl)
        // This scope is not tied to the view's lifecycle, so the canPlay checks after the download
        // keep a detached or vetoed view from starting playback.
        CoroutineScope(Dispatcher.ui()).launch {
            val downloadRlt = withContext(Dispatcher.io()) {
                download(svgaUrl)
            }
            if (!canPlay()) {
                return@launch
            }
            if (downloadRlt is Resource.Success) {
                val svgaPath = downloadRlt.value.use()
                // A null or empty path ends the work and leaves the placeholder in place.
                if (svgaPath.isNullOrEmpty()) {
                    return@launch
                }
                // With autoPlay false the image stays and no SVGA view is created.
                if (canPlay() && autoPlay) {
                    imageView.hide()
                    svgaView().setFile(File(svgaPath))
                }
            }
        }
    }

    private fun setVapView(imageUrl: String, vapUrl: String, autoPlay: Boolean) {
        val imageView = imageView()
        imageView.setImageUrl(imageUrl)
        CoroutineScope(Dispatcher.ui()).launch {
            val downloadRlt = withContext(Dispatcher.io()) {
                download(vapUrl)
            }
            // Unlike the SVGA path, a failed download returns here before canPlay is checked.
            if (downloadRlt !is Resource.Success) {
                return@launch
            }
            val path = downloadRlt.value.use()
            if (path.isNullOrEmpty()) {
                return@launch
            }
            // The file's MP4 box type is checked off the UI thread; an mp4 that is not VAP keeps
            // the static image.
            val isVapVideo = withContext(Dispatcher.io()) {
                Mp4BoxTypeDetector.isType(path, Mp4BoxType.VAP)
            }
            if (!canPlay()) {
                return@launch
            }
            if (isVapVideo && autoPlay) {
                imageView.hide()
                vapView().startPlay(File(path))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewConfig = viewConfig
        // A config whose shouldReload returns false keeps the current children and starts no new
        // download.
        if (viewConfig == null || viewConfig.shouldReload()) {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback stops whenever the view leaves the window, so animations do not run off screen.
        stopPlay()
    }

    /**
     * Adapts the download service's TaskListener to the optional lambdas; errors are also logged.
     */
    private class DownloadCallback(
        private val successCallback: ((WeFile) -> Unit)?,
        private val file: WeFile,
        private val errorCallback: ((DownloadError) -> Unit)?
    ) : TaskListener {
        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            successCallback?.invoke(file)
        }

        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            errorCallback?.invoke(error)
            Logger.e("MedalView", "addDownloadTask, task:$task, error:$error")
        }
    }

    override fun setMedal(img: String, resourceUrl: String?, grayscale: Boolean, autoPlay: Boolean) {
        this.imageUrl = img
        this.resourceUrl = resourceUrl
        this.grayscale = grayscale

        removeAllViews()
        // Grayscale takes precedence: the plain image is shown grey even when a resourceUrl is
        // given. For example, "a.svga" with grayscale false goes to setSvgaView, but with
        // grayscale true it shows img grey.
        if (grayscale) {
            showImage(img, true)
        } else if (resourceUrl.isNullOrEmpty()) {
            showImage(img, false)
        } else {
            when {
                // The suffix checks are case-sensitive and need no dot. A webp resource is shown
                // in place of img, and an unknown suffix falls back to img.
                resourceUrl.endsWith("webp") -> {
                    showImage(resourceUrl, false)
                }
                resourceUrl.endsWith("svga") -> {
                    setSvgaView(img, resourceUrl, autoPlay)
                }
                resourceUrl.endsWith("mp4") -> {
                    setVapView(img, resourceUrl, autoPlay)
                }
                else -> {
                    showImage(img, false)
                }
            }
        }
    }

    override fun setMedalViewConfig(medalViewConfig: MedalWidget.MedalViewConfig) {
        this.viewConfig = medalViewConfig
    }

    override fun stopPlay() {
        // The SVGA view is stopped and hidden but kept as a child.
        findViewById<WenextSvgaView>(R.id.medal_view_svga)?.apply {
            stopAnimation(true)
            hide()
        }
        // animView stop play
        findViewById<AnimView>(R.id.medal_view_vap)?.apply {
            // The VAP view is stopped and removed, so the next vapView call builds a new one.
            stopPlay()
            id = NO_ID
            this@MedalView.removeView(this)
        }
        // The static image is made visible again after any animation is stopped.
        findViewById<NetworkImageView>(R.id.medal_view_image)?.show()
    }
}
