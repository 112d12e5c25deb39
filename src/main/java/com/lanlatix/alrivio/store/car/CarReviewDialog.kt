/*
 * Shows a full-screen preview of a store car entry effect and, in one scene, a button to equip or
 * unequip it. onCreate reads goodsInfo from the arguments, and CarReviewDialog_IBinder fills scene
 * and isInUse from them too. initViews then starts playback and sets up the button. Playback
 * builds a DecorateItem from the goods and the user's own profile, waits for the effect file,
 * plays it, and closes the dialog when it completes or fails, reporting a preview stat either way.
 * A successful use or no-use request clears the backpack cache and also closes the dialog.
 */
package com.lanlatix.alrivio.store.car

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import app.viewbinding.StoreEffectUseBinding as DialogCardReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import roomenter.DecorateItem
import app.download.types.CarResType
import effectcallback.EffectCallback
import effect.EffectParams
import preview.PreviewStarter
import resource.resColor
import resource.resString
import app.toast2.toastIfFailed

/**
 * The layout id handed to the base class is the view that binding binds to; PreviewStarter lets
 * callers open the dialog through startPreview.
 */
class CarReviewDialog : BaseDialogFragment(com.lanlatix.alrivio.store.R.layout.store_effect_use), PreviewStarter {
    private val binding: DialogCardReviewBinding by viewBinding(DialogCardReviewBinding::bind)

    /**
     * Scoped to the activity, so the use request goes through the same StoreViewModel instance as
     * the rest of the host activity.
     */
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    /**
     * The result is nullable, so the cache reset after a successful request is skipped when no
     * backpack view model is returned.
     */
    private val backpackViewModel by fastLazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    /**
     * If this resolves to null, the safe-call chain starts no download and the loading view stays
     * visible.
     */
    private val enterEffectViewModel by fastLazy {
        EnterEffectModule.obtainEffectViewModel(this)
    }

    /**
     * Set from the "extra_good_info" parcelable argument; when it is null, playCarReview dismisses
     * straight away.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    /**
     * Only the value 1 makes the use button visible.
     */
    var scene: Int? = null

    /**
     * true shows the "using" style and sends NO_USE on click; false or null shows "use" and sends
     * USE.
     */
    var isInUse: Boolean? = null

    private fun playCarReview() {
        // Copied to a local so the null check holds for the lambdas below; missing goods or
        // missing self user info ends the preview.
        val goodsInfo = goodsInfo
        val userInfo = ProfileModule.getSelfUserInfo()
        if (goodsInfo == null || userInfo == null) {
            dismiss()
            return
        }
        // The same item feeds the download arguments and is passed to playback as notify and
        // carConfig.
        val userEnterAttr = DecorateItem(
            goodsInfo.dynamicResourceUrl,
            goodsInfo.newDynamicResourceUrl,
            goodsInfo.newAnimType,
            userInfo.level.toLong(),
            userInfo.vipLevel.toLong(),
            userInfo.name,
            userInfo.url,
            extraConfig = this.goodsInfo?.extraConfig,
        )
        // The loading view stays until the effect file is available
        binding.loading.show()
        // The fourth argument is true only while TCEffectManager reports itself disabled.
        enterEffectViewModel
            ?.downloadEffect(
                userEnterAttr.dynamicResourceUrl,
                userEnterAttr.newDynamicResourceUrl,
                userEnterAttr.newAnimType,
                !TCEffectManager.isEnabled(),
                TaskPriority.HIGH,
                CarResType(true)
            )
            ?.observe(viewLifecycleOwner) {
                val type = it.animType
                val animPath = it.effectFile?.use()
                // A result with no usable file path closes the dialog instead of leaving it on the
                // loading view.
                if (animPath.isNullOrEmpty()) {
                    dismiss()
                    return@observe
                }
                binding.loading.hide()
                binding.effectView.play(
                    EffectParams(
                        animPath,
                        notify = userEnterAttr,
                        carBannerType = CarBannerType.NONE,
                        animType = EffectAnimType.fromValue(type),
                        carConfig = userEnterAttr.extraConfig,
                        callback = object : EffectCallback {
                            override fun onComplete() {
                                // The callback can arrive after the dialog is gone, so dismiss
                                // only while still active; the stat is reported in both cases.
                                if (isActive()) {
                                    dismiss()
                                }
                                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                    btn.set(StoreStatEvent.Btn.PREVIEW)
                                    previewResult.set(CommonEventValue.Result.SUCCESS)
                                }.report()
                            }

                            override fun onError(error: Int) {
                                // The error code is not used; any failure is recorded as a FAILED
                                // preview.
                                if (isActive()) {
                                    dismiss()
                                }
                                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                    btn.set(StoreStatEvent.Btn.PREVIEW)
                                    previewResult.set(CommonEventValue.Result.FAILED)
                                }.report()
                            }
                        }
                    )
                )
            }
    }

    /**
     * The button starts hidden and stays hidden for a goods id of 0 or any scene other than 1; a
     * null goodsInfo has a null id, so it still passes the first check.
     */
    private fun updateUseBtn() {
        binding.useLayout.hide()
        val goodsInfo = goodsInfo
        if (goodsInfo?.id == 0L) {
            return
        }
        if (scene != 1) {
            return
        }
        binding.useLayout.show()
        if (isInUse == true) {
            binding.useLayout.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.useText.text = R.string.common_using.resString()
            binding.useText.setTextColor(R.color.color_app_main.resColor())
        } else {
            binding.useLayout.setBackgroundResource(R.drawable.common_app_color_radius_18)
            // Only the "use" state clears the text view's compound drawables.
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.useText.text = R.string.common_use.resString()
            binding.useText.setTextColor(R.color.white.resColor())
        }
        binding.useLayout.setOnClickListener {
            val opType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            // A null goods id makes the click do nothing; goodsType is read through the smart-cast
            // local.
            storeViewModel.applyUserGoodOp(goodsInfo?.id ?: return@setOnClickListener, opType, goodsInfo.goodsType)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            // Success drops the cached backpack data, then closes; every other
                            // result goes to toastIfFailed.
                            backpackViewModel?.resetCache()
                            dismiss()
                        }
                        else -> it.toastIfFailed()
                    }
                }
        }
    }

    /**
     * Both helpers read goodsInfo, scene and isInUse, so those must already be set when this runs.
     */
    override fun initViews() {
        super.initViews()
        binding.run {
            close.setOnClickListener { dismiss() }
            playCarReview()
            updateUseBtn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        // Fills the screen on a transparent background and dims the content behind it to 70%.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = 0.7f
        window.attributes = params

        // With cancel and back disabled, the dialog closes only through the close button, the end
        // of playback, a missing effect, or a successful use request.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shown under the fixed tag "CarReviewFragment".
        show(fragmentManager, "CarReviewFragment")
    }
}
