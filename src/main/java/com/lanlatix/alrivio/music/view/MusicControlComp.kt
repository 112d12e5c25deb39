/*
 * Drives a music control bar from the shared MusicViewModel, turning clicks and seek-bar drags
 * into view-model calls and view-model state into icons, texts, progress and visibility. onCreate
 * wires the click and seek listeners, subscribes to the view model's LiveData, then pushes the
 * current values once so the bar is filled before any emission. The volume popup and the close
 * dialog are built on demand. The popup and its binding are kept in fields so the toggle and the
 * percent listener can reach them. Both seek-bar listeners are nested classes that call back into
 * the component through its view model.
 */
package com.lanlatix.alrivio.music.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import app.music.binding.MusicPlayerBinding
import app.music.binding.MusicVolumeBinding
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import java.lang.reflect.Proxy
import app.music.MusicItem
import popup.PopupBuilder2 as Popup
import popup.PopupBuilder2

/**
 * Lives on the given lifecycle owner; every observer below is tied to it, so updates stop when
 * that owner is destroyed.
 */
class MusicControlComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MusicPlayerBinding
): ViewComponent(lifecycleOwner) {

    /**
     * Shared at activity scope. It throws if the component is not attached to an activity.
     */
    private val musicViewModel by activityViewModels<MusicViewModel>()
    /**
     * Non-null only while the volume popup is shown; it is cleared by the toggle click or by the
     * popup's dismiss listener.
     */
    private var popup: Popup? = null
    /**
     * Holds the most recently inflated popup layout so PercentSeekBarListener can rewrite its
     * percent label.
     */
    private var popupBinding: MusicVolumeBinding? = null

    /**
     * The call order matters: listeners and observers are attached first, then syncInitialState
     * writes the current state directly instead of waiting for an emission.
     */
    override fun onCreate() {
        super.onCreate()
        bindListeners()
        observeViewModel()
        syncInitialState()
    }

    /* ---------------- 初始化 ---------------- */

    private fun bindListeners() {
        binding.playButton.setOnClickListener(::onPlayPauseClick)
        binding.playModeButton.setOnClickListener(::onPlayModeClick)
        binding.volumeButton.setOnClickListener(::onVolumeClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.progressBar.setOnSeekBarChangeListener(
            MusicSeekBarListener(this)
        )
    }

    private fun syncInitialState() {
        // The reason is passed as null, so if the current state is STOP the bar is hidden straight
        // away.
        updatePlayState(musicViewModel.getCurrentPlayState(), musicViewModel.currentTrack, null)
        setPlayModeIcon(musicViewModel.getCurrentPlayMode())
        setDurationText(musicViewModel.duration)
        setProgressAndTime(musicViewModel.playProgress, musicViewModel.currentIndex)
    }

    /* ---------------- 事件处理 ---------------- */

    private fun onPlayPauseClick(view: View) {
        // Any state other than PLAY, including STOP, counts as paused, so the click calls resume2.
        if (musicViewModel.getCurrentPlayState() == MediaMusicPlayState.PLAY) {
            musicViewModel.pause2()
        } else {
            musicViewModel.resume2()
        }
    }

    private fun onPlayModeClick(view: View) {
        musicViewModel.switchPlayMode()
    }

    private fun onVolumeClick(view: View) {
        showVolumePopup(view)
    }

    private fun onCloseClick(view: View) {
        showCloseDialog()
    }

    /* ---------------- ViewModel 观察 ---------------- */

    private fun observeViewModel() {
        // The emitted triple is read as first = track, second = play state, third = stop reason.
        musicViewModel.playStateLiveData.observe(getLifecycleOwner()) {
            updatePlayState(it.second, it.first, it.third)
        }
        musicViewModel.musicProgress.observe(getLifecycleOwner()) {
            // Only the Float in the pair's second slot is used; the time label reads
            // musicViewModel.currentIndex at the moment of emission.
            setProgressAndTime(it.second, musicViewModel.currentIndex)
        }
        musicViewModel.playMode.observe(getLifecycleOwner()) {
            // Each emitted mode sets the icon and shows the matching toast, so a mode switch from
            // onPlayModeClick gives both.
            setPlayModeIcon(it!!)
            when (it) {
                MusicPlayMode.ORDER -> Toaster.toastResource(R.string.music_play_order)
                MusicPlayMode.CYCLE -> Toaster.toastResource(R.string.music_play_cycle)
                MusicPlayMode.RANDOM -> Toaster.toastResource(R.string.music_play_random)
            }
        }
    }

    /* ---------------- UI 更新 ---------------- */

    private fun updatePlayState(
        value: MediaMusicPlayState,
        currentMusic: MusicItem?,
        reason: MediaMusicReason?
    ) {
        // Only STOP with a null or REAL_STOPPED_BY_USER reason hides the bar; every other stop
        // reason leaves its visibility, icon and texts unchanged. States that are not STOP, PLAY
        // or PAUSE change nothing.
        when (value) {
            MediaMusicPlayState.STOP -> {
                when (reason) {
                    null, MediaMusicReason.REAL_STOPPED_BY_USER -> {
                        // 用户停止或未给出原因
                        binding.root.visibility = View.GONE
                    }
                    MediaMusicReason.CAN_NOT_OPEN -> {
                        // 资源无法播放，保持显示
                    }
                    MediaMusicReason.TOO_FREQUENT_CALL -> {
                        // 保持显示
                    }
                    MediaMusicReason.INTERRUPTED_EOF -> {
                        // 保持显示
                    }
                    else -> {
                        // 保持显示
                    }
                }
            }
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_pause_green_40_ic)
                // The duration text is refreshed only on PLAY; PAUSE keeps whatever was shown
                // last.
                setDurationText(musicViewModel.duration)
                currentMusic?.let {
                    setTitleText(it)
                }
            }
            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_play_green_40_ic)
                currentMusic?.let {
                    setTitleText(it)
                }
            }
            else -> {}
        }
    }

    private fun setProgressAndTime(progressValue: Float, playIndex: Int) {
        // Progress arrives as a fraction and the bar runs 0..100, so 0.37 becomes 37. Because this
        // is not a user change, MusicSeekBarListener ignores it and no seek loops back.
        binding.progressBar.progress = (progressValue * 100).toInt()
        binding.playTime.text = TimeUtils.formatDuration(playIndex)
    }

    private fun setDurationText(currentIndex: Int) {
        binding.durationText.text = TimeUtils.formatDuration(currentIndex)
    }

    private fun setTitleText(currentMusic: MusicItem) {
        binding.musicName.text = currentMusic.getDisplayName()
    }

    private fun setPlayModeIcon(mode: MusicPlayMode) {
        val resId = when (mode) {
            MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
            MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
            MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
        }
        binding.playModeButton.setImageResource(resId)
    }

    /* ---------------- Volume Popup ---------------- */

    private fun showVolumePopup(anchor: View) {
        // The button toggles: a second click while the popup is shown dismisses it and returns
        // without building a new one.
        if (popup != null) {
            popup?.dismiss()
            popup = null
            return
        }
        // A fresh layout is inflated on each open, so the seek bar and label always start from the
        // current volume.
        popupBinding = MusicVolumeBinding.inflate(LayoutInflater.from(getContext()))
        popupBinding?.volumeSeekBar?.setOnSeekBarChangeListener(PercentSeekBarListener(this))
        // One value feeds both the label and the bar; with a volume of 60 the bar sits at 60 and
        // the label shows 60 through the common_percent format.
        val volume = musicViewModel.volume
        popupBinding?.volumeRate?.text = ResourceUtils.getString(AppR.string.common_percent, volume)
        popupBinding?.volumeSeekBar?.progress = volume
        // Focus and outside touches are turned off, so taps elsewhere go on to the screen behind.
        // A second click on the volume button closes the popup through the check above.
        popup = PopupBuilder2.create(anchor.context, ScreenUtils.dp2px(283f))
            .setAnimationStyle(0)
            .setContentView(popupBinding?.root)
            .setCornerRadius(ScreenUtils.dp2px(12f))
            .setPadding(ScreenUtils.dp2px(13f))
            .setArrowOffset(ScreenUtils.dp2px(22f))
            .setFocusable(false)
            .setOutsideTouchable(false)
            .setShowArrow(true)
            .setBackgroundColor(ResourceUtils.getColor(AppR.color.color_B3222222))
            .setArrowColor(ResourceUtils.getColor(AppR.color.color_B3222222))
            .setArrowSize(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(7f))
            .setPosition(3)
            .setOutsideTouchable(false)
            .setOnDismissListener { popup = null }
            .show(anchor)
    }

    /* ---------------- Dialog ---------------- */

    private fun showCloseDialog() {
        // Cancel does nothing. Confirm stops playback and then reports a CLOSE event.
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.music_close_tip))
            .setConfirmText(ResourceUtils.getString(AppR.string.common_shut_down))
            .setOnConfirmListener {
                musicViewModel.stop()
                val statEvent = MusicStatEvent(CommonEventValue.Action.CLOSE)
                // The cost time is the elapsed realtime since MusicStatEvent's recorded start
                // time, in milliseconds, because SystemClock.elapsedRealtime counts milliseconds.
                statEvent.costTime.setValue(SystemClock.elapsedRealtime() - MusicStatEvent.getStartTime())
                statEvent.report()
            }
            .setOnCancelListener {}
            .setShowCancel(true)
            .build().show(getFragmentManager(), "MusicCloseDialog")
    }

    /* ---------------- SeekBar ---------------- */
    /* ---------- 播放进度 SeekBar ---------- */
    private class MusicSeekBarListener(
        private val comp: MusicControlComp
    ) : SeekBar.OnSeekBarChangeListener by createNoOpListener() {

        /**
         * Only this callback is overridden. The start- and stop-tracking callbacks go to the
         * delegate from createNoOpListener, a dynamic proxy whose handler does nothing for any
         * interface method. Each listener instance gets its own proxy.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) { // 用户进行了拖动
                // This maps the 0..100 bar position onto the duration and seeks there. For example,
                // with a duration of 200000 and progress 25 the position is 50000. The 100f keeps the
                // division in floating point, because Int division would give 0 for every position
                // below 100.
                comp.musicViewModel.seekTo(
                    (comp.musicViewModel.duration * (progress / 100f)).toInt())
            }
        }
    }

    /* ---------- 音量 / 百分比 SeekBar ---------- */
    private class PercentSeekBarListener(
        private val comp: MusicControlComp
    ) : SeekBar.OnSeekBarChangeListener by createNoOpListener() {

        /**
         * Programmatic progress sets, such as the initial volume in showVolumePopup, are skipped
         * by the fromUser check, so nothing is sent back to the view model on open.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // The raw 0..100 bar position is passed to setPlayIndex unchanged.
                comp.musicViewModel.setPlayIndex(progress)
                // The label is updated through the stored popupBinding, so it follows the drag
                // step by step; progress 45 shows 45 through common_percent.
                comp.popupBinding?.volumeRate?.text =
                    ResourceUtils.getString(AppR.string.common_percent, progress)
            }
        }
    }
}

// 其余回调不做任何处理的监听器代理
private fun createNoOpListener(): SeekBar.OnSeekBarChangeListener =
    Proxy.newProxyInstance(
        SeekBar.OnSeekBarChangeListener::class.java.classLoader,
        arrayOf(SeekBar.OnSeekBarChangeListener::class.java)
    ) { _, _, _ -> Unit } as SeekBar.OnSeekBarChangeListener
