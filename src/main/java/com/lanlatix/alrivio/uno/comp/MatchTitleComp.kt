/*
 * Shows the match header: the entry fee and the coin rewards for ranks one and two, each with its
 * number drawn bold in a highlight color. On create it renders the fee and rewards currently held
 * by the shared view model, then observes the reward LiveData so later reward lists redraw both
 * rank rows. Both methods build a SpannableStringBuilder from a formatted string resource and
 * style the number's span.
 */
package com.lanlatix.alrivio.uno.comp

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel
import uno.ui.MatchingTitleBinding as UnoMatchTitleBinding
import app.view.ResourceUtils

/**
 * 匹配标题：入场金币与前两名奖励
 *
 */
class MatchTitleComp(lifecycleOwner: LifecycleOwner, private val binding: UnoMatchTitleBinding) : ViewComponent(lifecycleOwner) {
    /**
     * Scoped to the activity, so this component reads the same UnoViewModel instance as other
     * activity-scoped users.
     */
    private val viewModel: UnoViewModel by activityViewModels()

    override fun onCreate() {
        super.onCreate()
        // The snapshot is drawn first so the header is filled at once; the observer then handles
        // later updates and may also redeliver a current value, which just redraws the same text.
        loadInitialState()
        observeRewardList()
    }

    private fun loadInitialState() {
        showTopRewards(viewModel.getRewards())
        showCoinCount(viewModel.getGameFeeForMode())
    }

    private fun observeRewardList() {
        viewModel.getRewardsLiveData().observe(viewLifecycleOwner) {
            showTopRewards(it)
        }
    }

    private fun showCoinCount(coins: Int) {
        val num = coins.toString()
        // With coins = 500 the resource is formatted with "500", and that substring is then
        // located in the result to style it.
        val str = ResourceUtils.getString(R.string.common_entry_coins, num)
        binding.tvCoin.text = SpannableStringBuilder(str).apply {
            // indexOf finds the first occurrence of the digits, so if the surrounding text held
            // the same digits earlier, that earlier run would be styled.
            val index = str.indexOf(num)
            // A negative index means the digits are not present as typed, and the text is shown
            // unstyled.
            if (index >= 0) {
                val color = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFF882))
                SpannableExt.setSpan(this, color, index, index + num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                SpannableExt.setSpan(this, StyleSpan(android.graphics.Typeface.BOLD), index, index + num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * A null list, a missing entry or a reward of zero or less hides that rank's view, so each row
     * is shown only for a positive reward; for example, a list [300, 0] shows rank 1 with 300 and
     * hides rank 2.
     */
    private fun showTopRewards(list: List<GameRewardData>?) {
        val first = list?.getOrNull(0)
        if (first != null && first.reward > 0) {
            binding.tvRank1Coin.show()
            val coins = first.reward.toString()
            // The rank is passed as the literal "1" ahead of the coin amount.
            val str1 = ResourceUtils.getString(com.lanlatix.alrivio.uno.R.string.uno_rank_coins_count, "1", coins)
            binding.tvRank1Coin.text = SpannableStringBuilder(str1).apply {
                val index = str1.indexOf(coins)
                if (index >= 0) {
                    val color = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFF882))
                    SpannableExt.setSpan(this, color, index, index + coins.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    SpannableExt.setSpan(this, StyleSpan(android.graphics.Typeface.BOLD), index, index + coins.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            binding.tvRank1Coin.hide()
        }
        // Rank two is checked on its own, so it can show while rank one is hidden.
        val second = list?.getOrNull(1)
        if (second != null && second.reward > 0) {
            binding.tvRank2Coin.show()
            val coins2 = second.reward.toString()
            val str2 = ResourceUtils.getString(com.lanlatix.alrivio.uno.R.string.uno_rank_coins_count, "2", coins2)
            binding.tvRank2Coin.text = SpannableStringBuilder(str2).apply {
                val index = str2.indexOf(coins2)
                if (index >= 0) {
                    val color = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFF882))
                    SpannableExt.setSpan(this, color, index, index + coins2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    SpannableExt.setSpan(this, StyleSpan(android.graphics.Typeface.BOLD), index, index + coins2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            binding.tvRank2Coin.hide()
        }
    }
}
