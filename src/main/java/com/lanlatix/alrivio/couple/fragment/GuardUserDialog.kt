/*
 * Asks for confirmation to protect the user with this uid: confirm calls protectUser on the
 * activity-shared GuardViewModel, whose update trigger closes the dialog and whose refresh trigger
 * plays a one-loop heart SVGA. During that animation, progress 0.2 starts a 100 ms dim fade and
 * shows the background, 0.9 fires the view model's close trigger, and the finish callback
 * dismisses. Once confirm is pressed, the status flag makes both buttons inert.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.databinding.DialogGuardGuardUserBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.opensource.svgaplayer.SVGACallback
import app.view.ResourceUtils

class GuardUserDialog : BaseDialogFragment(R.layout.dialog_guard_guard_user) {

    private val binding by viewBinding(DialogGuardGuardUserBinding::bind)

    /**
     * Scoped to the activity, so fragments sharing that activity see the same triggers, including
     * fireCloseTrigger.
     */
    private val guardViewModel: GuardViewModel by activityViewModels {
        CoupleViewModelFactory()
    }

    // 被守护用户名称
    var name: String? = null

    // 被守护用户Uid
    var uid: Long = 0L

    override fun initViews() {
        super.initViews()

        // Ignored once confirm sets status; nothing here resets it, so from then on only the view
        // model or the animation can close the dialog.
        binding.btnCancel.setOnClickListener {
            if (status.not()) {
                dismiss()
            }
        }
        // Only the first tap sends protectUser; later taps are dropped by the status check.
        binding.btnConfirm.setOnClickListener {
            if (status.not()) {
                status = true
                guardViewModel.protectUser(uid)
            }
        }

        // A null name becomes empty; indexOf then returns 0 and the index > 0 check skips the
        // span, as it also does when the name opens the text.
        val user = name ?: ""
        val text = ResourceUtils.getString(R.string.couple_guard_user_desc, user)
        val spannable = SpannableStringBuilder(text).apply {
            val index = text.indexOf(user)
            if (index > 0) {
                setSpanSafely(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF7253)),
                    index,
                    index + user.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.tvGuardUserDesc.text = spannable
    }

    // 防止异步的情况，如果status是true的话就不让关闭
    private var status = false

    override fun observeViewModel() {
        super.observeViewModel()

        guardViewModel.updateTrigger.observe(viewLifecycleOwner) {
            // 操作后关闭
            dismiss()
        }

        guardViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            // 播放收集加载
            playHeartCollectSvga()
        }
    }

    private fun playHeartCollectSvga() {
        visible(binding.animBg)
        binding.animBg.callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                // isActive stops callbacks that arrive after the dialog is gone from touching it.
                if (!isActive()) return
                dismiss()
            }

            override fun onStep(i: Int, progress: Double) {
                if (!isActive()) return
                // Progress is compared exactly, so each branch runs only on a step that reports
                // exactly 0.2 or 0.9.
                runOnMainThread {
                    // 按动画进度切换窗口和背景
                    when (progress) {
                        0.2 -> {
                            // The stored dimAmount is still 0.7 here unless a fade already ran, so
                            // this call starts the self-reposting fade loop.
                            setWindowAttributes(dimAmount)
                            visible(binding.clGuardGuardUserBg)
                        }

                        0.9 -> {
                            guardViewModel.fireCloseTrigger()
                        }
                    }
                }
            }

            override fun onRepeat() {

            }
        }
        binding.animBg.loops = 1
        binding.animBg.setAsset("guard_love_collect.svga")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dim is read from the field that the fade lowers, so a later reset applies the current
        // fade level rather than 0.7.
        window.attributes = window.attributes.apply {
            dimAmount = this@GuardUserDialog.dimAmount
            gravity = Gravity.CENTER
        }
        // Not cancelable and back is blocked, so only the buttons, the view model triggers or the
        // animation can dismiss it.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

// 可能需要动画的窗口
    private var dimAmount = 0.7f

    /**
     * Each run passes the stored dim minus 0.1, lowering the dim stepwise every 100 ms until it
     * drops below 0.1 or onDestroy removes it.
     */
    private val runnable = Runnable { setWindowAttributes(dimAmount - 0.1f) }

    // 设置窗口属性的方法
    private fun setWindowAttributes(dimAmount: Float) {

        // The loop's stop: each run lowers the value by 0.1, so once it drops under 0.1 nothing is
        // reposted.
        if (dimAmount < 0.1f) {
            return
        }

        // 获取对话框的窗口对象
        val window = dialog?.window ?: return

        // 获取当前布局参数
        val attributes = window.attributes

        // 更新 dimAmount 值
        attributes.dimAmount = dimAmount
        // Stored back so the runnable's next step subtracts from this value.
        this.dimAmount = dimAmount

        // 应用修改后的布局参数
        window.attributes = attributes

        // 设置延迟操作
        postDelayed(runnable, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending fade step so it cannot run after destroy.
        removeCallbacks(runnable)
    }
}
