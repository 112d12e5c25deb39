/*
 * Shows a full-screen preview of a store item's two animations: the item's resUrl as a border
 * animation and its extraConfig.subResourceUrl as an enter animation. For scene 1 it also shows a
 * button that starts or stops using the item. onCreate reads the arguments first: Router.bind
 * fills isInUse and scene, and goodsInfo comes from the parcelable. initViews then sets up the
 * button and starts playback. Playback waits for the current user's profile, because the border
 * animation shows the user's name.
 */
package com.lanlatix.alrivio.store.homedynamic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import backpack.BackpackProvider
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.R
import app.viewbinding.StoreAnimUseBinding as DialogHomeDynamicReviewBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText
import effectconfig.EffectConfig
import kotlinx.coroutines.launch
import preview.PreviewStarter
import app.toast2.toastIfFailed
import app.view.ResourceUtils

class HomeDynamicReviewDialog : BaseDialogFragment(R.layout.store_anim_use), PreviewStarter {
    companion object {
        private const val KEY_USER_NAME_SVGA = "text1"
        private const val DEFAULT_TEXT_SIZE = 20f
    }

    /**
     * Null until Router.bind runs. Null is treated like false, both when styling the button and
     * when choosing the operation.
     */
    var isInUse: Boolean? = null

    /**
     * Filled from the "extra_scene" argument by Router.bind and compared against 1 in
     * updateUseBtn.
     */
    var scene: Int? = null

    override var goodsInfo: StoreGoodsInfo? = null

    private val binding by viewBinding(DialogHomeDynamicReviewBinding::bind)

    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * Nullable, so the success path clears the backpack cache only when a provider was returned.
     */
    private val backpackViewModel: BackpackProvider? by createLazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews reads isInUse and scene, because it fills both from the
        // arguments bundle.
        Router.bind(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()
        // Stays visible until playAnim gets the user profile. If that request fails, the spinner
        // is never hidden and nothing plays.
        showLoading(true)
        binding.close.setOnClickListener {
            dismiss()
        }

        updateUseBtn()
        playAnim(enterUrl = goodsInfo?.extraConfig?.subResourceUrl, borderUrl = goodsInfo?.resUrl)
    }

    private fun updateUseBtn() {
        goodsInfo?.let {
            // An id of 0 leaves the button hidden. A null goodsInfo does not return here and falls
            // through to the scene check.
            if (it.id == 0L) {
                return
            }
        }

        // The use button is only shown in scene 1
        if (scene != 1) {
            return
        }

        binding.useLayout.showView()
        if (isInUse == true) {
            binding.useLayout.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.useText.text = ResourceUtils.getString(R.string.common_using)
            binding.useText.setTextColor(ResourceUtils.getColor(R.color.color_app_main))
        } else {
            binding.useLayout.setBackgroundResource(R.drawable.common_app_color_radius_18)
            // Removes any drawables around the label, so the unused state shows text only.
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.useText.text = ResourceUtils.getString(R.string.common_use)
            binding.useText.setTextColor(ResourceUtils.getColor(R.color.white))
        }

        binding.useLayout.setOnClickListener {
            // Toggle: an item in use is sent NO_USE, and false or null is sent USE.
            val opType = if (isInUse == true) {
                UserGoodOpType.NO_USE
            } else {
                UserGoodOpType.USE
            }
            goodsInfo?.let { goodId ->
                goodsInfo?.let {
                    // The result is observed with the view lifecycle owner, so delivery stops once
                    // the dialog's view is destroyed.
                    storeViewModel.applyUserGoodOp(
                        goodId.id,
                        opType,
                        it.goodsType
                    ).observe(viewLifecycleOwner) { result ->
                        if (result is Resource.Success) {
                            // On success the backpack cache is cleared and the dialog closes. On
                            // failure it stays open and shows a toast instead.
                            backpackViewModel?.resetCache()
                            dismiss()
                        } else {
                            result.toastIfFailed()
                        }
                    }
                }
            }
        }

    }

    private fun playAnim(enterUrl: String?, borderUrl: String?) {
        // Launched in the view's lifecycle scope, so the profile request and playback setup are
        // cancelled if the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            val userInfoRes = ProfileModule.getUserInfoByUid(
                ProfileModule.getSelfUserId()
            )
            // Without the user's profile, neither animation plays and loading stays shown.
            if (userInfoRes !is Resource.Success) {
                return@launch
            }
            showLoading(false)

            if (!borderUrl.isNullOrEmpty()) {
                // The border animation gets no replacement images and one text under
                // KEY_USER_NAME_SVGA: the user's name, yellow, centred, size 20.
                binding.coverBoardAnim.play(
                    borderUrl,
                    object : DynamicProvider {
                        override fun provideImages(callback: (Map<String, DynamicImage>) -> Unit) {
                            callback.invoke(emptyMap())
                        }

                        override fun provideTexts(callback: (Map<String, DynamicText>) -> Unit) {
                            val userName = userInfoRes.data.name
                            callback.invoke(
                                mapOf(
                                    KEY_USER_NAME_SVGA to DynamicText(
                                        userName,
                                        Color.YELLOW,
                                        textSize = DEFAULT_TEXT_SIZE.toInt(),
                                        isCenter = true
                                    )
                                )
                            )
                        }
                    }
                )
            }

            if (!enterUrl.isNullOrEmpty()) {
                binding.enterAnim.showView()
                // FIT_XY stretches the enter animation to the view's bounds without keeping its
                // aspect ratio.
                binding.enterAnim.setConfig(
                    EffectConfig(
                        scaleType = ImageView.ScaleType.FIT_XY,
                    )
                )
                binding.enterAnim.play(
                    enterUrl,
                )
            }

        }
    }

    private fun showLoading(b: Boolean) {
        if (b) {
            binding.loading.showView()
        } else {
            binding.loading.hideView()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen transparent window. With cancel and back both blocked, only the close button
        // or a successful use toggle dismisses the dialog.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shows the dialog on the given manager under a fixed tag.
        show(fragmentManager, "HomeDynamicReviewDialog")
    }

}
