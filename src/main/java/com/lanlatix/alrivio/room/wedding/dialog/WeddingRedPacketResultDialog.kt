/*
 * Shows the outcome of a wedding red packet to the current user in a centred dialog. onCreate
 * reads the notify value from the arguments, and initViews wires the close button and two lists
 * before calling showResult. showResult picks a win or pity header from the current user's own
 * rank entry, fills three podium slots for ranks 1 to 3, and lists every lower rank in a vertical
 * list. That list's height is set from its row count. resetWindowAttributes sizes the window to
 * its content over a dimmed screen.
 */
package com.lanlatix.alrivio.room.wedding.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.alrivio.module.room.data.RedPacketRankRewardInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.DialogWeddingRedPacketResultBinding
import decoration.SpacingItemDecoration
import decoration.SpacingItemDecoration2
import com.lanlatix.frame.base.lazyInit
import diff.DiffCallback
import diff.ListItemFactory
import reward.ui2.RedPacketRankRewardAdapter
import reward.ui2.RewardDetailAdapter
import unitconvert.dpInt
import app.view.ResourceUtils

class WeddingRedPacketResultDialog : BaseDialogFragment(R.layout.dialog_wedding_red_packet_result) {
    private val binding by viewBindings(DialogWeddingRedPacketResultBinding::bind)

    private val rewardsAdapter by lazyInit {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    private val usersAdapter by lazyInit {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * Written once in onCreate and only read after that. getParcelable gives null when there are
     * no arguments or the key is missing, so every later read uses safe calls.
     */
    private var notify: WeddingRedPacketRewardNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notify = arguments?.getParcelable(EXTRA_NOTIFY)
    }


    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener{ onCloseClick() }

        // Each adapter draws only the item class registered on it. Rewards scroll horizontally
        // with 18f spacing, and lower ranks scroll vertically with 6dp between rows.
        rewardsAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())
        binding.rvRewards.adapter = rewardsAdapter
        binding.rvRewards.layoutManager = LinearLayoutManager(binding.rvRewards.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRewards.addItemDecoration(SpacingItemDecoration(18f, 0f, 0f))

        usersAdapter.register(RedPacketRankRewardInfo::class.java, RedPacketRankRewardAdapter())
        binding.rvUserList.adapter = usersAdapter
        binding.rvUserList.layoutManager = LinearLayoutManager(binding.rvUserList.context, LinearLayoutManager.VERTICAL, false)
        binding.rvUserList.addItemDecoration(SpacingItemDecoration2(6.dpInt, 0))

        // Called last because it fills views and submits lists to adapters that the lines above
        // have just attached.
        showResult()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun showResult() {
        // The user counts as a winner only when their entry exists and its rewards are non-null.
        // An entry with null rewards still falls through to the pity state.
        val myRankInfo = notify?.rankInfo?.firstOrNull { it.uid == ProfileModule.instance.getSelfUserId() }
        val rewards = myRankInfo?.rewards
        if (myRankInfo != null && rewards != null) {
            binding.ivHeart.show()
            binding.ivHeartBroken.hide()
            binding.rvRewards.show()

            binding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF2D85))
            binding.tvTitle.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_congratulations)
            // The level is passed as the format argument of the tip string, with 0 used when it is
            // null.
            binding.tvTips.text = ResourceUtils.getString(R.string.room_wedding_reward_congratulations_tips, notify?.level ?: 0)
            rewardsAdapter.submitList(rewards)
        }else {
            binding.ivHeart.hide()
            binding.ivHeartBroken.show()
            binding.rvRewards.hide()

            binding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFD64984))
            binding.tvTitle.text = ResourceUtils.getString(R.string.room_wedding_reward_pity)
            binding.tvTips.text = ResourceUtils.getString(R.string.room_wedding_reward_pity_tips)
        }

        notify?.rankInfo?.forEach {
            // Only ranks 1 to 3 have podium slots, and any other rank is skipped here. If two
            // entries share a rank, the later one overwrites the earlier. A slot with no matching
            // entry keeps whatever the layout shows by default.
            when(it.rank) {
                1 -> {
                    binding.ivAvatarTop1.setImageUrl(it.avatar)
                    binding.tvNickTop1.text = it.name
                }
                2 -> {
                    binding.ivAvatarTop2.setImageUrl(it.avatar)
                    binding.tvNickTop2.text = it.name
                }
                3 -> {
                    binding.ivAvatarTop3.setImageUrl(it.avatar)
                    binding.tvNickTop3.text = it.name
                }
            }
        }

        // Entries ranked above 3 keep their order from rankInfo. The podium entries are left out,
        // so no one appears twice.
        notify?.rankInfo?.let { ranks ->
            val users = ArrayList<RedPacketRankRewardInfo>()
            ranks.forEach {
                if (it.rank > 3) {
                    users.add(it)
                }
            }
            usersAdapter.submitList(users)

            // Visible rows: at least 1, at most 2 when the current user is ranked, otherwise 3
            val maxHeight = if (notify?.rankInfo?.firstOrNull{ it.uid == ProfileModule.instance.getSelfUserId() } != null) 2 else 3
            // This check uses rank membership alone, not rewards. For example, with 5 lower ranks
            // and the user ranked, showNum is 2, giving a height of 136dp. With no lower ranks,
            // showNum is 1, giving 68dp, which leaves room for the empty tip.
            val showNum = users.size.coerceAtLeast(1).coerceAtMost(maxHeight)
            binding.rvUserList.layoutParams = binding.rvUserList.layoutParams.apply {
                height = ScreenUtils.dpToPx(showNum * 68f)
            }

            // The tip is only ever shown here and is never hidden again.
            if (users.isEmpty()) {
                binding.tvNoUserTips.show()
            }
        }

    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Centring, a 0.7 dim behind the dialog and a transparent window background with
        // content-sized layout let the layout's own background shape be the visible edge.
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }


    companion object {
        private const val EXTRA_NOTIFY = "extra_notify"

        /**
         * The notify value is kept in the arguments, so a dialog the system makes again still has it.
         * While it is null, showResult shows the pity state and fills neither ranking.
         */
        fun create(rewardNotify: WeddingRedPacketRewardNotify): WeddingRedPacketResultDialog =
            WeddingRedPacketResultDialog().apply { arguments = Bundle().apply { putParcelable(EXTRA_NOTIFY, rewardNotify) } }
    }
}
