/*
 * Shows the entry fee and per-rank rewards. The entry coins are read once from getCurrentValue.
 * Views for ranks 1 and 2 are styled and filled from getRewards, then refreshed whenever the
 * rewards LiveData emits. Entries whose rank has no mapped view are skipped. A reward of zero or
 * less hides its view while keeping its space.
 */
package com.lanlatix.alrivio.newludo.match.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.commonui.ext.applyTextStyle
import com.lanlatix.alrivio.commonui.game.GameTextView
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import ludo.binding.LudoBetsRankBinding
import app.view.ResourceUtils

class BetsCountCoinsComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LudoBetsRankBinding
) : ViewComponent(lifecycleOwner) {

    // Map 用于存储 RankID 和对应的 TextView
    private val rankTextViews = HashMap<Int, GameTextView>()
    private val ludoViewModel by activityViewModels<LudoViewModel>()

    override fun onCreate() {
        super.onCreate()
        initRankViews()
        observeRewards()
    }

    private fun initRankViews() {
        // 默认显示金额
        setTotalCoins(ludoViewModel.getCurrentValue())
        rankTextViews[1] = binding.rank1CoinsText
        rankTextViews[2] = binding.rank2CoinsText

        // 统一设置渐变和字体样式
        rankTextViews.values.forEach {
            it.setGradient(
                colors = listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
                positions = listOf(0.0f, 1.0f)
            )
            it.applyTextStyle()
        }
        // Initial fill from the current rewards list; observeRewards handles later emissions.
        showRankRewards(ludoViewModel.getRewards())
    }

    private fun observeRewards() {
        ludoViewModel.getRewardsLiveData().observe(lifecycleOwner) {
            showRankRewards(it)
        }
    }

    private fun setTotalCoins(coins: Int) {
        binding.betsCountText.text = ResourceUtils.getString(R.string.common_entry_coins, coins)
    }

    private fun showRankRewards(data: List<GameRewardData>) {
        data.forEach {
            // Null for any rank other than 1 or 2, so the safe calls below do nothing for those
            // entries.
            val textView = rankTextViews[it.rank]
            // INVISIBLE keeps the view's space in the layout, and the text is still updated below
            // even when the view is hidden.
            textView?.visibility = if (it.reward > 0) View.VISIBLE else View.INVISIBLE
            textView?.text = ResourceUtils.getString(
                com.lanlatix.alrivio.newludo.R.string.ludo_rank_coins_count,
                it.rank,
                it.reward
            )
        }
    }
}
