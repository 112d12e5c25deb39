/*
 * Renders a level-change notification as a headline card. The card shows an avatar, a
 * congratulation line with the user's name highlighted and the new level, an optional animated
 * background for some wealth levels, and a Go button. updateUI returns without touching the layout
 * when the level-change data or its user info is missing, or when the network is unavailable. The
 * Go button opens the user's profile when no target room is given, and otherwise enters that room.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.text.buildSpannedString
import app.view.ResourceUtils
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.click
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import headline.binding.HeadlineBinding as LevelUpgradeHeadlineBinding

internal class CommonLevelUpgradeHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val levelUpgradeType = 2

    val binding: LevelUpgradeHeadlineBinding = LevelUpgradeHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        val commonLevelChangeNotify = notify.commonLevelChangeNotify ?: return
        val userInfo = commonLevelChangeNotify.userInfo ?: return
        // This check comes before any binding, so with no network the card keeps whatever the
        // layout already shows.
        if (NetworkUtil.isUnavailable(findActivity())) {
            return
        }
        binding.ivAvatar.setImageUrl(userInfo.url)
        binding.tvContent.text = buildSpannedString {
            append(ResourceUtils.getString(R.string.headline_congratulate))
            append(SpannedString(SpannableStringBuilder().apply {
                val nameText = append(userInfo.name)
                // append returns the same builder, which was empty, so the span from 0 to its
                // length covers exactly the name.
                nameText.setSpan(ForegroundColorSpan(Color.parseColor("#FFE500")), 0, nameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }))
            // The tips string takes nextLevel as its format argument.
            append(ResourceUtils.getString(R.string.headline_congratulate_tips, commonLevelChangeNotify.nextLevel))
        }

        // Only level changes of this type look up level info, and the background is replaced only
        // when that level has globalLevelUpNotifyFrame set.
        if (commonLevelChangeNotify.levelType == levelUpgradeType) {
            val levelInfo = WealthLevelModule.getLevelInfo(commonLevelChangeNotify.nextLevel) ?: return
            if (levelInfo.globalLevelUpNotifyFrame) {
                loadSvgaBackground(levelInfo.globalLevelUpNotifyFrameDynamicUrl)
            }
        }

        binding.btnGo.click {
            // A targetUid of 0 opens the profile of userInfo.uid; any other value enters that room
            // with PROFILE as the join source.
            if (commonLevelChangeNotify.targetUid == 0L) {
                Router.build(context, "/userProfile").withLong("extra_uid", userInfo.uid).navigate()
            } else {
                Router.build(context, "/room").withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(commonLevelChangeNotify.targetUid, JoinRoomFrom.PROFILE.from)
                ).navigate()
            }
        }
    }

    private fun loadSvgaBackground(url: String) {
        binding.headBg.setUrl(url)
    }
}
