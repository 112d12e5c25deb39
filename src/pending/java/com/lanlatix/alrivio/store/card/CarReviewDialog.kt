/*
 * Full-screen dialog that previews a purchasable item: a banner built from the current user's
 * profile slides in while an SVGA animation loaded from the item's resUrl plays once, and the
 * banner slides out before the dialog closes. onCreate reads the goods from the arguments, and
 * onStart makes the window full size, transparent and dimmed. initViews wires the close button and
 * the player callback, then starts everything through playCarReview. Both animator sets are
 * fields, so the banner animations built in a post callback can be started later from the player
 * callback and cancelled in onDestroy. Each load outcome sends a preview statistics event with
 * success or failure.
 */
package com.lanlatix.alrivio.store.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.svgaParser
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.databinding.DialogCardReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import lib.app.feature.banner.UserEnterAttr
import lib.app.feature.store.listener.StorePreview
import lib.app.feature.user.UserInfoManager
import lib.app.frame.ext.isAttach
import com.lanlatix.frame.util.dp
import lib.app.frame.util.isRtl
import lib.app.frame.util.screenWidth
import lib.app.frame.util.str
import com.lanlatix.frame.mvvm.view.viewBinding
import java.net.MalformedURLException
import java.net.URL

class CarReviewDialog : BaseDialogFragment(R.layout.dialog_card_review), StorePreview {

    private val binding by viewBinding(DialogCardReviewBinding::bind)

    /**
     * Overwritten in onCreate from the arguments, so any earlier value is replaced, and it becomes
     * null when there are no arguments.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    private val enterAnimatorSet = AnimatorSet()
    private val leaveAnimatorSet = AnimatorSet()

    private fun playCarReview() {
        val goodsInfo = this.goodsInfo
        val userInfo = UserInfoManager.currentUser()
        // Without goods or a current user there is nothing to show, so the dialog closes at once.
        if (goodsInfo == null || userInfo == null) {
            dismiss()
            return
        }

        val attr = UserEnterAttr(
            icon = goodsInfo.resUrl,
            level = userInfo.level,
            vipLevel = userInfo.vipLevel,
            name = userInfo.name,
            avatar = userInfo.url
        )
        // Kept invisible until the enter animation fades it in from alpha 0.
        binding.bannerView.alpha = 0f
        binding.bannerView.show(attr, str(com.lanlatix.alrivio.R.string.common_enter_room))
        // Posted so the banner has been laid out and its width is known when the offsets are
        // computed.
        binding.bannerView.post {
            // Example: screenWidth 1080, banner width 600 and 8f.dp of 24 give (1080 - 600) / 2 -
            // 24 = 216, and the hide offset is 600 + 24 = 624; in left-to-right layouts the banner
            // moves to -216, then on leave to -624.
            val bannerViewInitPosition = (screenWidth - binding.bannerView.width) / 2 - 8f.dp
            val bannerViewHidePosition = binding.bannerView.width + 8f.dp
            // Horizontal movement is mirrored in right-to-left layouts
            val direction = if (isRtl) -1f else 1f
            val enterTranslation =
                ObjectAnimator.ofFloat(binding.bannerView, "translationX", 0f, -direction * bannerViewInitPosition)
                    .setDuration(200)
            val enterAlpha =
                ObjectAnimator.ofFloat(binding.bannerView, "alpha", 0f, 1f).setDuration(200)
            val leaveTranslation =
                ObjectAnimator.ofFloat(
                    binding.bannerView,
                    "translationX",
                    -direction * bannerViewInitPosition,
                    -direction * bannerViewHidePosition
                ).setDuration(200)
            val leaveAlpha =
                ObjectAnimator.ofFloat(binding.bannerView, "alpha", 1f, 0f).setDuration(200)
            // The leave set is only prepared here; it is started from the a() callback set in
            // initViews.
            enterAnimatorSet.playTogether(enterTranslation, enterAlpha)
            leaveAnimatorSet.playTogether(leaveTranslation, leaveAlpha)
            enterAnimatorSet.start()
        }

        // URL() throws MalformedURLException if resUrl is not a valid URL; that is reported
        // through onError.
        val completion = object : SVGAParser.ParseCompletion {

            // Closes the dialog first, then records the preview as FAILED.
            override fun onError() {
                dismiss()
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn().set(StoreStatEvent.Btn.PREVIEW)
                    previewResult().set(CommonEventValue.Result.FAILED)
                }.send()
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The result can arrive after the dialog has been detached, so no views are
                // touched then and no success event is sent.
                if (!isAttach()) return
                binding.svgaPreview.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                // One loop, so the item's animation is shown once.
                binding.svgaPreview.loops = 1
                binding.svgaPreview.setImageDrawable(drawable)
                binding.svgaPreview.r()
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn().set(StoreStatEvent.Btn.PREVIEW)
                    previewResult().set(CommonEventValue.Result.SUCCESS)
                }.send()
            }
        }
        try {
            svgaParser().v(URL(goodsInfo.resUrl), completion)
        } catch (e: MalformedURLException) {
            completion.onError()
        }
    }

    private fun resetDialogAttributes() {
        // Before the dialog or its window exists there is nothing to style, so this returns
        // without changes.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Assigning the attributes back is what makes the window pick up the 0.7 dim amount.
        window.attributes = window.attributes.apply {
            dimAmount = 0.7f
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.svgaPreview.setCallback(object : SVGACallback {

            override fun a() {
                // When a() is called, the leave animation runs and the dialog is dismissed when it
                // ends; a new listener is added on each call.
                leaveAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dismiss()
                    }
                })
                leaveAnimatorSet.start()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun c() {
            }

            override fun onPause() {
            }
        })
        // Called last, once the close button and the player callback are in place.
        playCarReview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Key under which the goods parcelable is expected in the arguments.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any banner animation still running when the dialog is destroyed.
        enterAnimatorSet.cancel()
        leaveAnimatorSet.cancel()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so v(true) runs on the player whenever the dialog's view is
        // destroyed, which can happen before the fragment itself is.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.svgaPreview.v(true)
            }
        })
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shown with a fixed tag on the given manager.
        show(fragmentManager, "CarReviewFragment")
    }
}
