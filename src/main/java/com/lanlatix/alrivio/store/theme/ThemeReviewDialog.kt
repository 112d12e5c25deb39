/*
 * Shows a full-screen preview of a store theme item and, in one scene, a button that applies or
 * removes it. initViews picks the preview source: an empty dynamicResourceUrl goes straight to the
 * static image at resUrl, a .svga URL plays in the SVGA view, and a .mp4 URL is downloaded through
 * the theme view model and played from the local file. Any other URL, and a failed or empty mp4
 * download, falls back to the static image. Each path reports a PREVIEW stat event as SUCCESS or
 * FAILED, and a missing URL dismisses the dialog. inUse and scene must be set before views are
 * built, because updateUseBtn reads them only once.
 */
package com.lanlatix.alrivio.store.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.ext.isActive as isFragmentViable
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.store.R
import app.viewbinding.ThemeUseBinding as DialogThemeReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.unsafeLazy
import app.download.types.ThemeResType
import preview.PreviewStarter
import app.svga.SvgaInfo
import app.toast2.toastIfFailed
import app.view.ResourceUtils

class ThemeReviewDialog : BaseDialogFragment(R.layout.theme_use), PreviewStarter {

    private val binding by viewBinding(DialogThemeReviewBinding::bind)

    override var goodsInfo: StoreGoodsInfo? = null
    /**
     * Read by updateUseBtn: true shows the "using" style and makes a click send NO_USE, while
     * false or null sends USE.
     */
    var inUse: Boolean? = null
    /**
     * Only the value 1 makes the use button appear.
     */
    var scene: Int? = null

    /**
     * Resolved against the host activity on first access, so it is only touched once the fragment
     * is attached. Callers treat the result as nullable.
     */
    private val themeViewModel by unsafeLazy {
        ThemeModule.getThemeViewModel(requireActivity())
    }

    /**
     * Scoped to the activity, so this dialog shares the store view model with the activity's other
     * fragments.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    private val backpackViewModel by unsafeLazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Overwrites any goodsInfo assigned before onCreate. Without "extra_good_info" it becomes
        // null, and the chain then ends in showThemeImg(null), which reports FAILED and dismisses.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.videoTheme.setAutoPlay(true)
        binding.videoTheme.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
        if (goodsInfo?.dynamicResourceUrl.isNullOrEmpty()) {
            showThemeImg(goodsInfo?.resUrl)
        } else {
            showDynamicTheme(goodsInfo?.dynamicResourceUrl)
        }
        updateUseBtn()
    }

    /**
     * Full-screen transparent window that cannot be cancelled and blocks back. The close button or
     * a finished operation are the only ways out.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "ThemeReviewFragment")
    }

    private fun showDynamicTheme(url: String?) {
        // Unreachable from initViews, which routes empty URLs to showThemeImg, but it guards
        // direct calls.
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(StoreStatEvent.Btn.PREVIEW)
                previewResult.set(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
            return
        }
        when {
            url.endsWith(".svga") -> {
                binding.svgaTheme.show()
                showLoading(true)
                binding.svgaTheme.setUrl(url, listener = object : SearchActiveChangeListener {
                    override fun onFailure(key: String?, error: Throwable?) {
                        // The load callback can arrive after the fragment has gone, so this check
                        // prevents dismissing a detached dialog. Unlike the mp4 path, an SVGA
                        // failure closes the dialog instead of falling back to the static image.
                        if (!isFragmentViable()) return
                        dismiss()

                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn.set(StoreStatEvent.Btn.PREVIEW)
                            previewResult.set(CommonEventValue.Result.FAILED)
                        }.report()
                    }

                    override fun onDidSetDrawable(key: String?, info: SvgaInfo?) {
                        // The success event is reported before the viability check, so it is
                        // counted even when the dialog has already closed.
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn.set(StoreStatEvent.Btn.PREVIEW)
                            previewResult.set(CommonEventValue.Result.SUCCESS)
                        }.report()

                        if (!isFragmentViable()) return
                        showLoading(false)
                    }
                })
            }

            url.endsWith(".mp4") -> {
                showLoading(true)
                // If themeViewModel is null, nothing is observed and the loading indicator stays
                // visible.
                themeViewModel?.downloadThemeFile(url, TaskPriority.HIGH, ThemeResType(true))
                    ?.observe(viewLifecycleOwner) { resource ->
                        showLoading(false)
                        when (resource) {
                            is Resource.Success -> {
                                val file = resource.data.use()
                                // A null or empty path counts as a failed download and falls back
                                // to resUrl.
                                if (file != null && file.isNotEmpty()) {
                                    binding.videoTheme.visibility = View.VISIBLE
                                    binding.videoTheme.setFilePath(file)
                                } else {
                                    showThemeImg(goodsInfo?.resUrl)
                                }
                            }

                            else -> {
                                showThemeImg(goodsInfo?.resUrl)
                            }
                        }
                    }
            }

            else -> {
                showThemeImg(goodsInfo?.resUrl)
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.vLoading.show()
        } else {
            // Uses invisible rather than gone, so the loader keeps its place in the layout.
            binding.vLoading.invisible()
        }
    }

    private fun showThemeImg(url: String?) {
        if (!url.isNullOrEmpty()) {
            showLoading(true)
            // Both the success and error callbacks only hide the loader, so a failed image load
            // leaves the dialog open with an empty image.
            binding.ivTheme.setImageUrl(url, object : NetworkImageView.LoadListener {
                override fun onSuccess() {
                    showLoading(false)
                }

                override fun onError() {
                    showLoading(false)
                }
            })

            // SUCCESS is reported when the load starts, not when the image arrives.
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(StoreStatEvent.Btn.PREVIEW)
                previewResult.set(CommonEventValue.Result.SUCCESS)
            }.report()
        } else {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(StoreStatEvent.Btn.PREVIEW)
                previewResult.set(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
        }
    }

    private fun updateUseBtn() {
        // A null goodsInfo gives a null id, which is not 0L, so this check passes. For example,
        // with scene = 1 and no goodsInfo, the button is shown, but its click returns early
        // because the id is missing.
        if (goodsInfo?.id == 0L || scene != 1) {
            return
        }

        binding.clUse.show()
        if (inUse == true) {
            binding.clUse.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_stroke_app_color_radius_18)
            binding.tvUse.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_using)
            binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_app_color_radius_18)
            // Compound drawables are cleared only in the "use" style. The "using" branch leaves
            // any drawables set in the layout.
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUse.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_use)
            binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
        binding.clUse.setOnClickListener {
            // Toggles the state: an item in use is sent NO_USE, anything else is sent USE.
            val targetType = if (inUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            val viewModel = storeViewModel
            // goodsInfo is read at click time, not when the button was set up.
            val id = goodsInfo?.id ?: return@setOnClickListener
            val info = goodsInfo ?: return@setOnClickListener
            viewModel.applyUserGoodOp(
                id, targetType, info.goodsType
            ).observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // On success the backpack cache is reset so it reloads the changed state,
                        // and the dialog closes. On failure a toast is shown and the dialog stays
                        // open for a retry.
                        backpackViewModel?.resetCache()
                        dismiss()
                    }

                    else -> {
                        resource.toastIfFailed()
                    }
                }
            }
        }
    }
}
