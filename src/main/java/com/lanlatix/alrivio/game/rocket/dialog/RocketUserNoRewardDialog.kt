/*
 * Shows a fixed-size, centered dialog with a horizontal list of ranked users and two buttons that
 * both only close it. The fields level and rankInfo must be set before loadData runs, and the list
 * is filled from rankInfo there. When the dialog is dismissed at the fourth rocket level, it
 * closes the open gift panel and opens a limited-time gift dialog. That dialog receives the first
 * cached room-tab reward for the level.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils.dp2px
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.util.FragmentUtils
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import databinding.DialogRocketUserNoRewardBinding
import decoration.SpacingItemDecoration
import com.lanlatix.frame.base.lazyFactory as lazyUnsynchronized
import app.rocket.ui.RocketRankAdapter

class RocketUserNoRewardDialog : BaseDialogFragment(R.layout.dialog_rocket_user_no_reward) {

    private val binding: DialogRocketUserNoRewardBinding by viewBinding(DialogRocketUserNoRewardBinding::bind)

    /**
     * Null or any level other than RocketLevel.LEVE4.level skips the follow-up dialogs on dismiss.
     */
    var level: Int? = null

    private val rocketViewModel: RocketViewModel by activityViewModels { GameViewModelFactory() }

    private val rankAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RocketRankUserInfo>()
    }

    /**
     * When null, loadData leaves the list empty.
     */
    var rankInfo: ArrayList<RocketRankUserInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.receiveBtn.setOnClickListener {
            dismiss()
        }
        binding.rankRv.apply {
            adapter = rankAdapter
            // Items run horizontally and are not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(-36f, 0f, 0f)
            )
        }
    }

    override fun loadData() {
        super.loadData()
        // The row type is registered before updateData so every RocketRankUserInfo has a binder
        // when the list is filled.
        rankAdapter.register(RocketRankUserInfo::class.java, RocketRankAdapter("RocketUserNoReward"))
        rankInfo?.let {
            rankAdapter.updateData(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null activity also fails this check, because null == false is false. This means no
        // fragment work starts once state is saved or the host is going away.
        if (level == RocketLevel.LEVE4.level && !isStateSaved && activity?.isFinishing == false) {
            // 关闭 赠送礼物面板
            dismissRoomGiftPanelFragment()
            // 显示限时礼物dialog。
            showLimitGiftDialog()
        }

    }

    private fun dismissRoomGiftPanelFragment() {
        // Nothing happens if no fragment has this tag or it is not a DialogFragment.
        val fragment = FragmentUtils.findFragmentByTag(requireActivity(), "SendGiftPanel")
        if (fragment is DialogFragment) {
            fragment.dialog?.let {
                // A dialog that is already hidden is left alone.
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    private fun showLimitGiftDialog() {
        // If the route yields nothing or another type, the method returns silently.
        val dialog = Router.getFragment("/game/rocket/limit_time_gift") as? BaseDialogFragment ?: return
        val bundle = Bundle()
        // The cache is looked up by level, then by the Room tab index. A miss at either step gives
        // null.
        val rewardInfo = rocketViewModel.getRewardCacheMap()[level]?.get(
            TopRewardTabIndex.Room.index
        )
        // Only the first reward is passed on. A null or empty list leaves the bundle without
        // extra_reward_info.
        if (!rewardInfo.isNullOrEmpty()) {
            bundle.putParcelable("extra_reward_info", rewardInfo[0])
        }
        dialog.arguments = bundle
        // The parent's manager is used because this dialog is itself being dismissed.
        dialog.show(parentFragmentManager)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.let {
            // The 310 by 410 dp size is converted to pixels.
            it.setLayout(dp2px(310f), dp2px(410f))
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            lp.dimAmount = 0.7f
            it.attributes = lp
        }
    }

    /**
     * Outside touches do not cancel the dialog, so only the two buttons close it.
     */
    override val canceledOnTouchOutside: Boolean = false
}
