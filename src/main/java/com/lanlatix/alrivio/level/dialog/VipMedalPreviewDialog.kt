/*
 * Shows a VIP level's medal and name in a fixed-width dialog. Router.inject fills level from the
 * arguments. initViews then reads that level's badge config and name. It plays a looping MP4
 * animation loaded through the view model when the badge has one, and otherwise shows the static
 * badge image. A missing or negative level closes the dialog immediately.
 */
package com.lanlatix.alrivio.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.level.binding.LevelMedalDialogBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.frame.base.Resource
import java.io.File

class VipMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_vip_medal_preview) {

    private val binding by viewBinding(LevelMedalDialogBinding::bind)

    private val levelViewModel: LevelViewModel by viewModels { LevelViewModelFactory() }

    /**
     * VIP等级
     */
    var level: Int? = null

    /**
     * vip勋章名称
     */
    var medalName: String? = null

    /**
     * vip勋章静图
     */
    var medalUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the fragment arguments into level through the router's binder.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is 303 dp converted to pixels and height wraps the content; the transparent
        // background lets the layout draw its own shape.
        window.setLayout(ScreenUtils.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside never cancels, so the close button is the visible way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        super.initViews()
        // Null or negative level makes takeIf yield null, so the trailing elvis dismisses; apply
        // returns the non-null level, so a valid level never reaches it.
        level?.takeIf { it >= 0 }?.apply {
            val levelConfig = LevelModule.instance.getLevelConfig(this)
            val levelBadge = levelConfig?.badge
            // Replaces any injected medalUrl, even with null when the level has no badge config.
            medalUrl = levelBadge?.url
            val animUrl = levelBadge?.dynamicUrl
            // 获取等级勋章名称
            medalName = LevelModule.instance.getLevelName(this)
            // The animation is tried only when the dynamic URL contains "mp4" anywhere in it.
            if (!animUrl.isNullOrEmpty() && animUrl.contains("mp4")) {
                val mp4Data = levelViewModel.loadMedalFile(animUrl)
                mp4Data.observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            val filePath = it.data.use()
                            // 播放动图
                            if (!filePath.isNullOrEmpty()) {
                                binding.vapMedal.show()
                                // A loop count of Integer.MAX_VALUE keeps the animation repeating
                                // for as long as the dialog is shown.
                                binding.vapMedal.setLoop(Integer.MAX_VALUE)
                                binding.vapMedal.startPlay(File(filePath))
                            } else {
                                showStaticMedal()
                            }
                        }
                        is Resource.Failure -> {
                            // Resource states other than Success and Failure do nothing here.
                            showStaticMedal()
                        }
                    }
                }
            } else {
                showStaticMedal()
            }
            // 勋章名称
            binding.tvMedalName.text = medalName
            binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * 显示静态图
     */
    private fun showStaticMedal() {
        // Without a static URL nothing changes, so the medal area stays as the layout left it.
        if (!medalUrl.isNullOrEmpty()) {
            binding.vapMedal.hide()
            binding.ivMedal.show()
            binding.ivMedal.setImageUrl(medalUrl)
        }
    }
}
