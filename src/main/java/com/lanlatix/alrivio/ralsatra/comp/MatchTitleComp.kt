/*
 * Renders the entry fee and the first-place reward as header texts, reading both from the
 * RalsatraViewModel when the component is created. Only the reward list is then observed through
 * LiveData, so a later fee change shows up only when a caller invokes setEntryCoins itself. Both
 * methods format a localized string, find the number inside it and style just that range, which
 * leaves the rest of the sentence unstyled.
 */
package com.lanlatix.alrivio.ralsatra.comp

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.ralsatra.R
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import ralsatra.ui.binding.RalsatraRankCoinBinding
import app.view.ResourceUtils

class MatchTitleComp(lifecycleOwner: LifecycleOwner, val binding: RalsatraRankCoinBinding) : ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<RalsatraViewModel>()

    override fun onCreate() {
        super.onCreate()
        // Fills both texts from the current values first, so the header is not blank before the
        // observer below delivers anything.
        bindInitialState()
        observeViewModel()
    }

    private fun bindInitialState() {
        showRank1Coin(viewModel.getRewardList())
        setEntryCoins(viewModel.getSelectedFee())
    }

    private fun observeViewModel() {
        // Each emission redraws the reward text, including hiding it when the new list has no
        // positive first reward.
        viewModel.getRewardListLiveData().observe(viewLifecycleOwner) { showRank1Coin(it) }
    }

    fun setEntryCoins(coins: Int) {
        val coinsStr = coins.toString()
        val countText = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_entry_coins, coinsStr)
        binding.betCountText.text = SpannableStringBuilder(countText).also { span ->
            val start = countText.indexOf(coinsStr)
            if (start >= 0) {
                // coins count color
                span.applySpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF882)), start, start + coinsStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Color and bold cover the same range: with coins 500 and text "Entry 500", start
                // is 6 and the end is 9.
                span.applySpan(StyleSpan(Typeface.BOLD), start, start + coinsStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // only show rank 1 coin, hide it when there is no reward
    fun showRank1Coin(rewardList: List<GameRewardData>?) {
        // Null list, empty list, or a first entry with reward 0 or below all fall through to
        // gone(); only a positive first reward makes the text visible.
        rewardList?.getOrNull(0)?.takeIf { it.reward > 0 }?.let {
            binding.rank1CoinText.visible()
            val coins = it.reward.toString()
            // The rank is fixed to "1" because only the first list entry is ever shown.
            val num = "1"
            val countText = ResourceUtils.getString(R.string.ralsatra_rank_coins_count, num, coins)
            binding.rank1CoinText.text = SpannableStringBuilder(countText).also { span ->
                val start = countText.indexOf(coins)
                if (start >= 0) {
                    span.applySpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF882)), start, start + coins.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } ?: binding.rank1CoinText.gone()
    }
}
