/*
 * Plays a full-screen top-family announcement animation over the room and, once playback starts,
 * fills in the family, top sender, top receiver and family head avatars. play casts the info back
 * to TopFamilyRoomEffectData, resets to the expanded layout, installs an AnimListener and then
 * starts the URL. The user can shrink the effect to a draggable 118×195 dp card in a bottom corner
 * and expand it again. minimize and expand both rewrite and animate the same root and content
 * layout params. The close button and the listener share a local completed flag, so each play call
 * reports onComplete at most once.
 */
package com.lanlatix.alrivio.room.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.TopFamilyRoomEffectBinding
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectconfig.EffectConfig
import com.lanlatix.frame.base.lazyInit
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import com.lanlatix.frame.util.dp

class TopFamilyRoomEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {
    /**
     * binding.root is the view that minimize and expand resize and move, rather than this
     * FrameLayout itself.
     */
    private val binding = TopFamilyRoomEffectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are the card size for the minimized state. minimize uses them both for the layout
     * params and for the bottom-corner position.
     */
    private val minimizedWidth by lazyInit { 118.dp }
    private val minimizedHeight by lazyInit { 195.dp }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.minimizeBtn.setOnClickListener {
            minimize()
        }
        binding.expandBtn.setOnClickListener {
            expand()
        }
        val normalTopLp = binding.normalTopCl.layoutParams as ConstraintLayout.LayoutParams
        // This pushes the expanded banner below the status bar. For example, 95 dp plus a 24 dp
        // status bar gives a 119 dp top margin.
        normalTopLp.topMargin = 95.dp + StatusBarUtil.getStatusBarHeight(AppUtil.getContext())
        binding.normalTopCl.layoutParams = normalTopLp
    }

    override fun play(
        data: BaseEffectInfo<out EffectView2>?,
        callback: EffectCallback?
    ) {
        // A null info or any other effect type reports error 100 and plays nothing.
        val data = data as? TopFamilyRoomEffectData
        if (data == null) {
            // 数据类型不匹配
            callback?.onError(100)
            return
        }
        // Each play starts in the full-screen layout, even if an earlier play left the view
        // minimized.
        expand()
        val notify = data.notify
        // The close button and onPlayEnd share this flag. Whichever fires first reports
        // completion, and the other then does nothing.
        var completed = false

        binding.root.visibility = VISIBLE
        binding.effectBg.setConfig(EffectConfig(2))

        binding.effectBg.setListener(object : AnimListener {
            override fun onPlayStart() {
                super.onPlayStart()
                // If the view was already detached when playback starts, the views are left
                // unfilled.
                if (!isAttachedToWindow) {
                    return
                }
                binding.root.visibility = VISIBLE
                binding.titleTv.text = ResourceUtils.getString(
                    R.string.family_top_family_title,
                    notify.name
                )

                // 家族头像
                binding.familyCoverIv.setImageUrl(notify.coverUrl)
                binding.familyCoverIv.setOnClickListener {
                    AppUtil.getTopActivity()?.let { activity ->
                        Router.build(activity, "/family/home")
                            .putExtra("family_id", notify.familyId)
                            .navigate()
                    }
                }

                // 送礼用户的头像
                binding.bestSendGiftAvatarIv.setImageUrl(notify.bestGifterDisplayAvatarUrl)
                binding.bestSendGiftAvatarIv.setOnClickListener {
                    // A uid of zero or below makes the tap do nothing. The receiver and family
                    // head avatars below follow the same rule.
                    if (notify.bestSendGiftUid > 0) {
                        AppUtil.getTopActivity()?.let { activity ->
                            Router.build(activity, "/userProfile")
                                .putExtra("extra_uid", notify.bestSendGiftUid)
                                .navigate()
                        }
                    }
                }

                // 收礼用户的头像
                binding.bestReceivedGiftAvatarIv.setImageUrl(notify.bestReceiverDisplayAvatarUrl)
                binding.bestReceivedGiftAvatarIv.setOnClickListener {
                    if (notify.bestReceiverUid > 0) {
                        AppUtil.getTopActivity()?.let { activity ->
                            Router.build(activity, "/userProfile")
                                .putExtra("extra_uid", notify.bestReceiverUid)
                                .navigate()
                        }
                    }
                }

                // 家族族长的头像
                binding.familyMasterAvatarIv.setImageUrl(notify.parentDisplayAvatarUrl)
                binding.familyMasterAvatarIv.setOnClickListener {
                    if (notify.parentUid > 0) {
                        AppUtil.getTopActivity()?.let { activity ->
                            Router.build(activity, "/userProfile")
                                .putExtra("extra_uid", notify.parentUid)
                                .navigate()
                        }
                    }
                }

                // Closing hides the content at once and reports completion without waiting for the
                // animation. A later onPlayEnd then finds completed set and skips the callback.
                binding.closeMinimizedBtn.setOnClickListener {
                    binding.root.visibility = GONE
                    if (!completed) {
                        completed = true
                        callback?.onComplete()
                    }
                }
            }

            // A failed play reports error 101 and hides the content. It neither sets completed nor
            // calls onComplete.
            override fun onPlayError(errorCode: String) {
                super.onPlayError(errorCode)
                // 播放失败
                callback?.onError(101)
                binding.root.visibility = GONE
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
                binding.root.visibility = GONE
                if (!completed) {
                    completed = true
                    callback?.onComplete()
                }
            }
        })

        // Playback starts only after the listener is set, so the listener is in place before
        // playback begins.
        binding.effectBg.playUrl(data.path)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    /**
     * This maps the framework's boolean onto View visibility. false uses GONE rather than
     * INVISIBLE, and isVisibility then returns false.
     */
    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun stop() {
    }

    private fun minimize() {
        binding.normalTopCl.hide()
        binding.minimizedTopCl.show()
        val layoutParams = binding.root.layoutParams as LayoutParams
        layoutParams.apply {
            width = minimizedWidth
            height = minimizedHeight
        }
        binding.root.layoutParams = layoutParams

        // 定位到右下角（RTL 时为左下角）
        val x = if (ScreenUtils.isRtl()) 8f.dp else (ScreenUtils.getScreenWidth() - minimizedWidth - 8.dp).toFloat()
        // This keeps the card's bottom 80 dp above the screen's bottom edge, since y = screen
        // height − 195 dp − 80 dp.
        val y = (ScreenUtils.getScreenHeight() - minimizedHeight - 80.dp).toFloat()
        binding.root.animate()
            .x(x)
            .y(y)
            .setDuration(100)
            .start()

        // The content is fixed at 340 dp tall and then scaled to 0.3, so it renders at about 102
        // dp inside the 195 dp card.
        val contentLp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        contentLp.height = 340.dp
        binding.contentLayout.layoutParams = contentLp

        binding.contentLayout.animate()
            .scaleX(0.3f)
            .scaleY(0.3f)
            .translationY(-20f)
            .setDuration(100)
            .start()
        // This lets the user move the minimized card. expand later animates x and y back to 0,
        // which discards any drag offset.
        DragViewUtil.makeDraggable(binding.root)
    }

    private fun expand() {
        binding.minimizedTopCl.hide()

        val layoutParams = binding.root.layoutParams as LayoutParams
        layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = layoutParams

        binding.root.animate()
            .x(0f) // 0f是view绝对于自己的根容器的偏移
            .y(0f)
            .start()

        val contentLp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        // This restores wrap_content height and full scale, undoing both changes minimize made to
        // the content.
        contentLp.height = LayoutParams.WRAP_CONTENT
        binding.contentLayout.layoutParams = contentLp

        binding.contentLayout.animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationY(0f)
            .start()
        binding.normalTopCl.show()
        binding.root.isClickable = false
    }
}
