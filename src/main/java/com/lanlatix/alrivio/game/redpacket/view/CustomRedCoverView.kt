/*
 * A layout that shows a red packet cover as a static SVGA decoration plus a looping VAP animation
 * downloaded on demand. setData registers an observer on the given fragment's lifecycle, so each
 * start, resume and pause calls playVap again with a mute flag chosen for that event. The observer
 * removes itself on destroy. playVap fetches the file through the fragment-scoped
 * DownloadViewModel and, once a local path arrives, restarts the animation view from it.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import app.game.binding.CustomRedCoverBinding
import app.download.types.RedPacketResType
import java.io.File

class CustomRedCoverView : ConstraintLayout {

    /**
     * Inflated and attached to this view in the constructor, so it is ready before setData is
     * called.
     */
    val binding: CustomRedCoverBinding

    /**
     * This is the only constructor and it takes attributes, so the view is built from XML
     * inflation.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        binding = CustomRedCoverBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 回到前台时重新播放
    fun setData(fragment: Fragment, url: String, dynamicResourceUrl: String, isMute: Boolean = false) {
        // A new observer is added on every setData call, so calling it twice on the same fragment
        // triggers playback twice per lifecycle event.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Start and pause force mute, so sound plays only while resumed and only if isMute
                // is false.
                playVap(fragment, dynamicResourceUrl, true)
            }

            override fun onResume(owner: LifecycleOwner) {
                playVap(fragment, dynamicResourceUrl, isMute)
            }

            override fun onPause(owner: LifecycleOwner) {
                playVap(fragment, dynamicResourceUrl, true)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.lifecycle.removeObserver(this)
            }
        })

        // The static url goes to the SVGA decoration, while dynamicResourceUrl drives the VAP
        // animation.
        binding.svgaDecoration.setUrl(url)
    }

    private fun playVap(fragment: Fragment, url: String, isMute: Boolean) {
        // ViewModelProvider(fragment) returns the same DownloadViewModel for repeated calls on
        // this fragment.
        ViewModelProvider(fragment).get(DownloadViewModel::class.java)
            .download(url, TaskPriority.HIGH, RedPacketResType())
            .observe(fragment.viewLifecycleOwner) {
                // Skips playback if the view has been removed from the window by the time the
                // download result arrives.
                if (!isAttachedToWindow) return@observe
                // A null result or null path leaves the animation as it was.
                it?.use()?.let { path ->
                    binding.animView.apply {
                        setScaleType(ScaleType.FIT_CENTER)
                        // An Int.MAX_VALUE loop count keeps the animation repeating for as long as
                        // the view is shown.
                        setLoop(Int.MAX_VALUE)
                        startPlay(File(path)) // 开始动画播放
                        setMute(isMute) // 是否静音
                    }
                }
            }
    }
}
