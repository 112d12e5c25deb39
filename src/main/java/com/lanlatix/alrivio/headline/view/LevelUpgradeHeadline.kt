/*
 * Shows the headline congratulating a user on a level upgrade. updateUI does not look at
 * broadcastUri: any notify carrying congratulateUserLevelUpNotify is shown, unless
 * NetworkUtil.isInvalid reports true for the hosting activity. It fills name, level text and
 * avatar, then loads the background animation from a URL built by the OSS service.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import app.view.ResourceUtils
import app.level.binding.LayoutHeadlineLevelUpgradeBinding as LevelUpgradeHeadlineBinding
import com.lanlatix.alrivio.R

class LevelUpgradeHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyleAttr) {

    val binding = LevelUpgradeHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Recomputed on each read, so the URL reflects what the OSS service returns at play time.
     */
    private val levelHeadLineSvga: String
        get() = getOssService().getUrl("/activity/user_level/level_upgrade_headline.tcmp4")

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        val levelUpNotify = notify.congratulateUserLevelUpNotify ?: return
        // When this check fails, the view keeps its earlier content and no animation is started.
        if (NetworkUtil.isInvalid(findActivity())) {
            return
        }
        binding.name.text = levelUpNotify.userInfo?.name
        // Missing user info or level passes an empty string as the level argument.
        binding.levelText.text = ResourceUtils.getString(R.string.level_user_level, levelUpNotify.userInfo?.level?.toString() ?: "")
        binding.avatar.setImageUrl(levelUpNotify.userInfo?.url)
        playLevelSvga()
    }

    private fun playLevelSvga() {
        binding.headBg.setUrl(levelHeadLineSvga)
    }
}
