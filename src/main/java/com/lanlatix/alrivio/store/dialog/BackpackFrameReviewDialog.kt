/*
 * Full-screen dialog that previews a store avatar frame on the user's own avatar and lets them
 * start or stop using it. onCreate reads the goods item from the fragment arguments. initViews
 * needs that item: it copies the item's frame fields into the preview view and builds the use
 * button. A tap on the button sends a use or stop-use request through the shared store view model.
 * On success it clears the backpack cache and closes the dialog.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import backpack.BackpackProvider
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.effect.AvatarFrameView
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameData
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import app.viewbinding.StoreAvatarFrameItemBinding as DialogBackpackFrameReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import preview.PreviewStarter
import app.view.ResourceUtils
import app.toast2.toastIfFailed

/**
 * Implements PreviewStarter, so callers set goodsInfo and then call startPreview to show the
 * dialog.
 */
class BackpackFrameReviewDialog : BaseDialogFragment(com.lanlatix.alrivio.store.R.layout.store_avatar_frame_item), PreviewStarter {
    private val binding by viewBinding(DialogBackpackFrameReviewBinding::bind)
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }
    /**
     * Fetched lazily from the backpack module for the host activity; may be null, so the cache
     * reset after a successful request is skipped then.
     */
    private val backpackViewModel: BackpackProvider? by createLazy {
        BackpackModule.instance.getBackpackViewModel(requireActivity())
    }
    override var goodsInfo: StoreGoodsInfo? = null
    /**
     * Null counts as not in use, because every check compares it with true.
     */
    var isInUse: Boolean? = null
    private var userUid: Long = 0L
    /**
     * Holds -1 until initViews copies the coin value from the goods item.
     */
    private var goldCoins = -1


    override fun initViews() {
        super.initViews()
        // With no goods item, the dialog closes before any listener or preview is set up.
        val goods = goodsInfo ?: run {
            dismiss()
            return
        }
        binding.close.setOnClickListener {
            dismiss()
        }
        goldCoins = goods.goldCoins
        // An empty resUrl falls back to the dynamic URL; for example, resUrl "" with a dynamic URL
        // set previews the dynamic resource.
        val url = goods.resUrl.ifEmpty { goods.dynamicResourceUrl }
        val data = AvatarFrameData(
            url,
            goods.scaleRatio,
            goods.extraConfig,
            goods.newDynamicResourceUrl,
            goods.newAnimType,
        )
        val userInfo = ProfileModule.instance.getSelfUserInfo()
        // The frame is drawn around the current user's avatar; with no profile, a null URL is
        // passed.
        binding.avatar.setImageUrl(userInfo?.url)
        playFrameReview(binding.avatarFrame,data,binding.loading)
        updateUseBtn()
    }

    /**
     * The listener is attached before applyDecor, so the start and error callbacks of this
     * playback are caught; the spinner stays until one of them fires.
     */
    private fun playFrameReview(loadingView: AvatarFrameView, data: AvatarFrameData, loading: QMUILoadingView) {
        loading.showView()
        loadingView.setListener(object : AnimListener {
            override fun onPlayStart() {
                // The stat is sent before the isActive check, so it is recorded even if the dialog
                // is already gone.
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.set(StoreStatEvent.Btn.PREVIEW)
                    previewResult.set(CommonEventValue.Result.SUCCESS)
                }.send()
                // Once the dialog is no longer active, its views are left untouched.
                if (!isActive()) return
                loading.hideView()
            }

            // 加载错误
            override fun onPlayError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.set(StoreStatEvent.Btn.PREVIEW)
                    previewResult.set(CommonEventValue.Result.FAILED)
                }.send()
                if (!isActive()) return
                loading.hideView()
            }
        })
        loadingView.applyDecor(AvatarFrameDecor(
            data.url,
            data.scaleRatio,
            data.extraConfig,
            newDynamicResourceUrl = data.newDynamicResourceUrl,
            newAnimType = data.newAnimType
        ))
    }

    private fun updateUseBtn() {
        // When a goods item has id 0, this block is skipped: the button keeps its layout state and
        // gets no click listener.
        if (goodsInfo == null || goodsInfo?.id != 0L) {
            binding.useLayout.showView()
            if (isInUse == true) {
                binding.useLayout.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
                binding.useText.text = ResourceUtils.getString(R.string.common_using)
                binding.useText.setTextColor(ResourceUtils.getColor(R.color.color_app_main))
            } else {
                binding.useLayout.setBackgroundResource(R.drawable.common_app_color_radius_18)
                binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.useText.text = ResourceUtils.getString(R.string.common_use)
                binding.useText.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            binding.useLayout.setOnClickListener {
                // Toggles the state: an item in use asks for NO_USE, and any other item asks for
                // USE.
                val reqState = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                // goodsInfo is read again at click time and is not the value captured when the
                // button was built.
                val goodsInfo = goodsInfo ?: return@setOnClickListener
                // The result is observed on the view lifecycle, so updates stop once the view is
                // destroyed; states other than Success are passed to toastIfFailed.
                storeViewModel.applyUserGoodOp(goodsInfo.id, reqState, goodsInfo.goodsType).observe(viewLifecycleOwner) {
                    if (it is Resource.Success) {
                        backpackViewModel?.resetCache()
                        dismiss()
                    } else {
                        it.toastIfFailed()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
        // Defaults to 0 when there are no arguments.
        userUid = arguments?.getLong("/medal_review_uid") ?: 0L
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window is transparent and full screen with a 70% dim; it cannot be cancelled and
        // back is blocked, so it closes only through this class's dismiss calls.
        window.attributes.dimAmount = 0.7f
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }
}
