/*
 * Shows a centered, fixed-size dialog with two horizontal lists: the rocket rewards earned and the
 * ranked users. The level, rewardInfo and rankInfo fields must be set before loadData fills the
 * views. Both buttons only dismiss the dialog. On dismiss, and only at the LEVE4 tier, it closes
 * an open gift panel and opens a limited-time gift dialog seeded from the view model's cached room
 * rewards.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.binding.RewardDialogBinding
import app.rocket.ui.RocketRankAdapter
import app.rocket.ui.RocketRewardAdapter
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.util.FragmentUtils
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.frame.base.LazyFactory
import decoration.SpacingItemDecoration

class RocketUserRewardDialog : BaseDialogFragment(R.layout.dialog_rocket_user_reward) {

    /**
     * When null, no description text is set and the LEVE4 check in onDismiss fails, so no
     * follow-up dialog opens.
     */
    var level: Int? = null

    var rewardInfo: ArrayList<RewardInfo>? = null

    var rankInfo: ArrayList<RocketRankUserInfo>? = null

    override val canceledOnTouchOutside = false

    private val binding by viewBinding(RewardDialogBinding::bind)

    private val rocketViewModel by activityViewModels<RocketViewModel> { GameViewModelFactory() }

    private val rewardAdapter by LazyFactory.create { MultiTypeListAdapter<RewardInfo>() }

    private val rankAdapter by LazyFactory.create { MultiTypeListAdapter<RocketRankUserInfo>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, which a fragment calls before it creates its view. The
        // routed fields are therefore in place when loadData reads them.
        Router.inject(this)
    }

    /**
     * Returns quietly if nothing is tagged "SendGiftPanel". A match is closed only if it is a
     * DialogFragment whose dialog is currently showing.
     */
    private fun dismissRoomGiftPanelFragment() {
        val activity = requireActivity()
        val tag = "SendGiftPanel"
        val fragment = FragmentUtils.findFragmentByTag(activity, tag) ?: return
        if (fragment is DialogFragment) {
            fragment.dialog?.let { dialog ->
                if (dialog.isShowing) dialog.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every other tier, and a null level, just closes without any follow-up.
        if (level != RocketLevel.LEVE4.level) return
        dismissRoomGiftPanelFragment()
        showLimitGiftDialog()
    }

    private fun showLimitGiftDialog() {
        // If the route yields no fragment, nothing further is shown.
        val fragment = Router.getFragment("/game/rocket/limit_time_gift") as BaseDialogFragment?
        fragment?.let {
            val bundle = Bundle()
            // The cache is keyed by level, then by tab index, and only the Room tab's list is
            // used. If that list is missing or empty, the gift dialog still opens but with an
            // empty bundle.
            val roomGiftList = rocketViewModel.getRewardCacheMap()[level]?.get(TopRewardTabIndex.Room.index)
            // Only the first room reward is passed on, even when the list holds several.
            if (!roomGiftList.isNullOrEmpty()) bundle.putParcelable("extra_reward_info", roomGiftList[0])
            fragment.arguments = bundle
            // Uses the parent's manager because this dialog is itself being torn down.
            fragment.show(parentFragmentManager)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.receiveBtn.setOnClickListener { dismiss() }

        binding.rewardRv.run {
            adapter = rewardAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        }
        binding.rankRv.run {
            adapter = rankAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            // The first spacing value is negative.
            addItemDecoration(SpacingItemDecoration(-36F, 0F, 0F))
        }
    }

    override fun loadData() {
        super.loadData()
        //奖励层级
        level?.let {
            binding.descTv.text = ResourceUtils.getString(R.string.game_rocket_reward_tip, it)
        }
        //奖励
        rewardAdapter.register(RewardInfo::class.java, RocketRewardAdapter())
        // If rewardInfo is null, the reward list stays empty. The same applies to rankInfo below.
        rewardInfo?.let { rewardAdapter.updateItems(it) }
        // 用户排行
        rankAdapter.register(RocketRankUserInfo::class.java, RocketRankAdapter("RocketUserReward"))
        // 奖励排行数据
        rankInfo?.let { rankAdapter.updateItems(it) }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 310 by 533 dp, converted to pixels for setLayout.
        val width = ScreenUtils.dp2px(310f)
        val height = ScreenUtils.dp2px(533f)
        window.setLayout(width, height)
        // A transparent window background leaves only the layout's own drawing visible. A
        // dimAmount of 0.7 darkens what lies behind the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }
}
