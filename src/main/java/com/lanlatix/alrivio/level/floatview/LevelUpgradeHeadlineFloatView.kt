/*
 * A window-level float that fills in a level-up notice from its data and animates itself in and
 * out. create binds the views and chains three animations, destroy cancels them, and
 * getWindowLayoutParams places the window near the top of the screen.
 */
package com.lanlatix.alrivio.level.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.level.binding.LayoutHeadlineLevelUpgradeBinding
import app.view.ResourceUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R

/**
 * The headline strip of another user's level-up (the congratulate push): the user's avatar, name
 * and new level over the level-up effect. It slides in, stays 5 s, slides out and removes itself.
 */
class LevelUpgradeHeadlineFloatView(private val data: LevelUpgradeData) : BaseFloatView(data) {
    private val binding = LayoutHeadlineLevelUpgradeBinding.inflate(LayoutInflater.from(context), null, false)

    override fun create() {
        super.create()
        setContentView(binding.root)
        val userInfo = data.notify.userInfo
        binding.name.text = userInfo.name
        binding.levelText.text = ResourceUtils.getString(R.string.level_user_level, userInfo.level.toString())
        binding.avatar.setImageUrl(userInfo.url)
        binding.headBg.setUrl(getOssService().getUrl("/activity/user_level/level_upgrade_headline.tcmp4"))
        // The strip starts one screen width past the trailing edge (right in LTR, left in RTL) and
        // leaves past the leading edge at -startPosX.
        val startPosX = if (ScreenUtils.isRtl()) -ScreenUtils.screenWidth().toFloat() else ScreenUtils.screenWidth().toFloat()
        translationX = startPosX
        animate().translationX(0f).setDuration(300).withEndAction {
            // This step animates no property, so it only holds the strip in place for 5 s before
            // the exit slide.
            animate().setDuration(5000).withEndAction {
                animate().translationX(-startPosX).setDuration(300)
                    .withEndAction { windowManager?.removeView(this) }.start()
            }.start()
        }.start()
    }

    override fun destroy() {
        super.destroy()
        // A canceled ViewPropertyAnimator does not run its withEndAction, so after destroy the
        // remaining slides and the removeView do not run.
        animate().cancel()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = ScreenUtils.screenWidth()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            // The window is not focusable and not touch-modal: the strip takes no key input, and
            // touches outside it go to the windows below.
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.START or Gravity.TOP
            y = ScreenUtils.dpToPx(32f)
        }
    }
}
