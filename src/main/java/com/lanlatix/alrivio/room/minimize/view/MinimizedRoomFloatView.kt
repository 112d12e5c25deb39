/*
 * A floating bubble shows the current room's cover image, spinning while attached to a window, and
 * passes taps on its close button to a listener set from outside. create() inflates the layout,
 * fills in the avatar and builds the rotation animator. onAttachedToWindow restarts the spin and
 * refreshes the cover, while onDetachedFromWindow and destroy cancel it. Size and starting
 * position come from scaled constants near the bottom-right screen corner, with edge snapping
 * turned off. Visibility can be toggled without removing the view.
 */
package com.lanlatix.alrivio.room.minimize.view

import android.animation.ObjectAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.item.SelectableItem
import app.room.binding.MinimizedRoomFloatBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseDragFloatView
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import unitconvert.scaleToInt

class MinimizedRoomFloatView(
    baseFloatData: SelectableItem
) : BaseDragFloatView(baseFloatData) {

    /**
     * Stays null until create() runs, so getClickableViews returns null before that.
     */
    private var binding: MinimizedRoomFloatBinding? = null
    /**
     * When this is null, a tap on the close button does nothing.
     */
    private var onCloseClick: (() -> Unit)? = null
    private var rotateAnimator: ObjectAnimator? = null
    override fun create() {
        super.create()

        val viewBinding = MinimizedRoomFloatBinding.inflate(LayoutInflater.from(context))
        binding = viewBinding
        viewBinding.apply {
            // 设置布局参数
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentView(root)
            // 点击事件
            btnClose.setOnClickListener { onViewClicked(it) }

            // If the room detail is null, the avatar is left without an image.
            val basicRoomInfo = wpRoomService().roomSession.getRoomDetail()
            basicRoomInfo?.let { roomInfo ->
                // 设置头像
                ivAvatar.setImageUrl(roomInfo.roomCover)
            }
            // 初始化旋转动画
            rotateAnimator = ObjectAnimator.ofFloat(ivAvatar, "rotation", 0f, 360f).apply {
                // One full 360° turn takes 4000 ms at constant speed, repeating until cancelled.
                duration = 4000  // 4秒转一圈
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }

        }
    }

    override fun destroy() {
        super.destroy()
        // The animator repeats forever, so it must be cancelled here or it keeps running.
        rotateAnimator?.cancel()
    }

    override fun getClickableViews(): List<View>? {
        // Only the close button is reported.
        return binding?.btnClose?.let { listOf(it) }
    }

    override fun getLayoutParamHeight(): Int {
        return 72.scaleToInt()
    }

    override fun getLayoutParamWidth(): Int {
        return 75.scaleToInt()
    }

    override fun getLayoutParamX(): Int {
        // The right edge sits 20 scaled units in from the screen edge. For example, with a 1080
        // width and a scale of 1, x = 1080 - 75 - 20 = 985.
        return ScreenUtils.getScreenWidth() - getLayoutParamWidth() - 20.scaleToInt()
    }

    override fun getLayoutParamY(): Int {
        // The bottom edge sits 71 scaled units above the screen bottom.
        return ScreenUtils.getScreenHeight() - getLayoutParamHeight() - 71.scaleToInt()
    }

    override fun shouldSnapToEdge(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 启动动画
        rotateAnimator?.cancel()
        rotateAnimator?.start()
        // Room detail is re-read on every attach, so the cover follows the current session.
        // Failures are only logged, so attaching still succeeds.
        try {
            val basicRoomInfo = wpRoomService().roomSession.getRoomDetail()
            basicRoomInfo?.let { roomInfo ->
                // 设置头像
                binding?.ivAvatar?.setImageUrl(roomInfo.roomCover)
            }
        } catch (e: Exception) {
            Log.e("tag_room_flow", "updateUI return, for ${e.message}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止动画
        rotateAnimator?.cancel()
    }

    private fun onViewClicked(view: View) {
        // 点击关闭按钮回调
        onCloseClick?.invoke()
    }

    fun setOnCloseClick(listener: (() -> Unit)?) {
        onCloseClick = listener
    }

    fun hideFloatView() {
        // Setting this to false makes the view GONE while it stays attached, so its animation is
        // not cancelled.
        this.isVisible = false
    }

    fun showFloatView() {
        this.isVisible = true
    }

}
