/*
 * Shows a full-screen flag-raising effect: a background SVGA or MP4 animation with a ranking list,
 * a mute toggle and close buttons. It can shrink to a small draggable card in a bottom corner and
 * expand again. play() takes a FlagRaisingEffectInfo, restores the current size mode and starts
 * the animation by file extension. It wraps the caller's callback so the view hides itself when
 * playback ends or fails, then fills the ranking list. The mute choice lives in
 * OperationLocalService, so it lasts between plays and also sets the mute for MP4 playback.
 */
package com.lanlatix.alrivio.module.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.RankItemBinder
import app.ui.binding.FlagRaisingEffectBinding
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.alrivio.module.room.data.FlagUserInfo
import effectinfo.BaseEffectInfo
import effectcallback.EffectCallback
import effectconfig.SvgaEffectConfig
import effect.VideoEffectInfo
import com.lanlatix.frame.effect.view.EffectInfo
import com.lanlatix.frame.base.unsafeLazy
import app.view.ResourceUtils.getString
import statusbar.StatusBarUtil
import unitconvert.UnitConverter

/**
 * 升旗界面View
 *
 */
class FlagRaisingEffectView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), EffectView2 {

    /**
     * The layout is inflated into this FrameLayout during construction, so every child view
     * already exists when init runs.
     */
    private val binding =
        FlagRaisingEffectBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = MultiTypeAdapter()
    /**
     * Scaled once on first use; the same size sets the card's layout params and its corner
     * position.
     */
    private val minimizedWidth by unsafeLazy {
        UnitConverter.scaleIntToInt(118)
    }
    private val minimizedHeight by unsafeLazy {
        UnitConverter.scaleIntToInt(195)
    }
    /**
     * Kept between plays, so the next play() reopens in the mode the user last picked.
     */
    private var minimized = false

