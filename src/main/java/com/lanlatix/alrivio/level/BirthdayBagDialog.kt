/*
 * Shows a full-screen birthday reward dialog with a title carrying the user's name, a four-column
 * grid of gifts and a button that opens the backpack. onCreate reads the message id and gift list
 * from the arguments, and initViews fills the grid from giftList. onStart resizes the window once
 * the dialog exists. The background video plays from a local cached copy when there is one. When
 * the video completes, an image fades in, and once that fade ends or is cancelled the video is
 * hidden and its listeners cleared. Each dismissal reports msgId to levelManager when it is set.
 */
package com.lanlatix.alrivio.level

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.filePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setHorizontalGradient
import com.lanlatix.alrivio.commonui.ext.show
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.alrivio.level.adapter.GiftPreviewDelegate
import com.lanlatix.alrivio.level.manager.LevelManager2
import com.lanlatix.alrivio.level.manager.levelManager
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import app.level.binding.LevelBlessingBinding as DialogBirthdayBagBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.log.Logger
import app.view.ResourceUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class BirthdayBagDialog : BaseDialogFragment(R.layout.dialog_birthday_bag) {

    /**
     * Message id reported on dismiss. When the arguments exist but lack the key, getLong yields 0,
     * so this becomes 0 rather than null.
     */
    var msgId: Long? = null

    var giftList: ArrayList<GiftItemData>? = null

    /**
     * Read once on first use. A null result leaves the name slot in the title empty.
     */
    private val myUserInfo: UserInfo? by lazy {
        ProfileModule.instance.selfUserInfo
    }

    private val binding: DialogBirthdayBagBinding by viewBinding(DialogBirthdayBagBinding::bind)
    private var listAdapter = MultiTypeAdapter()

    private fun initData() {
        msgId = arguments?.getLong("key_message_id")
        giftList = arguments?.getParcelableArrayList("key_reward_list")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        initData()
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text =
            ResourceUtils.getString(R.string.level_birthday_bag_title, myUserInfo?.name ?: "")
        binding.tvTitle.setHorizontalGradient(
            listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB)
            ), listOf(0f, 1f)
        )
        playVideoBg()
        // The delegate is registered before items are set, so each GiftItemData is bound by
        // GiftPreviewDelegate.
        binding.rvGifts.adapter = listAdapter.apply {
            register(GiftItemData::class.java, GiftPreviewDelegate())
        }
        // Uses GIFT_SPAN columns, so 6 gifts lay out as a row of 4 and a row of 2.
        binding.rvGifts.layoutManager = CenterGridLayoutManger(GIFT_SPAN)

        val itemDecoration = GridSpacingItemDecoration(
            GIFT_SPAN,
            ScreenUtils.dp(10f),
            ScreenUtils.dp(6f), false
        )
        binding.rvGifts.addItemDecoration(itemDecoration)
        binding.rvGifts.setLayoutAnimation(
            AnimationUtils.loadLayoutAnimation(
                binding.rvGifts.context,
                R.anim.birthday_bag_gift_anim
            )
        )
        // Copies the list, and a null giftList gives an empty grid.
        listAdapter.items = giftList?.toList() ?: emptyList()
        listAdapter.notifyDataSetChanged()
        // Starts the gift layout animation on the next layout pass, after the data change above.
        binding.rvGifts.scheduleLayoutAnimation()

        // Navigation runs only while an activity is attached. The dialog is dismissed either way,
        // and that triggers the report in onDismiss.
        binding.tvGet.setOnClickListener {
            activity?.let {
                Router.build(it, "/backpack").navigate()
            }
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog and its window exist by onStart.
        resetDialogAttributes()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one from the backpack button. Nothing is reported
        // when msgId is null.
        msgId?.let {
            levelManager.doReceiveBirthdayBag(it)
        }
    }

    private fun playVideoBg() {
        // Looks up a local cached copy of the birthday video. When there is none, the video view
        // is never shown and no listeners are set.
        val cacheUrl =
            storageService.storage.cache(filePath(LevelManager2.birthdayVideoUrl)).use()
        if (cacheUrl == null || cacheUrl.isEmpty()) return
        binding.videoBg.setOnPreparedListener {
            try {
                // Plays only once, so the completion listener fires and hands over to the fading
                // image.
                it.isLooping = false
                it.start()
            } catch (e: Exception) {
                Logger.error("tag_effect_view_video", "play, MediaPlayer start exception:$e")
                stopPlayVideoBg()
            }
        }
        binding.videoBg.setOnErrorListener { _, what, extra ->
            Logger.error("tag_effect_view_video", "play error:$what,$extra")
            stopPlayVideoBg()
            false
        }
        binding.videoBg.setOnCompletionListener {
            showVideoBgImg()
        }
        binding.videoBg.setMute(true)
        binding.videoBg.setVideoPath(cacheUrl)
        binding.videoBg.alpha = 1f
        binding.videoBg.show()
    }

    private fun stopPlayVideoBg() {
        // Clearing all three listeners stops later player callbacks from reaching back into the
        // dialog after the stop.
        binding.videoBg.stopPlay()
        binding.videoBg.setOnPreparedListener(null)
        binding.videoBg.setOnErrorListener(null)
        binding.videoBg.setOnCompletionListener(null)
    }

    private fun showVideoBgImg() {
        binding.ivVideoBg.show()
        // Alpha is reset to 0 after show, so the image fades in from invisible over 1.5 s. Scale
        // animates to 1 from whatever scale the layout gives it.
        binding.ivVideoBg.alpha = 0f
        binding.ivVideoBg.animate()
            .alpha(1f).scaleX(1f).scaleY(1f).setDuration(1500)
            .setListener(
                VideoBgAnimatorListener(this)
            )
            .start()
    }

    // Callbacks not overridden here go to a proxy that does nothing
    private class VideoBgAnimatorListener(private val dialog: BirthdayBagDialog) :
        Animator.AnimatorListener by (Proxy.newProxyInstance(
            Animator.AnimatorListener::class.java.classLoader,
            arrayOf(Animator.AnimatorListener::class.java),
            InvocationHandler { _, _, _ -> }
        ) as Animator.AnimatorListener) {
        // The fade can stop after the dialog is gone, so the view work is skipped unless the
        // dialog is still alive.
        override fun onAnimationCancel(animation: Animator) {
            if (!dialog.isAlive) return
            dialog.binding.videoBg.hide()
            dialog.stopPlayVideoBg()
        }

        // Does the same cleanup as cancel, so the video view is hidden and stopped whichever way
        // the fade stops.
        override fun onAnimationEnd(animation: Animator) {
            if (!dialog.isAlive) return
            dialog.binding.videoBg.hide()
            dialog.stopPlayVideoBg()
        }
    }

    private fun resetDialogAttributes() {
        // Returns silently when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // 可根据需要自定义属性
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The background is transparent so only the layout draws, and the 0.7 dim below darkens
        // the screen behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.let {
            it.gravity = Gravity.TOP
            // 背景灰色遮罩
            it.dimAmount = 0.7f
            // Assigning the attributes back is what applies the changes to the window.
            window.attributes = it
        }
        // Touches outside the content do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * Number of columns in the gift grid, also passed to the spacing decoration.
         */
        private const val GIFT_SPAN = 4
    }
}
