/*
 * Shows the global headline for an admin lottery activity broadcast. updateUI reacts only to
 * ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY and passes the optional payload to bindLotteryData. That
 * method returns on null, fills background animation, avatar and name, shows the go button only
 * when a config id is present, and starts a shimmer. A click hands the notify type and a bundle
 * holding a web URL to headlineOpListener.
 */
package com.lanlatix.alrivio.headline.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.facebook.shimmer.Shimmer
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryActivityBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.webconfig.WebUrlConfig
import databinding.LotteryActivityHeadlineBinding

class LotteryActivityGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyleAttr) {
    private val binding = LotteryActivityHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri) {
            bindLotteryData(notify.lotteryActivityBroadcastNotify)
        }
    }

    /**
     * A fresh Shimmer is built on each bind: a half-transparent white highlight (#80FFFFFF, alpha
     * 0x80) running for 2000 ms, with repeat count 0 so the animator makes a single pass.
     */
    private fun createShimmerConfig(): Shimmer = Shimmer.ColorHighlightBuilder().run {
        setBaseAlpha(0f)
        setRepeatCount(0)
        setHighlightColor(Color.parseColor("#80FFFFFF"))
        setRepeatMode(ValueAnimator.REVERSE)
        setDropoff(0.1f)
        setDuration(2000L)
        setRepeatDelay(1000L)
        setIntensity(0.1f)
        build()
    }

    private fun bindLotteryData(notifyData: LotteryActivityBroadcastNotify?) {
        if (notifyData == null) return
        binding.headBg.setAsset("headline_lottery_activity_global.tcmp4")
        binding.ivAvatar.setImageUrl(notifyData.avatar)
        binding.tvName.text = notifyData.nickName

        val lotteryActivityId = notifyData.adminActivityComponentConfigId
        // A null config id hides the button, since the click URL needs that id.
        if (lotteryActivityId == null) {
            binding.btnGo.gone()
        } else {
            binding.btnGo.visible()
            // Each bind replaces the previous listener, so a click uses the id from the latest
            // notify.
            binding.btnGo.setOnClickListener {
                onLotteryClick(lotteryActivityId, it)
            }
        }

        binding.shimmerView.setShimmer(createShimmerConfig())
        binding.shimmerView.startShimmer()
    }

    private fun onLotteryClick(lotteryActivityId: Long?, view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(
            RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY,
            Bundle().apply {
                // The id is appended as a query parameter: with id 42 the URL is activityUrl
                // followed by ?config_id=42.
                putString(
                    "extra_web_url",
                    "${WebUrlConfig.activityUrl}?config_id=$lotteryActivityId"
                )
            }
        )
    }
}
