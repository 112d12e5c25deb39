/*
 * Presents an AnimatedDrawableBackend as AnimationInfo by forwarding each getter directly to the
 * wrapped backend, with no caching or conversion of size, frame count, loop count or durations.
 */
package app.image.animated

import anim.AnimationInfo
import drawable.AnimatedDrawableBackend

/**
 * 动画信息适配器实现
 *
 * 将 [AnimatedDrawableBackend] 适配为 [AnimationInfo]，
 * 提供动画元数据（尺寸、帧数、时长）。
 */
class AnimatedDrawableBackendAdapter(
    private val backend: AnimatedDrawableBackend
) : AnimationInfo {
    override fun getFrameCount(): Int {
        return backend.frameCount
    }

    override fun getLoopCount(): Int {
        return backend.loopCount
    }

    override fun getHeight(): Int {
        return backend.height
    }

    override fun getDurationMs(): Int {
        return backend.durationMs
    }

    /**
     * frameNumber is passed on unchecked, so its valid range is whatever the backend accepts.
     */
    override fun getFrameDurationMs(frameNumber: Int): Int {
        return backend.getDurationMsForFrame(frameNumber)
    }

    override fun getWidth(): Int {
        return backend.width
    }
}
