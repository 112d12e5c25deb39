package com.lanlatix.frame.effect.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that can play muted: with [setMute] true the player's volume is 0 once prepared,
 * before the caller's prepared listener runs.
 */
class WPVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {
    private var mute = false
    private var preparedListener: MediaPlayer.OnPreparedListener? = null

    init {
        super.setOnPreparedListener { player ->
            if (mute) player.setVolume(0f, 0f)
            preparedListener?.onPrepared(player)
        }
    }

    override fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        preparedListener = l
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun stopPlay() {
        stopPlayback()
    }
}
