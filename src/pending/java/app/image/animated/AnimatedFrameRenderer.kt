/*
 * Draws animation frames into bitmaps supplied by the caller, using an AnimatedImageCompositor
 * built over the current backend. The compositor gets previously rendered frames from the
 * BitmapFrameCache through a listener. setBounds can swap the backend and then rebuilds the
 * compositor, which keeps composition and the reported intrinsic size on the same backend.
 * renderFrame reports an IllegalStateException as false.
 */
package app.image.animated

import android.graphics.Bitmap
import android.graphics.Rect
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import drawable.AnimatedDrawableBackend
import app.log.Logger
import reference.BitmapResult
import render.BitmapFrameCache
import render.FrameRenderer

/**
 * 动画帧渲染器实现
 *
 * 将 [AnimatedImageCompositor] 的合成逻辑适配为 [FrameRenderer] 接口：
 *  1. 渲染帧：调用合成器将指定帧合成到目标位图上；
 *  2. 边界变化：[AnimatedDrawableBackend.forNewBounds] 返回新的后端实例时重建合成器；
 *  3. 尺寸查询：返回当前后端的宽高。
 */
class AnimatedFrameRenderer(
    private val bitmapFrameCache: BitmapFrameCache,
    private var animatedDrawableBackend: AnimatedDrawableBackend,
    private val loopEnabled: Boolean
) : FrameRenderer {

    /**
     * Built over whichever backend is current, and replaced each time setBounds changes the
     * backend.
     */
    private var compositor: AnimatedImageCompositor

    /**
     * One listener instance is shared by every compositor this renderer creates. Its lookup
     * callback serves frames from the cache, and its other callback does nothing.
     */
    private val compositorListener: AnimatedImageCompositor.b_2 =
        object : AnimatedImageCompositor.b_2 {
            override fun b(frameNumber: Int): BitmapResult<Bitmap>? {
                return bitmapFrameCache.getCachedFrame(frameNumber)
            }

            override fun a(frameNumber: Int, backingBitmap: Bitmap) {
                // Not needed
            }
        }

    init {
        compositor = AnimatedImageCompositor(
            animatedDrawableBackend,
            loopEnabled,
            compositorListener
        )
    }

    override fun setBounds(renderBounds: Rect?) {
        // forNewBounds may return the same instance, and in that case the compositor is kept.
        val renderedBackend = animatedDrawableBackend.forNewBounds(renderBounds)

        // Rebuild the compositor when the new bounds yield another backend
        if (renderedBackend !== animatedDrawableBackend) {
            // The field is updated before the new compositor is constructed because the
            // constructor reads the field.
            this.animatedDrawableBackend = renderedBackend
            compositor = AnimatedImageCompositor(
                animatedDrawableBackend,
                loopEnabled,
                compositorListener
            )
        }
    }

    override fun renderFrame(frameNumber: Int, targetBitmap: Bitmap): Boolean {
        try {
            // Composes frameNumber into targetBitmap, which can draw on earlier frames that the
            // listener takes from the cache.
            compositor.h(frameNumber, targetBitmap)
        } catch (e: IllegalStateException) {
            // Rendering of the frame failed: log it and report failure
            Logger.e(TAG, e, "Rendering of frame unsuccessful. Frame number: %d", frameNumber)
            // Only IllegalStateException is turned into false; any other exception propagates to
            // the caller.
            return false
        }

        return true
    }

    /**
     * Width and height come from the backend selected by the latest setBounds, so they can change
     * after a bounds update.
     */
    override fun getIntrinsicWidth(): Int {
        return animatedDrawableBackend.width
    }

    override fun getIntrinsicHeight(): Int {
        return animatedDrawableBackend.height
    }

    companion object {
        private val TAG = AnimatedFrameRenderer::class.java
    }
}
