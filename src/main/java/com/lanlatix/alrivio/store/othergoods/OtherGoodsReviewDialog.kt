/*
 * Shows a full-screen, non-cancellable preview of a store item and a button that switches whether
 * the item is in use. onCreate first runs Router.inject to fill the URL and in-use fields from the
 * arguments, then reads the goods info from them. initViews builds the preview and the button from
 * those fields. A successful use switch resets the backpack cache and closes the dialog; a failed
 * one only shows a toast.
 */
package com.lanlatix.alrivio.store.othergoods

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import backpack.BackpackProvider
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.effect.setUrlDefaults
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import app.viewbinding.AvatarEffectBinding as DialogOtherGoodsReviewBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import effectconfig.EffectConfig
import preview.PreviewStarter
import unitconvert.scaleIntToInt

open class OtherGoodsReviewDialog :
    BaseDialogFragment(com.lanlatix.alrivio.store.R.layout.dialog_other_goods_review), PreviewStarter {
    private val binding by viewBinding(DialogOtherGoodsReviewBinding::bind)
    var dynamicUrl: String? = null
    var resourceUrl: String? = null
    override var goodsInfo: StoreGoodsInfo? = null
    var isInUse: Boolean? = null

    /**
     * Nullable, so the cache reset after a successful switch is skipped when the module returns no
     * view model.
     */
    private val backpackViewModel: BackpackProvider? by lazyValue {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    private fun playMedalReview() {
        // Values from goodsInfo win over the injected URLs whenever goodsInfo has them.
        val dynamic = goodsInfo?.dynamicResourceUrl ?: dynamicUrl
        val res = goodsInfo?.resUrl ?: resourceUrl
        // dynamic url优先
        val url = if (!dynamic.isNullOrEmpty()) {
            dynamic
        } else {
            res
        }
        // Null only when no dynamic URL is usable and no resource URL exists; the preview cannot
        // start, so the dialog closes.
        if (url == null) {
            dismiss()
            return
        }
        // Red-packet-rain skins fill the dialog, while every other type gets a scaled 220 square;
        // only ivEffect is resized, never ivImg.
        if (goodsInfo?.goodsType == StoreGoodType.RED_PACKET_RAIN_SKIN.type) {
            val layoutParams = binding.ivEffect.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.ivEffect.layoutParams = layoutParams
        } else {
            val layoutParams = binding.ivEffect.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = 220.scaleIntToInt()
            layoutParams.height = 220.scaleIntToInt()
            binding.ivEffect.layoutParams = layoutParams
        }
        when {
            // Matching is by case-sensitive suffix, so "a.PNG" or "a.png?x=1" reaches the else
            // branch and closes the dialog.
            url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") -> {
                binding.effectView.hide()
                binding.ivImg.show()
                binding.ivImg.setImageUrl(url)
            }
            url.endsWith(".svga") || url.endsWith(".mp4") || url.endsWith(".webp") -> {
                binding.ivEffect.show()
                binding.effectView.hide()
                binding.ivImg.hide()
                binding.ivEffect.setUrlDefaults(url, null, effectConfig = EffectConfig(loopCount = -1))
            }
            else -> {
                dismiss()
            }
        }
    }

    private fun updateUseBtn() {
        val goodsInfo = this.goodsInfo
        val userGoodId = goodsInfo?.id
        // Only an id of exactly 0 skips the button setup; a null id still shows the button, but
        // its click then returns early and does nothing.
        if (userGoodId == 0L) {
            return
        }
        binding.clUse.show()
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.tvUse.text = ResourceUtils.getString(R.string.common_using)
            binding.tvUse.setTextColor(ResourceUtils.getColor(R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            // Compound drawables are cleared only in this branch.
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUse.text = ResourceUtils.getString(R.string.common_use)
            binding.tvUse.setTextColor(ResourceUtils.getColor(R.color.white))
        }
        binding.clUse.setOnClickListener {
            // isInUse is read at click time, and null counts as not in use, so the request is USE.
            val opType = if (isInUse == true) {
                UserGoodOpType.NO_USE
            } else {
                UserGoodOpType.USE
            }
            val storeGoodLiveData =
                storeViewModel.applyUserGoodOp(
                    this.goodsInfo?.id ?: return@setOnClickListener,
                    opType,
                    this.goodsInfo?.goodsType ?: return@setOnClickListener
                )

            // Each click starts a new request and adds a new observer tied to the view lifecycle;
            // on failure the dialog stays open.
            storeGoodLiveData.observe(viewLifecycleOwner) { r ->
                if (r is Resource.Success) {
                    backpackViewModel?.resetCache()
                    dismiss()
                } else {
                    r.toastIfFailed()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // updateUseBtn still runs even when playMedalReview has already called dismiss.
        playMedalReview()
        updateUseBtn()

        // Mic voiceprint items also show the current user's own avatar.
        if (goodsInfo?.goodsType == StoreGoodType.MIC_VOICEPRINT.type) {
            binding.ivAvatar.show()
            binding.ivAvatar.setImageUrl(ProfileModule.getSelfUserInfo()?.url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before reading the arguments; goodsInfo is then replaced with the
        // parcelable, which is null when the key is missing.
        Router.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = 0.7F
        window.attributes = params
        // Back and outside taps do not close the dialog, so only the close button, a successful
        // switch or an unplayable URL dismisses it.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }
}
