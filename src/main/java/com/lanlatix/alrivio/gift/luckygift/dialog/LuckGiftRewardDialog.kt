package com.lanlatix.alrivio.gift.luckygift.dialog

import android.os.Build
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.frame.mvvm.view.viewBinding
import gift.binding.RewardDialogBinding

/**
 * A lucky gift's win ("/gift/lucky_gift_reward"): the coins won, the win ratio and the gift, from the
 * [LuckyGiftLotteryNotify] in the arguments under [EXTRA_NOTIFY]; confirm closes it.
 */
class LuckGiftRewardDialog : BaseDialogFragment(R.layout.fragment_lucky_gift_reward) {

    private val binding: RewardDialogBinding by viewBinding(RewardDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        val notify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_NOTIFY, LuckyGiftLotteryNotify::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable(EXTRA_NOTIFY)
        }
        notify?.let {
            binding.tvGetReward.text = it.lotteryCoins.toString()
            binding.tvRewardTimes.text = "x${it.lotteryRatio}"
            binding.tvRewardDesc.text = it.giftInfo.name
        }
        binding.btnConfirm.setOnClickListener { dismiss() }
    }

    companion object {
        /** The argument key of the notify (CHOSEN: nothing in the tree opens this route yet). */
        const val EXTRA_NOTIFY = "extra_lucky_gift_lottery_notify"
    }
}