    init {
        binding.apply {
            rankRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter.register(FlagUserInfo::class.java, RankItemBinder())
            rankRv.adapter = adapter
            voiceCloseBtn.setImageResource(
                if (OperationLocalService.flagRaisingVoiceMute) {
                    R.drawable.commonui_voice_mute_ic
                } else {
                    R.drawable.commonui_voice_un_mute_ic
                }
            )
            // Flips the stored flag and picks the icon from the old value: old false means now
            // muted, so the mute icon shows. The running background effect is muted at once.
            voiceCloseBtn.setOnClickListener {
                val localService = OperationLocalService
                val old = localService.flagRaisingVoiceMute
                val flag = !old
                localService.flagRaisingVoiceMute = flag
                voiceCloseBtn.setImageResource(
                    if (!old) {
                        R.drawable.commonui_voice_mute_ic
                    } else {
                        R.drawable.commonui_voice_un_mute_ic
                    }
                )
                bgEffectView.setMute(flag)
            }
            minimizeBtn.setOnClickListener {
                showMinimized()
            }
            expandBtn.setOnClickListener {
                showExpanded()
            }
            // Header offset is 95 scaled units plus the status bar height, so it sits below the
            // status bar.
            normalTopCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = UnitConverter.scaleIntToInt(95) + StatusBarUtil.getStatusBarHeight(AppUtil.getApp())
            }
        }
    }

    private fun showMinimized() {
        binding.apply {
            normalTopCl.gone()
            minimizedTopCl.visible()
            rankCl.gone()
            closeBtn.gone()
            root.updateLayoutParams<LayoutParams> {
                width = minimizedWidth
                height = minimizedHeight
            }
            // If scaling returned raw numbers, a 1080-wide screen gives x = 1080 − 118 − 8 = 954
            // without RTL, or 8 with RTL, so the card sits 8 units from the edge.
            val x = if (ScreenUtils.isRtl()) {
                // 左边
                UnitConverter.floatToFloat(8f)
            } else {
                // 右边
                (ScreenUtils.getScreenWidth() - minimizedWidth - UnitConverter.scaleIntToInt(8)).toFloat()
            }
            // Likewise a 1920-high screen gives y = 1920 − 195 − 80 = 1645, leaving 80 units below
            // the card.
            val y =
                (ScreenUtils.getScreenHeight() - minimizedHeight - UnitConverter.scaleIntToInt(80)).toFloat()
            // Slides to the corner over 100 ms, then dragging is enabled so the user can move the
            // card.
            root.animate().x(x).y(y).setDuration(100).start()
            DragViewUtil.makeDraggable(root)
            minimized = true
        }
    }

    /**
     * Undoes showMinimized: full size, back to the origin, full-screen controls shown again.
     */
    private fun showExpanded() {
        binding.apply {
            minimizedTopCl.gone()
            root.updateLayoutParams<LayoutParams> {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
            }
            root.animate().x(0f).y(0f).start()
            normalTopCl.visible()
            rankCl.visible()
            closeBtn.visible()
            root.isClickable = false
            minimized = false
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    /**
     * Any info other than a FlagRaisingEffectInfo, null included, reports error 100 and shows
     * nothing.
     */
    override fun play(
        info: BaseEffectInfo<out EffectView2>?,
        callback: EffectCallback?
    ) {
        val effectInfo = info as? FlagRaisingEffectInfo
        if (effectInfo == null) {
            callback?.onError(100)
            return
        }
        // Re-applies the current mode so the layout matches minimized before it becomes visible.
        if (minimized) {
            showMinimized()
        } else {
            showExpanded()
        }
        binding.root.visibility = VISIBLE

        val path = effectInfo.path
        // Hides the view before forwarding, so it disappears whether playback completes or fails.
        val newCallback = object : EffectCallback {
            override fun onError(code: Int) {
                binding.root.visibility = GONE
                callback?.onError(code)
            }

            override fun onComplete() {
                binding.root.visibility = GONE
                callback?.onComplete()
            }
        }
        binding.bgEffectView.setListener(newCallback)
        // Any other extension starts no playback, but the ranking is still filled and the view
        // stays visible.
        when {
            path.endsWith(".svga") -> {
                binding.bgEffectView.play(
                    EffectInfo(
                        file = path,
                    )
                )
            }

            path.endsWith(".mp4") -> {
                binding.bgEffectView.play(
                    VideoEffectInfo(
                        path = path,
                        mute = OperationLocalService.flagRaisingVoiceMute ||
                            effectInfo.muteOnPlay,
                    )
                )
            }
        }

        val rankNotify = effectInfo.notify
        // The FLAG gift type gets its own title; every other type shares the gift title.
        binding.rankTitleTv.text = if (rankNotify.giftType == GiftType.FLAG.type) {
            getString(R.string.operation_national_day_rank_title)
        } else {
            getString(R.string.operation_national_day_rank_title_gift)
        }
        // Copies each entry so that setting rank to the gift type leaves the notify's own list
        // unchanged.
        val rankList = rankNotify.flagUserInfoList.map {
            val copy = it.copy()
            copy.rank = rankNotify.giftType
            copy
        }
        adapter.items = rankList
        adapter.notifyDataSetChanged()
        // Listeners are set again on each play so they call the latest callback; closing reports
        // onComplete straight to the caller.
        binding.closeBtn.setOnClickListener {
            stop()
            callback?.onComplete()
        }
        binding.closeMinimizedBtn.setOnClickListener {
            stop()
            callback?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Uses EffectView2's default; the mute button mutes bgEffectView on its own.
     */
    override fun setMute(mute: Boolean) {
        return super<EffectView2>.setMute(mute)
    }

    /**
     * Maps the Boolean to VISIBLE or GONE, hiding the view with no layout space kept.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    /**
     * Hides the view before stopping the background effect.
     */
    override fun stop() {
        binding.root.visibility = GONE
        binding.bgEffectView.stop()
    }
}
