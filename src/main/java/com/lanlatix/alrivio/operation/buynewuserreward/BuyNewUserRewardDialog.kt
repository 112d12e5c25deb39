/*
 * Shows a centered, dimmed dialog with a horizontal list of reward details. Router injection in
 * onCreate fills buyNewUserRewardList. initViews then either flattens that list's reward items
 * into the adapter or, when it is null, observes reward details from a view model looked up with
 * the host activity. resetWindowAttributes sizes and styles the window and lets the dialog be
 * dismissed by back or outside touch.
 */
package com.lanlatix.alrivio.operation.buynewuserreward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.databinding.DialogBuyNewUserRewardBinding
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.buynewuserreward.data.BuyNewUserRewardItem
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.base.Resource
import reward.RewardDetailApi
import app.reward.ui.RewardDetailAdapter

class BuyNewUserRewardDialog : BaseDialogFragment(R.layout.dialog_buy_new_user_reward) {
    /**
     * A null value selects the view model path in initViews.
     */
    var buyNewUserRewardList: List<BuyNewUserRewardItem>? = null

    private val binding by viewBinding(DialogBuyNewUserRewardBinding::bind)
    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }
    /**
     * Nullable, so a failed lookup loads nothing and leaves the list empty.
     */
    private val buyNewUserRewardViewModel: RewardDetailApi? by LazyFactory.create {
        OperationModule.getSquareViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills fields such as buyNewUserRewardList from the fragment arguments.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        val buyNewUserRewardList = this.buyNewUserRewardList
        if (buyNewUserRewardList != null) {
            // Rewards passed in as arguments are shown directly.
            buyNewUserRewardList.flatMap { it.rewardItems ?: emptyList() }.let {
                // Items whose rewardItems is null add nothing; two items holding 2 and 3 rewards
                // give 5 rows.
                listAdapter.submitList(it)
            }
        } else {
            // Otherwise the rewards are loaded through the view model.
            buyNewUserRewardViewModel?.observeRewardDetails()?.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    // Results other than Success are ignored, and null data keeps the list already
                    // shown.
                    result.data?.let { listAdapter.submitList(it) }
                }
            }
        }
        // Rows of type RewardDetailData are bound by RewardDetailAdapter.
        listAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())
        with(binding.rvReward) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(5.0f, 0.0f, 0.0f))
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 365dp width, WRAP_CONTENT height.
        window.setLayout(ScreenUtils.dp2px(365.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
        // With no dialog the window settings above still apply, but the cancel behaviour is not
        // set.
        val dialog = dialog ?: return
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }
}
