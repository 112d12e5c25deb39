/*
 * Fills the match title once, on create, from the shared view model: the reward amounts for the
 * top ranks and the entry fee label. The fee digits are colored and bolded by finding their first
 * occurrence inside the localized label. If the digits do not appear in the label, the plain label
 * is shown. Each rank's reward text is shown only when its key is present and hidden otherwise.
 */
package com.lanlatix.alrivio.oblanex.comp

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import databinding.MatchTitleBinding
import app.view.ResourceUtils

class MatchTitleComp(lifecycleOwner: LifecycleOwner, private val binding: MatchTitleBinding) : ViewComponent(lifecycleOwner) {

    private val viewModel by createViewModelLazy(OblanexViewModel::class, { requireActivity()!!.viewModelStore }, null)

    override fun onCreate() {
        super.onCreate()
        refreshTitle()
    }

    private fun refreshTitle() {
        updateRankCoins(viewModel.topRewards)
        updateTitleCoins(viewModel.getGameFee())
    }

    private fun updateTitleCoins(coins: Int) {
        val coinText = coins.toString()
        val labelText = ResourceUtils.getString(R.string.common_entry_coins, coinText)
        val builder = SpannableStringBuilder(labelText)
        // Example: if the formatted label reads "Fee: 500" for coins 500, index is 5 and both
        // spans cover characters 5 to 8.
        val index = labelText.indexOf(coinText)
        if (index >= 0) {
            builder.setSpanSafely(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFF882)),
                index,
                coinText.length + index,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpanSafely(StyleSpan(Typeface.BOLD), index, coinText.length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvCoins.text = builder
    }

    /**
     * Keys "4", "3" and "2" fill the first, second and third rank texts in that order, and other
     * keys are ignored; it is public, so it can be called again to refresh the texts.
     */
    fun updateRankCoins(topRewards: Map<String, Int>) {
        if (topRewards["4"] != null) {
            binding.tvRank1Coin.show()
            binding.tvRank1Coin.text = topRewards["4"].toString()
        } else {
            binding.tvRank1Coin.hide()
        }

        if (topRewards["3"] != null) {
            binding.tvRank2Coin.show()
            binding.tvRank2Coin.text = topRewards["3"].toString()
        } else {
            binding.tvRank2Coin.hide()
        }

        if (topRewards["2"] != null) {
            binding.tvRank3Coin.show()
            binding.tvRank3Coin.text = topRewards["2"].toString()
        } else {
            binding.tvRank3Coin.hide()
        }
    }
}
