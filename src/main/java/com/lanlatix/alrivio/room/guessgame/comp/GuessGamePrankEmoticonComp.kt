/*
 * Plays a flying egg or rose effect each time the emotion service reports one, aimed at the center
 * avatar. The sender's seat decides the route: a seated sender starts from its seat with a start
 * SVGA clip, a straight flight and an end clip, while any other sender starts from the gift button
 * with a static image on a curved flight and then the end clip. Every stage hands off to the next
 * through a callback, and the final one removes the view. Each launch also posts a delayed removal
 * that the normal ending cancels, so a view is not left behind if the chain stops early. All
 * points are top-left corners of an ICON_SIZE square, produced by toCenterOffsetPoint.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.emotion2.EmotionType2
import avatar.AvatarAnchor
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.room.operate.BottomOperateHost
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.SVGACallback
import emotion.send.EmotionService
import seat.SeatPositionProvider
import unitconvert.scaleIntToInt

/**
 * The nullable providers make events skip quietly: without a center avatar nothing plays, and
 * without a gift button only seated senders get an animation.
 */
class GuessGamePrankEmoticonComp(
    lifecycleOwner: LifecycleOwner,
    private val avatarProvider: AvatarAnchor?,
    private val operateProvider: BottomOperateHost?,
    private val seatsTemplate: SeatPositionProvider,
    private val contentLayout: FrameLayout
) : ViewComponent(lifecycleOwner) {

    companion object {
        /**
         * Side length of every flying view; addView and toCenterOffsetPoint both use it, so stored
         * points stay centered on their targets.
         */
        val ICON_SIZE = 68.scaleIntToInt()
    }

    /**
     * Resolved on first read, which happens in onCreate; later reads return the same instance.
     */
    private val emotionViewModelLazy = lazy {
        EmotionModule.getEmotionViewModel(viewModelStoreOwner())
    }

    /**
     * When this is null, onCreate registers no observer and the component never animates.
     */
    private val emotionViewModel: EmotionService?
        get() = emotionViewModelLazy.value

    override fun onCreate() {
        super.onCreate()
        // The target is checked first, so nothing is created without a center avatar; emotion
        // types other than Egg and Rose match no branch and are ignored.
        emotionViewModel?.observeEmotionUpdate()?.observe(getLifecycleOwner()) {
            val centerAvatarPoint = getCenterAvatarPoint() ?: return@observe
            it ?: return@observe
            val fromUid = it.second?.fromUid ?: return@observe
            // A uid with a seat position is treated as a player; a null result means an audience
            // sender, whose animation starts at the gift button.
            val seatPosition = seatsTemplate.getPositionByUid(fromUid)?.toCenterOffsetPoint()
            if (seatPosition == null) {
                val startPoint = getGiftItemPoint() ?: return@observe
                when (it.first) {
                    EmotionType2.Egg -> startAudienceEggAnim(startPoint, centerAvatarPoint)
                    EmotionType2.Rose -> startAudienceRoseAnim(startPoint, centerAvatarPoint)
                }
            } else {
                when (it.first) {
                    EmotionType2.Egg -> startPlayerEggAnim(seatPosition, centerAvatarPoint)
                    EmotionType2.Rose -> startPlayerRoseAnim(seatPosition, centerAvatarPoint)
                }
            }
        }
    }

    private fun createSvgaView(): WenextSvgaView {
        return WenextSvgaView(contentLayout.context).apply {
            fillMode = FillMode.Forward
            // Playing once lets SVGACallback.onFinished fire and start the next stage of the
            // chain.
            loops = 1
        }
    }

    /**
     * The control point is the midpoint moved right and up by 100 scaled units, so the arc bulges
     * that way; with a scale of 1, start (0,800) and end (400,200) give control (300,400).
     */
    private fun buildCurvePath(startPoint: PointF, endPoint: PointF): PathMeasure {
        val path = Path().apply {
            moveTo(startPoint.x, startPoint.y)
            quadTo(
                (startPoint.x + endPoint.x) / 2 + 100.scaleIntToInt(),
                (startPoint.y + endPoint.y) / 2 - 100.scaleIntToInt(),
                endPoint.x,
                endPoint.y
            )
        }
        // The path is not force-closed, so length covers only the open curve and length * progress
        // maps 0..1 onto it.
        return PathMeasure(path, false)
    }

    private fun getCenterAvatarPoint(): PointF? {
        val position = avatarProvider?.getCenterAvatarPosition() ?: return null
        return position.toCenterOffsetPoint()
    }

    private fun getGiftItemPoint(): PointF? {
        val giftView = operateProvider?.getOperateItemById(BottomOperateItem.GIFT) ?: return null
        val locationOnScreen = ViewClickUtil.getLocation(giftView)
        val pointF = PointF(
            locationOnScreen[0].toFloat() + giftView.width / 2, locationOnScreen[1].toFloat() + giftView.height / 2
        )
        return pointF.toCenterOffsetPoint()
    }

    private fun buildLinePath(startPoint: PointF, endPoint: PointF): PathMeasure {
        val path = Path().apply {
            moveTo(startPoint.x, startPoint.y)
            lineTo(endPoint.x, endPoint.y)
        }
        return PathMeasure(path, false)
    }

    /**
     * Drives onUpdate with the eased fraction from 0 to 1; onEnd is skipped when the component is
     * no longer active, which stops the chain and leaves cleanup to the posted removal runnable.
     */
    private fun runFloatAnimator(duration: Long, onEnd: () -> Unit, onUpdate: (Float) -> Unit) {
        var distance = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel, so this guard covers
                    // cancelled animators as well.
                    if (!isActive()) return
                    onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addUpdateListener {
                distance = it.animatedValue as Float
                onUpdate(distance)
            }
            start()
        }
    }

    private fun bindAnimCallback(view: WenextSvgaView, onFinish: () -> Unit) {
        view.callback = object : SVGACallback {
            // Runs onFinish once the SVGA playback completes, then detaches the callback.
            override fun onFinished() {
                // callback = null runs before the posted onFinish, so a callback bound by the next
                // stage inside onFinish is not cleared.
                view.post {
                    onFinish.invoke()
                }
                view.callback = null
            }
        }
    }
