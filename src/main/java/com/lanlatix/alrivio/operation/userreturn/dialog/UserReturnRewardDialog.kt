/*
 * Shows a centered reward dialog with up to four item slots, filled from a view model scoped to
 * the host activity. loadData starts the fetch and observeViewModel receives the LiveData result.
 * A success passes the list to showContent. The OK button opens the backpack route, and both
 * buttons dismiss the dialog.
 */
package com.lanlatix.alrivio.operation.userreturn.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import app.binding.RewardItemsBinding
import app.operation.viewmodel.OperationViewModelFactory
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.userreturn.viewmodel.UserReturnRewardViewModel
import com.lanlatix.frame.base.Resource

/**
 * 回归奖励弹框
 */
class UserReturnRewardDialog : BaseDialogFragment(R.layout.reward_items) {
    /**
     * Set by Router.bind in onCreate from the fragment arguments, and left unchanged when there
     * are no arguments.
     */
    var packageId: Int? = null

    private val binding by viewBinding(RewardItemsBinding::bind)

    /**
     * Scoped to the host activity, so the fetched rewards are shared with other fragments of that
     * activity that use the same owner and factory.
     */
    private val userReturnRewardViewModel by viewModels<UserReturnRewardViewModel>(
        ownerProducer = { requireActivity() }, factoryProducer = { OperationViewModelFactory() })

    override val fgTag: String
        get() = "UserReturnRewardDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills packageId from the fragment arguments
        Router.bind(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            // Navigation is skipped when the fragment has no activity, but the dialog still
            // dismisses.
            activity?.also { Router.from(it, "/backpack").navigate() }
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        userReturnRewardViewModel.getUserReturnRewards()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        // Fixed width of 375dp converted to pixels, with the height following the content; the
        // transparent background removes the default window background.
        window.setLayout(ScreenUtils.dpToPx(375f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val attributeParams = window.attributes.apply {
            gravity = Gravity.CENTER
            // Dims the screen behind the dialog by 0.7.
            dimAmount = 0.7f
        }
        window.attributes = attributeParams
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        userReturnRewardViewModel.rewardsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    showContent(it.data)
                }

                is Resource.Failure -> {

                }
            }
        }
    }

    private fun showContent(list: List<RewardDetailData>) {
        // The result arrives asynchronously, so this returns without touching any views when
        // isActive() is false.
        if (!isActive()) return
        val rewardItemViewList = arrayListOf(binding.clContent1, binding.clContent2, binding.clContent3, binding.clContent4)
        val rewardImageViews = arrayListOf(binding.ivItem1, binding.ivItem2, binding.ivItem3, binding.ivItem4)
        val rewardTextViews = arrayListOf(binding.tvItem1, binding.tvItem2, binding.tvItem3, binding.tvItem4)
        for (i in list.indices) {
            // Only four slots exist: a list of six rewards fills slots one to four, and the last
            // two are dropped.
            if (i >= rewardItemViewList.size || i >= rewardImageViews.size || i >= rewardTextViews.size) break
            val rewardItemView = rewardItemViewList[i]
            val rewardImageView = rewardImageViews[i]
            val rewardTextView = rewardTextViews[i]
            val rewardDetailData = list[i]
            rewardItemView.visible()
            rewardImageView.setImageUrl(rewardDetailData.rewardResourceUrl)
            val rewardNumberWithoutXPrefix = rewardDetailData.getRewardNumberWithoutXPrefix()
            // The count label is shown only for a non-empty number; otherwise it keeps the
            // visibility the layout gives it.
            if (rewardNumberWithoutXPrefix.isNotEmpty()) {
                rewardTextView.visible()
                rewardTextView.text = rewardNumberWithoutXPrefix
            }
        }
    }
}
