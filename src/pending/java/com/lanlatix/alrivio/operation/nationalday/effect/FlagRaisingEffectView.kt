/*
 * Shows a full-screen flag-raising effect: an SVGA or MP4 animation loaded from a file path, above
 * a vertical ranking list of FlagItem rows. The view can also shrink into a small draggable box.
 * play() casts the source to FlagRaisingData, switches to the expanded layout and starts the
 * animation in the embedded effect view. It then fills the list from the data's info. A wrapping
 * listener hides the content root when the animation finishes or fails, then passes the result on,
 * and the close buttons stop playback and report completion themselves. Mute state lives in
 * OperationLocalService, so the button icon, later MP4 plays and the running effect all read the
 * same flag.
 */
package com.lanlatix.alrivio.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import nationalday.FlagItem
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.CommonAdapter
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2 as EffectPlayer
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import statusbar.StatusBarUtil
import itembinder.FlagItemBinder
import effectinfo.BaseEffectInfo as EffectSource
import effectcallback.EffectCallback as EffectListener
import svgaparams.SvgaPlayParams
import mp4params.Mp4PlayParams
import dimen.DpUtil
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.util.ViewUtil
import app.ui.binding.FlagRaisingEffectBinding

class FlagRaisingEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectPlayer {

    /**
     * Inflating with attachToParent true adds the layout as a child of this view. binding.root is
     * what play, stop, minimize and expand show, hide and resize, while this view itself stays
     * attached.
     */
    private val binding = FlagRaisingEffectBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = CommonAdapter()

    /**
     * Minimized box size in px (118 × 195 dp), computed on first use.
     */
    private val minimizedWidth by createLazy { DpUtil.dpToPx(118) }
    private val minimizedHeight by createLazy { DpUtil.dpToPx(195) }

    init {
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FlagItem::class.java, FlagItemBinder())
        binding.rankList.adapter = adapter
        // The icon reflects the stored mute flag at construction time.
        binding.muteBtn.setImageResource(if (OperationLocalService.instance.isMuted()) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic)
        binding.muteBtn.setOnClickListener(::onMuteClick)
        binding.minimizeBtn.setOnClickListener(::onMinimizeClick)
        binding.expandBtn.setOnClickListener(::onExpandClick)

        // Keep the top area below the status bar.
        val clBg = binding.normalTopCl
        // The cast requires normalTopCl to sit in a ConstraintLayout. At density 3 with a 72 px
        // status bar, the margin is 285 + 72 = 357 px.
        val lp = clBg.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = DpUtil.dpToPx(95) + StatusBarUtil.statusBarHeight(AppUtil.getContext())
        clBg.layoutParams = lp
    }

    /**
     * stop() and the proxy listener hide only the root, so after completion this returns false
     * even though the view is still attached.
     */
    override fun isShowing(): Boolean = isVisible && binding.root.isVisible

    override fun attach(
        parent: ViewGroup,
        params: ViewGroup.LayoutParams
    ) {
        parent.addView(this, params)
    }

    override fun detach(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(
        params: EffectSource<out EffectPlayer>,
        listener: EffectListener?
    ) {
        // A source of any other type reports error 100 and leaves the view untouched.
        val data = params as? FlagRaisingData
        if (data == null) {
            listener?.onError(100)
            return
        }
        // Restores full size first, in case an earlier play left the box minimized.
        expand()

        binding.root.visibility = View.VISIBLE
        val path = params.path()
        // Hides the effect content before passing the result on.
        val proxyListener = object : EffectListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onComplete() {
                binding.root.visibility = View.GONE
                listener?.onComplete()
            }

            override fun onError(code: Int) {
                binding.root.visibility = View.GONE
                listener?.onError(code)
            }
        }
        // The format is chosen by a case-sensitive suffix. Any other path starts no animation, but
        // the root is still shown and the list still filled.
        val isSvga = path.endsWith(".svga")
        val isMp4 = path.endsWith(".mp4")
        if (isSvga) {
            binding.effectView.playEffect(
                SvgaPlayParams(
                    path = path,
                    pathType = PathType.FILE,
                    listener = proxyListener
                )
            )
        } else if (isMp4) {
            binding.effectView.playEffect(
                Mp4PlayParams(
                    path = path,
                    muted = OperationLocalService.instance.isMuted() || data.shouldMute(),
                    width = ViewGroup.LayoutParams.MATCH_PARENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    listener = proxyListener
                )
            )
        }
        val dataInfo = data.info()
        // Replaces all rows and redraws the whole list on each play.
        adapter.setItems(dataInfo.items())
        adapter.notifyDataSetChanged()
        // Set anew on each play so both close buttons report to this play's listener.
        binding.closeBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
        binding.minimizedCloseBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
    }

    /**
     * In portrait, on a 1080 × 2340 px screen at density 3, x = 1080 − 354 − 24 = 702 and y = 2340
     * − 585 − 240 = 1515. In landscape, x is 8 dp from the left. The move animates over 100 ms.
     */
    fun minimize() {
        ViewUtil.hide(binding.normalTopCl)
        ViewUtil.show(binding.minimizedTopCl)
        ViewUtil.hide(binding.rankCl)
        ViewUtil.hide(binding.closeBtn)
        val lp = binding.root.layoutParams as FrameLayout.LayoutParams
        lp.width = minimizedWidth
        lp.height = minimizedHeight
        binding.root.layoutParams = lp
        val x = if (ScreenUtil.isLandscape()) {
            DpUtil.dpToPxF(8f)
        } else {
            (ScreenUtil.screenWidth() - minimizedWidth - DpUtil.dpToPx(8)).toFloat()
        }
        val y = (ScreenUtil.screenHeight() - minimizedHeight - DpUtil.dpToPx(80)).toFloat()
        binding.root.animate().x(x).y(y).setDuration(100).start()
        binding.root.isClickable = true
        DragViewUtil.makeDraggable(binding.root)
    }

    override fun pause() {
        binding.effectView.pause()
    }

    /**
     * Returns the root to full size at (0, 0) with the default animation duration and clears the
     * clickable flag that minimize() set.
     */
    fun expand() {
        ViewUtil.hide(binding.minimizedTopCl)
        val lp = binding.root.layoutParams as FrameLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = lp
        binding.root.animate().x(0f).y(0f).start()
        ViewUtil.show(binding.normalTopCl)
        ViewUtil.show(binding.rankCl)
        ViewUtil.show(binding.closeBtn)
        binding.root.isClickable = false
    }

    /**
     * Only delegates to the interface default. The in-view button path through onMuteClick is what
     * changes the stored flag and the effect view.
     */
    override fun setMute(muted: Boolean) {
        super.setMute(muted)
    }

    /**
     * Does not call any listener; the close buttons send onComplete themselves after this.
     */
    override fun stop() {
        binding.root.visibility = View.GONE
        binding.effectView.stopEffect()
    }

    /**
     * Maps the interface's Boolean form onto View.setVisibility, using GONE rather than INVISIBLE.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    private fun onMuteClick(view: View) {
        // Flips the stored flag, then updates the icon and the running effect to match.
        val mute = !OperationLocalService.instance.isMuted()
        OperationLocalService.instance.setMuted(mute)
        binding.muteBtn.setImageResource(if (mute) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic)
        binding.effectView.setMute(mute)
    }

    private fun onMinimizeClick(view: View) {
        minimize()
    }

    private fun onExpandClick(view: View) {
        expand()
    }
}
