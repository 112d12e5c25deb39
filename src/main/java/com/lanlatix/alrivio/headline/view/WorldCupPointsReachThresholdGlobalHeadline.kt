/*
 * Shows a global headline when a user's World Cup points reach a threshold. updateUI lets through
 * only WORLD_CUP_POINTS_REACH_THRESHOLD broadcasts and hands their
 * wordCupPointsReachThresholdNotify to updateContent. updateContent fills in the avatar, flag,
 * name, threshold tip with the value highlighted, points icon and Go button, then starts the
 * background asset. A null payload returns early and leaves the earlier content on screen.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.headline.R as HeadlineR
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.WordCupPointsReachThresholdNotify
import headline.binding.HeadlineBinding

// 世界杯积分达到阈值的全局头条
class WorldCupPointsReachThresholdGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached in the constructor, so updateContent can use every view right away.
     */
    val binding: HeadlineBinding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri) {
            updateContent(notify.wordCupPointsReachThresholdNotify)
        }
    }

    /**
     * Public, so it can be called directly with a payload, without going through the URI check in
     * updateUI.
     */
    fun updateContent(notify: WordCupPointsReachThresholdNotify?) {
        if (notify == null) return
        val userInfo = notify.userInfo
        binding.ivAvatar.setImageUrl(userInfo.url)
        // The flag is made visible here, and nothing in this class hides it again.
        binding.ivNationalFlag.visibility = View.VISIBLE
        binding.ivNationalFlag.setImageUrl(notify.countryFlag)
        // The title shows the user's name, not a fixed string.
        binding.tvTitle.text = userInfo.name
        val totalCounts = notify.thresholdValue.toString()
        val tips = ResourceUtils.getString(HeadlineR.string.headline_world_cup_points_reach_threshold, totalCounts)
        val tipsSpan = SpannableStringBuilder(tips)
        // indexOf finds the first match. For example, a threshold of 1 could match a "1" that
        // comes earlier in the template text. If there is no match, -1 goes to setSpanSafely.
        val startIndex = tips.indexOf(totalCounts)
        SpannableExt.setSpanSafely(tipsSpan, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), startIndex, startIndex + totalCounts.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = tipsSpan
        // 积分图标
        binding.ivRightIcon.setImageUrl(ossService.getUrl("/activity/wordcup/points/headline_points.png"))
        // go btn
        binding.btnPlay.text = ResourceUtils.getString(R.string.common_go)
        // The listener is replaced on each update and always sends the same notify type, with a
        // null argument.
        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD, null)
        }
        // play
        binding.headBg.setAsset("headline_world_cup_points_reach_threshold_global.tcmp4")
    }
}
