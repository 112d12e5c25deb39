/*
 * Shows a full-screen preview of a room member card over the current user's avatar and avatar
 * frame, with a button to start or stop using the goods. onCreate reads goodsInfo from the
 * "extra_good_info" argument and has Router fill isInUse and scene, and initViews then uses all
 * three. The border comes from goodsInfo.resUrl and the background from
 * extraConfig.subResourceUrl. Each is sent by file type to an animation view or a static image
 * view, and a loading view stays up until either one is set. A use or stop request goes through
 * the activity-scoped StoreViewModel, and on success the backpack cache is cleared before the
 * dialog closes.
 */
package com.lanlatix.alrivio.store.roommembercard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import app.viewbinding.AnimAvatarBinding as DialogRoomMemberReviewBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import effectconfig.EffectConfig
import preview.PreviewStarter

class RoomMemberCardReviewDialog :
    BaseDialogFragment(com.lanlatix.alrivio.store.R.layout.anim_avatar), PreviewStarter {
    private val binding by viewBinding(DialogRoomMemberReviewBinding::bind)
    /**
     * Scoped to the activity, so this preview shares one StoreViewModel with the activity's other
     * fragments.
     */
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }
    /**
     * Created on first access; the later resetCache call uses a safe call, so a null result is
     * tolerated.
     */
    private val backpackViewModel by createLazy { BackpackModule.getBackpackViewModel(requireActivity()) }

    /**
     * Only a value of true counts as in use; null and false both show the plain use button and
     * send USE on click.
     */
    var isInUse: Boolean? = null

    /**
     * updateUseBtn shows and wires the button only when this is 1; any other value, including
     * null, leaves clUse as the layout has it.
     */
    var scene: Int? = null

    override var goodsInfo: StoreGoodsInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills isInUse and scene from the arguments; updateUseBtn reads both.
        Router.bind(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so touching outside and the Dialog's back cancel don't close it; ivClose
        // and a successful use request call dismiss.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    private fun updateUseBtn() {
        // Goods with id 0 cannot be used
        if (goodsInfo?.id == 0L) return
        if (scene == 1) {
            binding.clUse.show()
            if (isInUse == true) {
                binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
                binding.tvUse.text = ResourceUtils.getString(R.string.common_using)
                binding.tvUse.setTextColor(ResourceUtils.getColor(R.color.color_app_main))
            } else {
                binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
                binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUse.text = ResourceUtils.getString(R.string.common_use)
                binding.tvUse.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            // Each click starts a new observation tied to viewLifecycleOwner, so the observers end
            // when the view is destroyed.
            binding.clUse.setOnClickListener { _ ->
                val userGoodOpType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                goodsInfo?.let { info ->
                    storeViewModel.applyUserGoodOp(info.id, userGoodOpType, info.goodsType).observe(viewLifecycleOwner) { result ->
                        if (result is Resource.Success) {
                            // Drops the backpack's cached data, which still reflects the old use
                            // state, and then closes; on failure Toaster reports the result and
                            // the dialog stays open.
                            backpackViewModel?.resetCache()
                            dismiss()
                        } else {
                            Toaster.toastIfFailed(result)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Shown only when there is a URL; hidden by whichever of updateBorder or updateBackground
        // first gets a non-empty URL.
        showLoading(!goodsInfo?.resUrl.isNullOrEmpty() || !goodsInfo?.extraConfig?.subResourceUrl.isNullOrEmpty())
        binding.ivClose.setOnClickListener { dismiss() }
        val user = ProfileModule.selfUserInfo
        binding.ivAvatar.setImageUrl(user?.url)
        // A missing profile passes uid 0.
        binding.svgaFrame.showAvatarFrame(user?.uid ?: 0L, false)
        updateUseBtn()
        updateBorder(goodsInfo?.resUrl)
        updateBackground(goodsInfo?.extraConfig?.subResourceUrl)
    }

    private fun updateBackground(url: String?) {
        // With no URL both views are hidden and the loading view is left as it is.
        if (url.isNullOrEmpty()) {
            binding.bgImageView.hide()
            binding.bgAnimView.hide()
        } else {
            // The first matching check wins; SVGA, MP4 and TCMP4 all play in bgAnimView, and
            // anything else loads as a static image.
            when {
                url.isSvga() -> {
                    binding.bgAnimView.show()
                    binding.bgAnimView.play(url)
                }

                url.isMp4() -> {
                    binding.bgAnimView.show()
                    // Only the background MP4 gets center-crop scaling; the border's MP4 branch
                    // plays with animView's own config.
                    binding.bgAnimView.setConfig(EffectConfig(scaleType = ImageView.ScaleType.CENTER_CROP))
                    binding.bgAnimView.play(url)
                }

                url.isTcmp4() -> {
                    binding.bgAnimView.show()
                    binding.bgAnimView.play(url)
                }

                else -> {
                    binding.bgImageView.show()
                    binding.bgImageView.setImageUrl(url)
                }
            }
            showLoading(false)
        }
    }

    private fun updateBorder(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.imageView.hide()
            binding.animView.hide()
        } else {
            // Same routing as updateBackground, but into animView and imageView, and with no scale
            // config for MP4.
            when {
                url.isSvga() -> {
                    binding.animView.show()
                    binding.animView.play(url)
                }

                url.isMp4() -> {
                    binding.animView.show()
                    binding.animView.play(url)
                }

                url.isTcmp4() -> {
                    binding.animView.show()
                    binding.animView.play(url)
                }

                else -> {
                    binding.imageView.show()
                    binding.imageView.setImageUrl(url)
                }
            }
            showLoading(false)
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.vLoading.show()
        } else {
            binding.vLoading.hide()
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shown under the tag "RoomMemberReviewDialog", which FragmentManager can use to find it.
        show(fragmentManager, "RoomMemberReviewDialog")
    }
}
