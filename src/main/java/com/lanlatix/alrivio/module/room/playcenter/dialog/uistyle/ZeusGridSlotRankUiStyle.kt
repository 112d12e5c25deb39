/*
 * Zeus grid-slot style of the rank settlement dialog: a full-screen transparent window over a
 * half-dimmed background, a looping video backdrop, the three podium entries and the viewer's own
 * row. bindContent binds the layout through TopRankBinding2 and reads everything from the host's
 * data. The podium and the viewer's row are filled by separate steps that share the same binding.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.ui.binding.TopRankBinding2
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.frame.util.setOnDebounceClickListener as throttleClick
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.room.playcenter.dialog.LuckyGameRankSettlementDialog
import java.util.Locale

class ZeusGridSlotRankUiStyle : RankUiStyle {

    override fun getLayoutId(): Int {
        return R.layout.dialog_zeus_rank_settlement
    }

    override fun applyWindowStyle(window: Window) {
        // The window fills the screen with a transparent background, so the layout's own backdrop
        // is the only visible frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Dims whatever is behind the window to half.
        params.dimAmount = 0.5f
        window.attributes = params

    }

    override fun bindContent(
        rootView: View,
        host: LuckyGameRankSettlementDialog
    ) {
        val binding = TopRankBinding2.bind(rootView)
        host.apply {
            val data = this.data

            binding.ivClose.setOnClickListener { dismiss() }

            EffectViewHelper.play(binding.bgAnim, "zeus_rank_settlement_bg.mp4")

            // Each podium slot is matched by userRank, not by list position, so an unsorted list
            // still lands correctly; a missing rank or null data passes null to updateTop.
            val rank0 = data?.boardRankInfos?.firstOrNull { it.userRank == 1 }
            updateTop(binding.top1Avatar, binding.top1Name, binding.tvRank1TotalCoins, binding.ivRank1TotalCoins, rank0)
            val rank1 = data?.boardRankInfos?.firstOrNull { it.userRank == 2 }
            updateTop(binding.top2Avatar, binding.top2Name, binding.tvRank2TotalCoins, binding.ivRank2TotalCoins, rank1)
            val rank2 = data?.boardRankInfos?.firstOrNull { it.userRank == 3 }
            updateTop(binding.top3Avatar, binding.top3Name, binding.tvRank3TotalCoins, binding.ivRank3TotalCoins, rank2)
            updateMyRankInfo(binding, this)
        }
    }

    fun updateMyRankInfo(
        binding: TopRankBinding2,
        dialog: LuckyGameRankSettlementDialog
    ) {
        // Each missing level returns early, but the coin total is written before the userInfo
        // check, so coins still show when userInfo is null.
        val data = dialog.data ?: return
        val userRankInfo = data.userRankInfo ?: return
        // Formats with US grouping and pads with one leading and two trailing spaces, e.g.
        // coinReward 1234567 becomes " 1,234,567  ".
        binding.tvTotalCoins.text =
            " ${String.format(Locale.US, "%,d", userRankInfo.coinReward)}  "
        val userInfo = userRankInfo.userInfo ?: return
        binding.rankMineAvatar.setImageUrl(userInfo.url)
        binding.rankMineName.text = userInfo.name
        // setFallbackLineSpacing exists only from API 28, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.rankMineName.setFallbackLineSpacing(false)
        }
        // Debounced so repeated taps on the viewer's avatar do not open the profile several times.
        binding.rankMineAvatar.throttleClick {
            dialog.routeToProfile(userInfo)
        }
    }

}