// 观众彩蛋道具

    private fun startAudienceEggAnim(startPoint: PointF, endPoint: PointF) {
        // Placed at the start corner with the static egg image, padded by 10 scaled units on each
        // side.
        val view = createSvgaView().apply {
            contentLayout.addView(this, ICON_SIZE, ICON_SIZE)
            x = startPoint.x
            y = startPoint.y
            setImageResource(R.drawable.game_prank_emoticon_egg_iv)
            10.scaleIntToInt().also { setPadding(it, it, it, it) }
        }

        val removeRunnable = Runnable {
            contentLayout.removeView(view)
        }

        playAudienceEggPath(view, startPoint, endPoint) {
            // Clearing the image and padding lets the end SVGA fill the whole square.
            view.setImageDrawable(null)
            0.scaleIntToInt().also { view.setPadding(it, it, it, it) }
            showEggEndAnim(view) {
                contentLayout.removeCallbacks(removeRunnable)
                contentLayout.removeView(view)
            }
        }
        // Fallback removal if the chain never reaches its final callback; the end callback cancels
        // it before removing the view itself.
        contentLayout.postDelayed(removeRunnable, 2830L)
    }

    private fun playAudienceEggPath(
        view: WenextSvgaView,
        startPoint: PointF,
        endPoint: PointF,
        onComplete: () -> Unit
    ) {
        val pathMeasure = buildCurvePath(startPoint, endPoint)
        val pos = floatArrayOf(0f, 0f)

        // Over 800 ms the icon turns 450 degrees, shrinks from 1.4x to 1x and fades in during the
        // first 20%; at progress 0.1 the alpha is 0.5, the scale is 1.36 and the rotation is 45
        // degrees.
        runFloatAnimator(800, onEnd = {
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            onComplete()
        }, onUpdate = { progress ->
            pathMeasure.getPosTan(pathMeasure.length * progress, pos, null)

            view.rotation = 2 * 225f * progress
            val scale = 1f + (1 - progress) * 0.4f
            view.scaleX = scale
            view.scaleY = scale

            if (progress < 0.2) {
                view.alpha = progress / 0.2f
            } else {
                view.alpha = 1f
            }

            view.x = pos[0]
            view.y = pos[1]
        })
    }
// 观众玫瑰道具

    private fun startAudienceRoseAnim(startPoint: PointF, endPoint: PointF) {
        val view = createSvgaView().apply {
            contentLayout.addView(this, ICON_SIZE, ICON_SIZE)
            x = startPoint.x
            y = startPoint.y
            setImageResource(R.drawable.game_prank_emoticon_rose_iv)
            10.scaleIntToInt().also { setPadding(it, it, it, it) }
        }

        val removeRunnable = Runnable {
            contentLayout.removeView(view)
        }

        playAudienceRosePath(view, startPoint, endPoint) {
            view.setImageDrawable(null)
            0.scaleIntToInt().also { view.setPadding(it, it, it, it) }
            showRoseEndAnim(view) {
                contentLayout.removeCallbacks(removeRunnable)
                contentLayout.removeView(view)
            }
        }
        // Longer fallback than the egg's, covering the rose's own end clip.
        contentLayout.postDelayed(removeRunnable, 3670L)
    }

    private fun playAudienceRosePath(
        view: WenextSvgaView,
        startPoint: PointF,
        endPoint: PointF,
        onComplete: () -> Unit
    ) {
        val pathMeasure = buildCurvePath(startPoint, endPoint)
        val pos = floatArrayOf(0f, 0f)

        // Same curve, turn and shrink as the egg, but it also fades out after 80%: progress 0.9
        // gives alpha 0.1, and onEnd restores alpha 1 before the end clip.
        runFloatAnimator(800, onEnd = {
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            onComplete()
        }, onUpdate = { progress ->
            pathMeasure.getPosTan(pathMeasure.length * progress, pos, null)

            view.rotation = 2 * 225f * progress
            val scale = 1f + (1 - progress) * 0.4f
            view.scaleX = scale
            view.scaleY = scale

            if (progress < 0.2) {
                view.alpha = progress / 0.2f
            } else if (progress > 0.8 && progress < 1) {
                view.alpha = 1 - progress / 1f
            } else {
                view.alpha = 1f
            }

            view.x = pos[0]
            view.y = pos[1]
        })
    }
