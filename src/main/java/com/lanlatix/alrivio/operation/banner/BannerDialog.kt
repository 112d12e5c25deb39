/*
 * Shows a dialog with a paging banner of BannerInfo items and a close button, centred over a
 * dimmed screen. onCreate calls Router.bind before the views are set up, and banners should hold
 * the list by the time initViews runs; a null list shows an empty banner. Tapping an item opens
 * its url as a deep link from the hosting activity.
 */
package com.lanlatix.alrivio.operation.banner

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.banner.BannerAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.DialogBannerBinding
import app.helpers.DeepLinkRouter

class BannerDialog : BaseDialogFragment(R.layout.dialog_banner) {

    private val binding by viewBinding(DialogBannerBinding::bind)

    var banners: List<BannerInfo>? = null

    /**
     * Touches outside the dialog do not dismiss it.
     */
    override var canceledOnTouchOutside = false

    override fun initViews() {
        (binding.banner).apply {
            setAdapter(BannerAdapter(banners ?: emptyList()))
            addBannerLifecycleObserver(viewLifecycleOwner)
            setIndicator(binding.indicator, false)
            setOnBannerListener { bannerInfo: Any?, index: Int ->
                if (bannerInfo is BannerInfo) {
                    val url = bannerInfo.url
                    // Items with an empty url do nothing, and a tap also does nothing when no
                    // activity can be found to open the link.
                    if (url.isEmpty()) return@setOnBannerListener
                    DeepLinkRouter.openLink(findActivity() ?: return@setOnBannerListener, url)
                }
            }
        }

        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here, once the dialog's window exists, and again on every
        // restart.
        resetDialogAttributes()
    }

    /**
     * 重置弹窗属性
     */
    private fun resetDialogAttributes() {

        val dialog = dialog ?: return

        dialog.window?.apply {
            setWindowAnimations(com.lanlatix.alrivio.R.style.CommonDialogAnim)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background leaves only the layout's own background visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
                // Assigning the attributes back passes the edited gravity and dim amount on to the
                // window; editing the returned object alone does not notify it.
                attributes = this
            }
        }
    }
}
