package com.lanlatix.frame.effect.video.ext

import com.lanlatix.frame.effect.video.WeVideoView

/** Mutes the video's sound (volume 0) or gives it full volume. */
fun WeVideoView.setMute(mute: Boolean) {
    volume = if (mute) 0f else 1f
}
