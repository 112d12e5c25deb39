/*
 * Hosts one animation player at a time inside a FrameLayout, choosing the player kind from the
 * file extension and, for .mp4, from the box type the detector finds. setUrl, setAsset and setFile
 * each run as a single job that cancels the previous one. Each turns its input into a local path
 * (downloaded file, cached asset copy or given path) and passes it to setFileInner. setFileInner
 * detects the type, swaps in the matching helper, and gives it the config, the inner listener and
 * the file. Pause, resume, mute, stop and window attach or detach go only to the helper keyed by
 * the current animType, and helper callbacks pass through innerListener before reaching the
 * caller's listener.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.effect.R
import com.lanlatix.frame.effect.stat.EffectStatEvent
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.Mp4BoxTypeDetector
import com.lanlatix.frame.effect.view.helper.AnimViewHelper
import com.lanlatix.frame.effect.view.helper.Mp4AnimViewHelper
import com.lanlatix.frame.effect.view.helper.TCAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeSVGAAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeVapAnimViewHelper
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.constant.StorageFileWriteError
import com.lanlatix.frame.storage.file.normalizePath
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import effectconfig.DynamicProvider
import effectconfig.EffectConfig
import lifecycle.lifecycleScope
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.AppHolder
import app.resource.FileSaver
import com.lanlatix.frame.base.Resource

open class WeAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAnimView {

    /**
     * Key of the helper in use; null when nothing is loaded, and then every forwarding method does
     * nothing.
     */
    private var animType: AnimViewType? = null

    /**
     * Where the current file came from: the url or asset name if one was given, else the local
     * path. It is used for logging, the stat event and the TC file cleanup.
     */
    private var effectUri: String? = null

    /**
     * Returns null when no type is set or no helper exists for it; otherwise returns what the
     * active helper reports.
     */
    open fun getRamOccupation(): Long? {
        val helper = animType?.let { helpers[it] }
        return helper?.ramOccupation()
    }

    /**
     * After showHelper it holds at most the helper for the shown type, because showHelper releases
     * all the others.
     */
    private val helpers: MutableMap<AnimViewType, AnimViewHelper> = mutableMapOf()

    /**
     * Given to each helper in setFileInner; setMute and applyTypedArray replace it with copies
     * rather than changing it.
     */
    private var config = EffectConfig()

    private var listener: AnimListener? = null

    /**
     * Kotlin runs initializers in declaration order, so config above already holds an EffectConfig
     * when applyTypedArray copies it; fields declared further down are not yet set here.
     */
    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    fun parseAssetUri(assetName: String): Uri {
        return Uri.parse("file:///android_asset/$assetName")
    }

    /**
     * Set on every helper so errors are logged and reported here first; listener is read at
     * callback time, so a later setListener also affects playback already running.
     */
    private val innerListener = object : AnimListener {
        override fun onPlayError(errorCode: String) {
            super.onPlayError(errorCode)
            AppHolder.logger.e("tag_effect_anim_view", "onPlayError:$errorCode, effectUri:$effectUri, animViewType:${animType}")

            // 上报播放错误
            val errorCodeValue = errorCode.toIntOrNull()
            // A code that is not numeric gives null, so the event then carries no error code.
            EffectStatEvent(EffectStatEvent.Action.PLAY).apply {
                animType().set(animType?.value)
                errorCodeParam().set(errorCodeValue)
                effectUriParam().set(effectUri)
            }.report()

            listener?.onPlayError(errorCode)

            // TC 报 -10006 时，把本地资源文件删除
            if (animType == AnimViewType.TC && errorCode == "-10006") {
                val uri = effectUri
                if (!uri.isNullOrEmpty()) {
                    // 如果是asset名，需要先转换为 file:///android_asset 格式路径
                    val filePath = when {
                        uri.startsWith("http://") || uri.startsWith("https://") -> {
                            normalizePath(uri)
                        }
                        uri.startsWith(File.separator) -> {
                            uri
                        }
                        else -> {
                            normalizePath(parseAssetUri(uri).toString())
                        }
                    }
                    // Runs on a new scope not tied to the view, so the deletion goes on after
                    // detach or a new load.
                    CoroutineScope(Dispatcher.io()).launch {
                        val file = getStorageService().fileManager().fileOf(filePath)
                        if (file.exists()) {
                            AppHolder.logger.e("tag_effect_anim_view", "TCEffect play error，file exist, effectUri: $uri, path:$filePath, size:${File(filePath).length()}")
                            file.delete()
                        }
                    }
                }
            }
        }

        override fun onPlayEnd() {
            super.onPlayEnd()
            listener?.onPlayEnd()
        }

        override fun onPlayStart() {
            super.onPlayStart()
            listener?.onPlayStart()
        }
    }

    /**
     * The single in-flight load; startJob and cancelJob keep at most one.
     */
    private var mAnimTaskJob: Job? = null

    private fun cancelJob() {
        mAnimTaskJob?.cancel()
        mAnimTaskJob = null
    }

    /**
     * Cancels the earlier load before launching, so with quick successive calls the older one
     * stops at its next suspension point, such as a withContext, and does not reach its later
     * steps.
     */
    private fun startJob(block: suspend CoroutineScope.() -> Unit) {
        cancelJob()
        mAnimTaskJob = lifecycleScope.launch {
            block()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animType?.let {
            helpers[it]?.onAttachedToWindow()
        }
    }

    /**
     * Cancelling stops a pending download or copy from loading into a detached view; the helper
     * itself is kept, not released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJob()
        animType?.let {
            helpers[it]?.onDetachedFromWindow()
        }
    }

    /**
     * Stores the config for the next load; the current helper is not updated. The view is then
     * rescaled by config.ratio.
     */
    open fun setConfig(config: EffectConfig) {
        this.config = config
        setRatio(config.ratio)
    }

    /**
     * First non-zero laid-out size, captured once in applySize, so every later ratio scales from
     * it rather than from an already scaled size.
     */
    private var baseWidth = 0
    private var baseHeight = 0

    /**
     * Missing attributes default to loopCount -1 and autoPlay true. The array is recycled right
     * after this returns, so an override must read everything here.
     */
    open fun applyTypedArray(typedArray: TypedArray, context: Context) {
        // 从xml 获取的配置
        config = config.copy(
            loopCount = typedArray.getInt(R.styleable.WeAnimView_loopCount, -1),
            autoPlay = typedArray.getBoolean(R.styleable.WeAnimView_autoPlay, true)
        )
    }

    private fun readAttributes(attrs: AttributeSet) {
        // In the layout editor the attributes are skipped and config keeps its defaults.
        if (isInEditMode) return
        context.theme.obtainStyledAttributes(attrs, R.styleable.WeAnimView, 0, 0).apply {
            applyTypedArray(this, context)
            recycle()
        }
    }

    open fun resumePlay() {
        animType?.let {
            helpers[it]?.resume()
        }
    }

    open fun pausePlay() {
        animType?.let {
            helpers[it]?.pause()
        }
    }

    open fun setListener(listener: AnimListener?) {
        this.listener = listener
    }

    open fun setMute(mute: Boolean) {
        config = config.copy(mute = mute)
        animType?.let {
            helpers[it]?.setMute(mute)
        }
    }

    /**
     * Stops the helper but leaves animType and the helper in the map.
     */
    open fun stopPlayback() {
        animType?.let {
            helpers[it]?.stopPlay()
        }
    }

    /**
     * Passed to the file manager's load to write the asset's bytes to savePath; on success the
     * value is the path, which copyAssetToCache casts to String.
     */
    class AssetFileSaver(private val assetName: String) : FileSaver {
        override fun save(savePath: String): Resource<Any> {
            val isSuccess = FileUtils.copyStream(AppUtil.getApp().assets.open(assetName), savePath)
            return if (isSuccess) {
                Resource.Success(savePath)
            } else {
                Resource.Failure(StorageFileWriteError(""))
            }
        }
    }

    /**
     * Reuses an existing cached copy, or else copies the asset through AssetFileSaver. A failed
     * copy yields an empty string, which setFileInner treats like a clear. All work runs inside
     * the block, so the continuation resumes before it returns.
     */
    suspend fun copyAssetToCache(assetName: String): String = suspendCancellableCoroutine { continuation ->
        val assetUri = parseAssetUri(assetName).toString()
        var savePath = normalizePath(assetUri)
        val file = getStorageService().fileManager().fileOf(savePath)
        if (!file.exists()) {
            val result = getStorageService().fileManager().load(savePath, AssetFileSaver(assetName))
            savePath = if (result is Resource.Success) result.value as String else ""
        }
        if (continuation.isActive) {
            continuation.resume(savePath)
        }
    }

    /**
     * Releases helpers of every other type first. It then calls show on an existing helper for
     * type, or creates one, adds its view filling this layout, and stores it.
     */
    private fun showHelper(type: AnimViewType) {
        AnimViewType.entries.filter { it != type }.forEach {
            removeHelper(it)
        }

        val helper = helpers[type]
        if (helper != null) {
            helper.show()
            return
        }

        val h = createHelper(type)
        val view = h.createView(context)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        helpers[type] = h
    }

    private fun removeHelper(type: AnimViewType) {
        val h = helpers[type]
        if (h != null) {
            h.release()
            helpers.remove(type)
        }
    }

    private fun createHelper(type: AnimViewType): AnimViewHelper {
        return when (type) {
            AnimViewType.SVGA -> {
                WeSVGAAnimViewHelper()
            }
            AnimViewType.VAP -> {
                WeVapAnimViewHelper()
            }
            AnimViewType.TC -> {
                TCAnimViewHelper()
            }
            AnimViewType.MP4 -> {
                Mp4AnimViewHelper()
            }
        }
    }

    /**
     * If the view has no size yet, it waits for the first layout pass with a non-zero size,
     * removes the listener then, and applies the ratio.
     */
    private fun setRatio(ratio: Float) {
        if (width == 0 || height == 0) {
            // wait view lay out
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val vWidth = width
                    val vHeight = height
                    if (vWidth != 0 && vHeight != 0) {
                        // remove listener
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        applySize(vWidth, vHeight, ratio)
                    }
                }
            })
        } else {
            applySize(width, height, ratio)
        }
    }

    /**
     * For example, a first layout of 400x300 with ratio 0.5 gives 200x150, and a later ratio of
     * 2.0 gives 800x600 from the stored base.
     */
    private fun applySize(width: Int, height: Int, ratio: Float) {
        if (baseWidth == 0) {
            baseWidth = width
        }
        if (baseHeight == 0) {
            baseHeight = height
        }
        layoutParams.apply {
            this.width = (baseWidth * ratio).toInt()
            this.height = (baseHeight * ratio).toInt()
        }.let {
            // Assigning layoutParams again, not only changing its fields, makes the view request a
            // new layout.
            layoutParams = it
        }
    }

    /**
     * Checks the extension in order .svga, .tcmp4, .mp4; any other ending gives null. For an .mp4
     * with a VAP box it picks TC if TCEffectManager is enabled, else VAP. With a TC box it picks
     * TC if enabled, else MP4; any other .mp4 is MP4.
     */
    suspend fun getAnimViewType(filePath: String): AnimViewType? {
        return withContext(Dispatcher.io()) {
            when {
                filePath.endsWith(".svga", ignoreCase = true) -> AnimViewType.SVGA
                filePath.endsWith(".tcmp4", ignoreCase = true) -> AnimViewType.TC
                filePath.endsWith(".mp4", ignoreCase = true) -> {
                    when (Mp4BoxTypeDetector.detect(filePath, Mp4BoxType.VAP, Mp4BoxType.TC)) {
                        Mp4BoxType.VAP -> {
                            if (TCEffectManager.isEnabled()) {
                                return@withContext AnimViewType.TC
                            }
                            AnimViewType.VAP
                        }
                        Mp4BoxType.TC -> {
                            if (TCEffectManager.isEnabled()) {
                                AnimViewType.TC
                            } else {
                                AnimViewType.MP4
                            }
                        }
                        else -> AnimViewType.MP4
                    }
                }
                else -> null
            }
        }
    }

    /**
     * A failed download gives a null path, so setFileInner clears playback instead of keeping the
     * previous one; the url becomes effectUri.
     */
    override fun setUrl(url: String?, dynamicProvider: DynamicProvider?, resType: DownloadResType) {
        startJob {
            AppHolder.logger.d("WeAnimView", "setUrl, url: $url")
            if (url.isNullOrEmpty()) {
                // 清空
                setFileInner(null, null, null)
                return@startJob
            }
            val fileResult = withContext(Dispatcher.io()) { getDownloadManager().downloadResource(url, resType = resType) }
            val filePath = if (fileResult is Resource.Success) {
                fileResult.value.use()
            } else {
                null
            }
            setFileInner(filePath, dynamicProvider, url)
        }
    }

    /** Plays the file at [url] (downloaded first; null or empty clears). */
    fun playUrl(url: String?) = setUrl(url)

    /** [playUrl] with the dynamic keys of [dynamicProvider] (the store previews' name). */
    fun play(url: String?, dynamicProvider: DynamicProvider? = null) = setUrl(url, dynamicProvider)

    /** Plays the asset [assetName] (copied to the cache first; null or empty clears). */
    fun playAsset(assetName: String?) = setAsset(assetName)

    /**
     * The asset name, not the cache path, becomes effectUri, which lets the TC error handler map
     * it back to the cached file.
     */
    override fun setAsset(assetName: String?, dynamicProvider: DynamicProvider?) {
        startJob {
            AppHolder.logger.d("WeAnimView", "setAsset, assetName: $assetName")
            if (assetName.isNullOrEmpty()) {
                setFileInner(null, null, null)
                return@startJob
            }
            val filePath = withContext(
                Dispatcher.io()
            ) {
                copyAssetToCache(assetName)
            }
            setFileInner(filePath, dynamicProvider, assetName)
        }
    }

    /**
     * Also goes through startJob, so it cancels any pending download or asset copy.
     */
    override fun setFile(filePath: String?, dynamicProvider: DynamicProvider?, fromUri: String?) {
        startJob {
            setFileInner(filePath, dynamicProvider, fromUri)
        }
    }

    /**
     * An empty path and an unknown type both stop the helper before animType is cleared, since
     * stopPlayback finds the helper through animType. Helpers are not released here. On success,
     * config and listener are set before loadFile.
     */
    private suspend fun setFileInner(filePath: String?, dynamicProvider: DynamicProvider?, fromUri: String?) {
        AppHolder.logger.d("WeAnimView", "setFile, filePath: $filePath")
        if (filePath.isNullOrEmpty()) {
            stopPlayback()
            animType = null
            effectUri = null
            return
        }
        val t = withContext(Dispatcher.io()) { getAnimViewType(filePath) }
        // Set before the type check so the log line below shows it; it is cleared again if the
        // type is null.
        effectUri = fromUri ?: filePath

        AppHolder.logger.d("WeAnimView", "setFile, animViewType:${t}, effectUri:${effectUri}")

        if (t == null) {
            stopPlayback()
            animType = null
            effectUri = null
            return
        }
        animType = t
        showHelper(t)

        val h = helpers[t]
        h?.setConfig(config)
        h?.setListener(innerListener)
        h?.loadFile(filePath, dynamicProvider)
    }

    companion object
}
