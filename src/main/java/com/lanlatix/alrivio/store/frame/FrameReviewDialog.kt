/*
 * Shows a fixed-width, non-cancelable dialog that previews an avatar frame store item on the
 * current user's avatar, along with its price and remaining validity, and lets the user buy it.
 * The item is read from the fragment arguments in onCreate, and initViews then binds it or
 * dismisses the dialog when it is missing. The buy button opens a confirmation dialog, then calls
 * the view model shared with the activity and reacts to each result it emits. The frame animation
 * is started after a loading view is shown, and its play callbacks report preview statistics.
 * startPreview shows the dialog.
 */
package com.lanlatix.alrivio.store.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.toast2.Toaster
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameData
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.store.R
import app.viewbinding.StoreFrameDetailBinding as DialogFrameReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.setRemainingDays
import com.lanlatix.alrivio.store.util.showBuySuccessDialog
import com.lanlatix.alrivio.store.util.showConfirmBuyDialog
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import preview.PreviewStarter

class FrameReviewDialog: BaseDialogFragment(R.layout.store_frame_detail), PreviewStarter {

    private val binding: DialogFrameReviewBinding by viewBinding(DialogFrameReviewBinding::bind)

    /**
     * Scoped to the hosting activity, so the same StoreViewModel instance is shared with other
     * fragments of that activity that request it this way.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * Stays null if the arguments hold no parcelable under the key read in onCreate, which makes
     * initViews dismiss the dialog.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()
        // With no item, the dialog closes and none of the views below are bound or given
        // listeners.
        val goods = goodsInfo ?: run {
            dismiss()
            return
        }

        binding.close.setOnClickListener {
            dismiss()
        }
        binding.avatar.setImageUrl(ProfileModule.instance.getSelfUserInfo()?.url)
        binding.priceText.text = goods.goldCoins.toString()
        // validPeriod is multiplied by 1000 before it is passed, so a value of 86400 arrives as
        // 86400000.
        setRemainingDays(StoreGoodType.FRAME, binding.remainTimeText, goods.validPeriod * 1000L)
        binding.btnBuy.setOnClickListener {
            // Only items whose intimacy type equals the Couple type are bought with the proposal
            // flag set.
            val isCpProposal = goods.intimacyType == GoodIntimacyType.Couple.type
            showConfirmBuyDialog(
                goods,
                childFragmentManager,
                confirmClick = {
                    storeViewModel.buyGood(goods.id, goods.goldCoins, goods.goodsType, isCpProposal).observe(viewLifecycleOwner,
                        Observer {
                            if (it is Resource.Success) {
                                // An item with a positive parentId gets a send-success toast
                                // instead of the purchase success dialog.
                                if (goods.parentId > 0) {
                                    Toaster.toastResource(R.string.store_send_success)
                                } else {
                                    showBuySuccessDialog(goods, childFragmentManager)
                                }
                            } else {
                                // Every emission that is not Success is passed to toastResult, but
                                // only a Failure caused by CurrencyNotSufficientError also opens
                                // the wallet route.
                                Toaster.toastResult(it)
                                if (it is Resource.Failure && it.error is CurrencyNotSufficientError) {
                                    // If the fragment is no longer attached to an activity, no
                                    // navigation happens.
                                    activity?.let { pageContext ->
                                        Router.navigate(pageContext, "/wallet").start()
                                    }
                                }
                            }
                        }
                    )
                }
            )
        }


        // The listener is registered before applyDecor, so callbacks triggered by that call reach
        // it.
        binding.avatarFrame.setListener(object : AnimListener {
            override fun onPlayStart() {
                // Hiding the loading view and reporting the success statistic are both skipped
                // when the fragment is no longer active.
                if (isActive()) {
                    binding.loading.hide()
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.set(StoreStatEvent.Btn.PREVIEW)
                        previewResult.set(CommonEventValue.Result.SUCCESS)
                        report()
                    }
                }
            }

            // The error callback only reports FAILED and leaves the loading view as it is.
            override fun onPlayError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.set(StoreStatEvent.Btn.PREVIEW)
                    previewResult.set(CommonEventValue.Result.FAILED)
                    report()
                }
            }
        })
        // Shown before the decor is applied, it stays visible until onPlayStart hides it.
        binding.loading.show()
        val avatarFrameData = AvatarFrameData(
            goods.dynamicResourceUrl,
            goods.scaleRatio,
            goods.extraConfig,
            goods.newDynamicResourceUrl,
            goods.newAnimType,
        )
        // The fields built into avatarFrameData are passed into AvatarFrameDecor in the same
        // order, with the url taken from dynamicResourceUrl.
        binding.avatarFrame.applyDecor(AvatarFrameDecor(
            avatarFrameData.url,
            avatarFrameData.scaleRatio,
            avatarFrameData.extraConfig,
            avatarFrameData.newDynamicResourceUrl,
            avatarFrameData.newAnimType
        ))
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Sets the width to 303dp and lets the height wrap the content, and the transparent
        // background leaves only the layout's own background visible.
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel and back both blocked, the close button is the user's only way to dismiss
        // the dialog.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }
}
