/*
 * Shows a dialog with a title, a text and an image, closed by its confirm button. Router.inject
 * fills those three fields in onCreate, and initViews puts them into the views.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import app.level.binding.LevelConfirmDialogBinding as DialogSvipDailyRewardBinding
import unitconvert.scaleIntToInt

class SVIPDailyRewardDialog : BaseDialogFragment(R.layout.dialog_svip_daily_reward) {
    var title: String? = null

    var text: String? = null

    var imgUrl: String? = null

    override val canceledOnTouchOutside = false

    private val binding by viewBinding(DialogSvipDailyRewardBinding::bind)

    override fun initViews() {
        binding.tvTitle.text = title
        binding.tvTips.text = text
        binding.ivPic.setImageUrl(imgUrl)
        // dismissAllowingStateLoss closes the dialog even after the host's state is saved, where
        // dismiss would throw.
        binding.btnConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.NoTitleDialog)

        // 依赖注入
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            // Width is the screen width less 72 scaled units, and height follows the content.
            setLayout(ScreenUtils.getScreenWidth() - 72.scaleIntToInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                // Dims the content behind the dialog to 0.8, over the transparent window
                // background.
                dimAmount = 0.8f
            }
        }
    }

}
