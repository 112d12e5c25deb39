/*
 * Plays a lightweight gift flight once the icon is cached. One pooled image view flies from a
 * start slot to a central point, pops in, scales up and settles. Then one view per end slot flies
 * from there to its slot, fades out and is recycled. The start container is stacked above the
 * end-path container, and per-path sub-containers are created lazily and kept in endPathLayouts.
 * The params' provider supplies slot views, origin offsets and centers, and gets bindGift calls as
 * each end flight finishes.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.getLocation
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import listener.ImageListener

/**
 * 轻量级礼物特效动画视图。
 *
 * 使用 [NetworkImageView] + `animate()` 实现礼物飞行动画。
 *
 * 架构：
 * - [startContainerView]：用于承载从起点视图飞到目标点的动画
 * - [endPathContainerView]：用于承载从目标点飞到各终点路径的礼物动画
 * - [networkImageViewPool]：NetworkImageView 对象池，动画结束后回收复用
 *
 * 使用方式：
 * ```kotlin
 * staticGiftEffectLayout.loadGiftImage(entity)
 * ```
 */
class StaticGiftEffectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val startContainerView: FrameLayout by lazy { FrameLayout(context) }
    private val endPathContainerView: FrameLayout by lazy { FrameLayout(context) }
    /**
     * Shared by both phases: each flight obtains a view, and it goes back through recycle only
     * after removal from its container.
     */
    private val networkImageViewPool: NetworkImageViewPool by lazy { NetworkImageViewPool(20) }

    init {
        // Added first, so the start container draws above every end-path flight.
        addView(endPathContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /** 路径终点的礼物容器，key = 终点路径 id */
    private val endPathLayouts = HashMap<Int, FrameLayout>()

    // ──────────────────────────────────────────────────────────────────────────
    //  对外 API
    // ──────────────────────────────────────────────────────────────────────────

    fun loadGiftImage(entity: StaticGiftEffectParams) {
        // Loads the icon at size×size under its cache key; only a successful load starts
        // playStartAnimation.
        val giftImageSize = imageService().getCacheKey(
            entity.gift.iconUrl,
            entity.size,
            entity.size
        )
        imageService().loadImage(
            giftImageSize,
            object : ImageListener {
                override fun onSuccess(url: String) {
                    playStartAnimation(entity)
                }

                // On failure nothing plays and nothing is reported.
                override fun onFailure() {}
            }
        )
    }

    // ──────────────────────────────────────────────────────────────────────────
    //  内部：路径动画
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * 为每个终点路径取一个 NetworkImageView，从目标点飞到该终点路径。
     *
     * targetPos → 终点路径，缩放 0.9 → 0.55
     */
    fun animateToEndPaths(
        entity: StaticGiftEffectParams,
        startPos: IntArray,
        targetPos: IntArray,
    ) {
        // Each entry destructures into a path id and the slot view the gift flies to.
        val endEntries = entity.provider.getSlotsForUids(entity.endPathKey)

        for ((pathId, viewEnd) in endEntries) {
            // 若本礼物容器不存在，创建一个
            if (endPathLayouts[pathId] == null) {
                val gl = FrameLayout(context)
                endPathContainerView.addView(gl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                endPathLayouts[pathId] = gl
            }
            val giftLayout = endPathLayouts[pathId] ?: return

            val view = networkImageViewPool.obtain(this)
            view.setImageUrl(entity.gift.iconUrl)
            view.hide()
            giftLayout.addView(view, LayoutParams(entity.size, entity.size))

            // 路径坐标（相对于起点容器描点）
            val end = viewEnd.getLocation()
            val halfSize = entity.size / 2

            val finalX = end[0] - startPos[0] - halfSize
            val finalY = end[1] - startPos[1] - halfSize

            // 移动到起点位置并显示
            view.x = targetPos[0].toFloat()
            view.y = targetPos[1].toFloat()
            view.scaleX = 0.9f
            view.scaleY = 0.9f
            view.alpha = 1.0f
            view.show()

            val finalScale = 0.55f

            // 600 ms flight while shrinking to 0.55, then a 300 ms fade, so each end flight takes
            // 900 ms.
            view.animate()
                .x(finalX.toFloat())
                .y(finalY.toFloat())
                .scaleX(finalScale)
                .scaleY(finalScale)
                .setDuration(600) // 0.6s
                .withEndAction {
                    fadeOutInnerGift(view, giftLayout, entity, pathId)
                }
                .start()
        }
    }

    /** 内层礼物到达终点后，渐隐并清理 */
    private fun fadeOutInnerGift(
        innerGiftView: NetworkImageView,
        endPathView: FrameLayout,
        entity: StaticGiftEffectParams,
        index: Int,
    ) {
        innerGiftView.animate().alpha(0f).setDuration(300)
            .withEndAction { onInnerGiftFaded(endPathView, entity, index, innerGiftView) }
            .start()
    }

    private fun onInnerGiftFaded(
        endPathView: FrameLayout,
        entity: StaticGiftEffectParams,
        index: Int,
        innerGiftView: NetworkImageView,
    ) {
        // Removal is posted rather than done inside the end action, so bindGift for this path id
        // runs before the view leaves its container.
        endPathView.post { recycleInnerGift(endPathView, innerGiftView) }
        entity.provider.bindGift(index, entity.gift)
    }

    private fun recycleInnerGift(endPathView: FrameLayout, innerGiftView: NetworkImageView) {
        endPathView.removeView(innerGiftView)
        // Recycled only after removal, so a pooled view has no parent when it is obtained again.
        networkImageViewPool.recycle(innerGiftView)
    }

    /**
     * 播放起点入场动画。
     *
     * 从起点视图位置弹出飞到目标点 → 放大 → 回缩 → 进入终点路径。
     */
    fun playStartAnimation(entity: StaticGiftEffectParams) {
        // The second element of the returned pair is the start slot view.
        val startViewRef = entity.provider.getSlotForUid(entity.startIndex)
        val viewStart = startViewRef.second
        val giftView = networkImageViewPool.obtain(this)
        giftView.setImageUrl(entity.gift.iconUrl)
        giftView.hide()
        startContainerView.addView(giftView, LayoutParams(entity.size, entity.size))

        // startW holds the x/y origin subtracted from every location; endXY is the point the gift
        // flies to first.
        val startW = entity.provider.getSlotIndices()
        val endXY = entity.provider.getSlotCenters()
        // 目标点坐标（相对于本容器）
        val halfSize = entity.size / 2

        // Centers the gift on endXY, e.g. endXY (540, 960), origin (0, 100), size 80 → (500, 820).
        val pathFinalX = endXY[0] - startW[0] - halfSize
        val pathFinalY = endXY[1] - startW[1] - halfSize

        // 头像位置（起点）
        val pathFinalPos = viewStart.getLocation()
        // 起点在本容器中的坐标
        val pathTargetPos = intArrayOf(
            pathFinalPos[0] - startW[0] - halfSize,
            pathFinalPos[1] - startW[1] - halfSize
        )

        // Begins on the start slot, invisible and at zero scale, so the first animation reads as a
        // pop-in.
        giftView.x = pathTargetPos[0].toFloat()
        giftView.y = pathTargetPos[1].toFloat()
        giftView.show()
        giftView.scaleX = 0f
        giftView.scaleY = 0f
        giftView.alpha = 0f

        // 动画序列：弹出 → 放大 → 回缩 → 路径分散
        giftView.animate()
            .x(pathFinalX.toFloat())
            .y(pathFinalY.toFloat())
            .scaleX(0.8f)
            .scaleY(0.8f)
            .alpha(1f)
            .setDuration(600)
            .withEndAction {
                giftView.animate().scaleX(1.4f).scaleY(1.4f).setDuration(250)
                    .withEndAction {
                        giftView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250)
                            .withEndAction {
                                // 起点完成 → 进入分散阶段
                                moveGiftToPath(entity, startW, giftView, pathFinalX, pathFinalY)
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    /**
     * 起点阶段完成后，回收起点容器中的礼物视图，再从目标点触发后半段动画。
     */
    private fun moveGiftToPath(
        entity: StaticGiftEffectParams,
        startW: IntArray,
        startView: NetworkImageView,
        giftTargetX: Int,
        giftTargetY: Int,
    ) {
        // The start view is removed and recycled on a later frame, while the end flights start
        // immediately from the settled point.
        startContainerView.post {
            startContainerView.removeView(startView)
            networkImageViewPool.recycle(startView)
        }

        animateToEndPaths(entity, startW, intArrayOf(giftTargetX, giftTargetY))
    }

    /** 清理所有礼物视图 */
    fun clearGifts() {
        // Canceled animators skip their withEndAction, so views removed here are never recycled or
        // reported through bindGift; the per-path containers stay in endPathLayouts.
        animate().cancel()
        for (i in 0 until startContainerView.childCount) startContainerView.getChildAt(i).animate().cancel()
        startContainerView.removeAllViews()
        endPathLayouts.forEach { (_, gl) ->
            for (i in 0 until gl.childCount) gl.getChildAt(i).animate().cancel()
            gl.removeAllViews()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only this layout's own animator, not the animators of child views.
        animate().cancel()
    }

    companion object
}