// 玩家彩蛋道具

    private fun startPlayerEggAnim(startPoint: PointF, endPoint: PointF) {
        // No static image is set here; the view stays empty until showEggStart loads its clip.
        val view = createSvgaView().apply {
            contentLayout.addView(this, ICON_SIZE, ICON_SIZE)
            x = startPoint.x
            y = startPoint.y
        }

        val removeRunnable = Runnable {
            contentLayout.removeView(view)
        }
        // Three stages, each started from the previous stage's finish: start clip at the seat,
        // straight flight, end clip at the avatar.
        showEggStart(view) {
            playPlayerEggPath(view, startPoint, endPoint) {
                showEggEndAnim(view) {
                    contentLayout.removeCallbacks(removeRunnable)
                    contentLayout.removeView(view)
                }
            }
        }
        // Fallback removal, cancelled by the final callback.
        contentLayout.postDelayed(removeRunnable, 3530L)
    }

    private fun showEggStart(view: WenextSvgaView, onFinish: () -> Unit) {
        // The callback is bound after setAsset, and each stage's bind replaces the previous
        // stage's callback on the shared view.
        view.setAsset("game_prank_egg_start.svga")
        bindAnimCallback(view, onFinish)
    }

    private fun playPlayerEggPath(view: WenextSvgaView, startPoint: PointF, endPoint: PointF, onFinish: () -> Unit) {
        val pathMeasure = buildLinePath(startPoint, endPoint)
        val pos = floatArrayOf(0f, 0f)

        // A 500 ms straight flight with the same turn and shrink as the audience egg but no
        // fading; it keeps the start clip's content on the moving view.
        runFloatAnimator(500, onEnd = {
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            onFinish()
        }, onUpdate = { progress ->
            pathMeasure.getPosTan(pathMeasure.length * progress, pos, null)
            view.rotation = 2 * 225f * progress
            val scale = 1f + (1 - progress) * 0.4f
            view.scaleX = scale
            view.scaleY = scale

            view.x = pos[0]
            view.y = pos[1]
        })
    }

    private fun showEggEndAnim(view: WenextSvgaView, onFinish: () -> Unit) {
        view.setAsset("game_prank_egg_end.svga")
        bindAnimCallback(view, onFinish)
    }
// 玩家玫瑰道具

    private fun startPlayerRoseAnim(startPoint: PointF, endPoint: PointF) {
        val view = createSvgaView().apply {
            contentLayout.addView(this, ICON_SIZE, ICON_SIZE)
            x = startPoint.x
            y = startPoint.y
        }

        val removeRunnable = Runnable {
            contentLayout.removeView(view)
        }

        showRoseStart(view) {
            playPlayerRosePath(view, startPoint, endPoint) {
                showRoseEndAnim(view) {
                    contentLayout.removeCallbacks(removeRunnable)
                    contentLayout.removeView(view)
                }
            }
        }
        // The longest fallback of the four routes.
        contentLayout.postDelayed(removeRunnable, 4640L)
    }

    private fun showRoseStart(view: WenextSvgaView, onFinish: () -> Unit) {
        view.setAsset("game_prank_rose_start.svga")
        bindAnimCallback(view, onFinish)
    }

    private fun playPlayerRosePath(view: WenextSvgaView, startPoint: PointF, endPoint: PointF, onFinish: () -> Unit) {
        val pathMeasure = buildLinePath(startPoint, endPoint)
        val pos = floatArrayOf(0f, 0f)

        // A 500 ms straight flight with no rotation; alpha follows 1 - progress after 80%, so 0.9
        // gives 0.1, and onEnd resets alpha before the end clip.
        runFloatAnimator(500, onEnd = {
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            onFinish()
        }, onUpdate = { progress ->
            pathMeasure.getPosTan(pathMeasure.length * progress, pos, null)
            val scale = 1f + (1 - progress) * 0.4f
            view.scaleX = scale
            view.scaleY = scale

            if (progress > 0.8) view.alpha = 1 - progress

            view.x = pos[0]
            view.y = pos[1]
        })
    }

    private fun showRoseEndAnim(view: WenextSvgaView, onFinish: () -> Unit) {
        // Used by both rose routes as their final stage; its onFinish removes the view.
        view.setAsset("game_prank_rose_end.svga")
        bindAnimCallback(view, onFinish)
    }

    // Turns a center point into the top-left corner of an ICON_SIZE square centered on it.
    private fun PointF.toCenterOffsetPoint() = PointF(x - ICON_SIZE / 2, y - ICON_SIZE / 2)
}
