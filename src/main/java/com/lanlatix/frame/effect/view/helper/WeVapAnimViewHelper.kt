/*
 * Plays a VAP mp4 in the player's AnimView. loadFile sets loops, scale and mute, and routes the
 * player's listener to the AnimListener on the UI thread. Once the dynamic images and texts are
 * collected, it gives the player a resource fetcher and either starts the file or keeps it for
 * resume. The player has no pause, so pause stops it and remembers the file. stopPlay forgets both
 * remembered files.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Bitmap
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import effectconfig.DynamicProvider
import java.io.File

/** Plays VAP mp4s (colour and alpha halves) with the VAP player. */
class WeVapAnimViewHelper : BaseAnimViewHelper<AnimView>() {
    /**
     * This is the config the player reports before playing; it feeds the memory estimate and is
     * cleared on each load.
     */
    private var animConfig: AnimConfig? = null

    override fun makeView(context: Context) = AnimView(context)

    override fun loadFile(filePath: String, dynamicProvider: DynamicProvider?) {
        val v = view ?: return
        animConfig = null
        // 0 or -1 becomes Int.MAX_VALUE, while 2 plays twice.
        v.setLoop(if (effectConfig.loopCount <= 0) Int.MAX_VALUE else effectConfig.loopCount)
        // A ScaleType the VAP player cannot map falls back to FIT_CENTER.
        v.setScaleType(ScaleType.getScaleTypeBy(effectConfig.scaleType) ?: ScaleType.FIT_CENTER)
        v.setMute(effectConfig.mute)
        v.setAnimListener(object : IAnimListener {
            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                animConfig = config
                return true
            }

            override fun onVideoStart() {
                // post moves the call onto the view's UI thread; the complete and failure calls do
                // the same.
                v.post { animListener?.onPlayStart() }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

            override fun onVideoComplete() {
                v.post { ended() }
            }

            override fun onVideoDestroy() {}

            override fun onFailed(errorType: Int, errorMsg: String?) {
                // The int type becomes a string here and an int again in the effect views, so 3
                // gives "3" and then 3.
                v.post { animListener?.onPlayError(errorType.toString()) }
            }
        })
        collect(dynamicProvider) { images, texts ->
            if (view !== v) return@collect
            v.setFetchResource(object : IFetchResource {
                // Keys are matched by the resource tag, and a tag the provider lacks yields null.
                override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) = result(images[resource.tag])

                override fun fetchText(resource: Resource, result: (String?) -> Unit) = result(texts[resource.tag]?.text)
            })
            // The file is recorded so pause can hand it on to resume.
            currentFile = filePath
            if (effectConfig.autoPlay) v.startPlay(File(filePath))
            else pendingFile = filePath
        }
    }

    private var currentFile: String? = null

    /** The movie to start on resume: not auto-played, or paused. */
    private var pendingFile: String? = null

    /**
     * The pending file is cleared before starting, so a second resume does nothing.
     */
    override fun resume() {
        val file = pendingFile ?: return
        pendingFile = null
        view?.startPlay(File(file))
    }

    override fun pause() {
        // The VAP player cannot pause: it stops, and resume starts the movie again.
        val v = view ?: return
        // A movie that is not running is left alone, and any pending file is kept.
        if (v.isRunning()) {
            v.stopPlay()
            pendingFile = currentFile
        }
    }

    override fun stopPlay() {
        // Both are cleared, so a resume after stop does not start the movie again.
        pendingFile = null
        currentFile = null
        view?.stopPlay()
    }

    override fun setMute(mute: Boolean) {
        view?.setMute(mute)
    }

    /** One decoded video frame (colour and alpha halves) as ARGB pixels. */
    override fun ramOccupation(): Long? = animConfig?.let { (it.videoWidth.toLong() * it.videoHeight * 4) }
}
