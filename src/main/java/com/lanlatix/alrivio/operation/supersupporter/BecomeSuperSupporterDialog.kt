/*
 * Shows a centered dialog with a fixed width that lists rewards in a four-column grid and, on
 * confirmation, replies that the super-supporter message was read. Router.inject in onCreate fills
 * rewardsInfoList and msgId from the fragment arguments. initViews reads those fields, so
 * injection must happen before it runs. Pressing OK sends the reply and closes the dialog when a
 * result arrives. Only a successful result sets the local read flag.
 */
package com.lanlatix.alrivio.operation.supersupporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.LayoutBecomeSuperSupporterBinding
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import reward.ui.RewardDetailAdapter

class BecomeSuperSupporterDialog : BaseDialogFragment(R.layout.layout_become_super_supporter) {
    private val binding by viewBinding(LayoutBecomeSuperSupporterBinding::bind)
    private val listAdapter by fastLazy { MultiTypeAdapter() }
    /**
     * Used with safe calls, so when this is null, pressing OK sends nothing and leaves the dialog
     * open.
     */
    private val anchorViewModel by fastLazy { AnchorModule.createAnchorViewModel(this) }

    var rewardsInfoList: List<RewardDetailData>? = null

    /**
     * Stays 0 unless the arguments supply a message id.
     */
    var msgId: Long = 0

    override val fgTag: String = "BecomeSuperSupporterDialog"

    override fun initViews() {
        super.initViews()

        listAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())

        binding.rvReward.layoutManager = GridLayoutManager(context, 4)
        binding.rvReward.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(8f),
                false
            )
        )
        binding.rvReward.adapter = listAdapter
        // With no list from the arguments, the grid is left empty.
        rewardsInfoList?.let {
            listAdapter.items = it
            listAdapter.notifyDataSetChanged()
        }
        binding.btnOk.setOnClickListener {
            val liveData = anchorViewModel?.replyAnchorMessage(
                msgId,
                AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type,
                AnchorMessageReplyCode.REPLY_READ
            )
            // Observed with the view's lifecycle, so results that arrive after the view is
            // destroyed are not delivered.
            liveData?.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        // Set only on success. A failed reply leaves the flag false but still
                        // closes the dialog.
                        SuperSupporterLocalService.superSupporterMsgRead = true
                    }
                    is Resource.Failure -> {

                    }
                }
                // Runs for either outcome, so the first result closes the dialog.
                dismiss()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        // Fixed at 303dp wide, with the height wrapping the content.
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // Dims the screen behind the dialog to 70%.
        attributes.dimAmount = 0.7f
        window.attributes = attributes
        // Taps outside do not cancel the dialog, so it closes through the OK flow.
        dialog?.setCanceledOnTouchOutside(false)
    }
}
