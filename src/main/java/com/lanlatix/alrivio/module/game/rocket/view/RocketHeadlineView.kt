/*
 * Shows a rocket-level headline banner: showHeadline plays a level-specific animation in the
 * header background, then fills the title, avatar and tip from the notification and wires the go
 * button. The animation path is built from the level, resolved through the OSS service and handed
 * to EffectViewHelper. A click routes the top activity to the room screen, using the room id and
 * headline details of the notify from the latest showHeadline call.
 */
package com.lanlatix.alrivio.module.game.rocket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.HeadLineInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import app.ui.binding.RocketHeadlineBinding
import rocket.RocketReachLevelNotify
import app.view.ResourceUtils

class RocketHeadlineView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated attached to this layout, so its views exist as soon as the constructor ends.
     */
    val binding = RocketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    // Opens the notified room, passing the headline level and effect along.
    private fun onHeadlineClick(notify: RocketReachLevelNotify, view: View) {
        val activity = AppUtil.getTopActivity()
        // With no top activity the click does nothing.
        if (activity != null) {
            Router.route(activity, "/room")
                .withExtra("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.ROCKET_HEADLINE.from))
                .withExtra(
                    "extra_rocket_headline_info",
                    HeadLineInfo(notify.level, notify.effectFile?.use() ?: "")
                )
                .start()
        }
    }

    fun buildLevelAnimUrl(level: Int): String {
        // Level 3 gives the path /activity/rocket/rocket_level3_headline.tcmp4 before the OSS
        // service turns it into a URL.
        return getOssService().getUrl("/activity/rocket/rocket_level${level}_headline.tcmp4")
    }

    fun playLevelAnim(level: Int) {
        val animView = binding.headBackground
        EffectViewHelper.play(animView, buildLevelAnimUrl(level))
    }

    fun showHeadline(notify: RocketReachLevelNotify) {
        playLevelAnim(notify.level)

        binding.titleText.text = ResourceUtils.getString(R.string.game_rocket_headline_title, notify.roomId)
        binding.avatar.setImageUrl(notify.picUrl)
        binding.descText.text = ResourceUtils.getString(R.string.game_rocket_headline_tip)
        // Each call replaces the listener, so a click uses the notify passed most recently.
        binding.goButton.setOnClickListener {
            onHeadlineClick(notify, it)
        }
    }
}
