/*
 * Drives a music control bar from a MusicViewModel shared across the host activity. onCreate wires
 * click and seek listeners, subscribes to three LiveData streams, then reads current values once
 * so the bar is filled in before any emission arrives. Both that first read and the observers go
 * through the same update methods, which set the bar's visibility, icons, labels and progress. The
 * buttons, close dialog and two seek bars send commands back to the view model. While the volume
 * popup is open, its handle and binding are kept in popup and popupBinding.
 */
package com.lanlatix.wepary.music.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.frame.util.TimeUtils
import app.toast2.Toaster
import app.core.media.music.data.MusicEntity
import app.core.music.module.databinding.MusicControlBinding
import app.core.music.module.databinding.MusicVolumePopupBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import com.wenext.lama.R
import e.l.a.k.d.c_2
import e.l.a.k.d.d_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import com.lanlatix.wepary.music.R as musicR

class MusicControlComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MusicControlBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The owner is the host activity, so this component shares the view model with the activity's
     * other owners; activity!! throws if the component is not attached on first access.
     */
    private val viewModel by viewModels<MusicViewModel>(ownerProducer = { activity!! })

    /**
     * Non-null while the popup is considered open; toggleVolumePopup uses it as the open or closed
     * flag.
     */
    private var popup: c_2? = null
    /**
     * Kept so PercentProgressListener can rewrite the percent label while the popup is open; it is
     * not cleared when popup is reset.
     */
    private var popupBinding: MusicVolumePopupBinding? = null

    private fun bindListeners() {
        binding.apply {
            playButton.setOnClickListener {
                // Only PLAY counts as playing; PAUSE, STOP or any other state leads to playNext.
                if (viewModel.getPlayState() == MediaMusicPlayState.PLAY) {
                    viewModel.pause()
                } else {
                    viewModel.playNext()
                }
            }

            modeButton.setOnClickListener {
                viewModel.playPrevious()
            }

            volumeButton.setOnClickListener {
                toggleVolumePopup(it)
            }

            closeButton.setOnClickListener {
                showMusicCloseDialog()
            }

            // The listener holds this component so it can reach the private viewModel.
            playProgress.setOnSeekBarChangeListener(ProgressListener(this@MusicControlComp))
        }
    }

    /**
     * Reads current values directly, covering the period before the LiveData streams emit.
     */
    private fun refreshState() {
        updatePlayState(viewModel.getPlayState(), viewModel.getCurrentMusic(), null)
        updatePlayModeIcon(viewModel.getPlayMode())
        updateDuration(viewModel.getCurrentIndex())
        // updatePlayProgress multiplies the first argument by 100, so a value of 0.5 sets the bar
        // to 50.
        updatePlayProgress(viewModel.getVolume(), viewModel.getCurrentPosition())
    }

    private fun observeViewModel() {
        // The triple is read as (music, state, reason) and reordered to match updatePlayState's
        // parameters.
        viewModel.playStateLiveData.observe(owner) { triple ->
            updatePlayState(triple.second, triple.first, triple.third)
        }

        // Only the pair's second value is used, as the progress fraction; the time label is read
        // fresh from getCurrentPosition.
        viewModel.progressLiveData.observe(owner) { pair ->
            updatePlayProgress(pair.second.toFloat(), viewModel.getCurrentPosition())
        }

        // Every emission swaps the icon and shows a toast, so a value delivered on subscription
        // also produces a toast.
        viewModel.playModeLiveData.observe(owner) {
            updatePlayModeIcon(it)
            Toaster.toastResource(
                when (it) {
                    MusicPlayMode.ORDER -> musicR.string.music_play_order
                    MusicPlayMode.CYCLE -> musicR.string.music_play_cycle
                    MusicPlayMode.RANDOM -> musicR.string.music_play_random
                }
            )
        }
    }

    /**
     * 显示关闭音乐控制弹窗
     */
    private fun showMusicCloseDialog() {
        // Only the positive action stops playback and reports the event; the negative action does
        // nothing.
        CommonDialog.Builder()
            .setMessage(ColorUtils.getString(musicR.string.music_close_tip))
            .setPositiveText(ColorUtils.getString(R.string.common_shut_down))
            .setOnPositive {
                viewModel.stop()
                // The reported duration is elapsedRealtime minus MusicStatEvent.startTime, e.g.
                // started at 10000 ms and closed at 70000 ms reports 60000.
                MusicStatEvent(CommonEventValue.Action.CLOSE)
                    .apply { durationEvent.setValue(SystemClock.elapsedRealtime() - MusicStatEvent.startTime) }
                    .report()
            }
            .setOnNegative { }
            .setShowDefaultCancel(true)
            .build()
            .show(manager, "MusicCloseDialog")
    }

    private fun toggleVolumePopup(anchor: View) {
        // A tap while popup is set takes this branch and nulls popup, so the next tap builds a new
        // popup.
        if (popup != null) {
            popup!!.e()
            popup = null
        } else {
            // A new binding is inflated each time the popup opens, which replaces the previous
            // one.
            popupBinding = MusicVolumePopupBinding.inflate(LayoutInflater.from(context)).apply {
                seekBar.setOnSeekBarChangeListener(PercentProgressListener(this@MusicControlComp))

                // The label and seek bar both start at getPlaylistSize, e.g. a size of 7 gives
                // progress 7 and 7 in the common_percent format.
                val repeatCount = viewModel.getPlaylistSize()
                percentText.text = ColorUtils.getString(R.string.common_percent, repeatCount)
                seekBar.progress = repeatCount
            }

            // Sizes are given in dp and converted to pixels; the lambda passed to i clears popup,
            // after which the next tap rebuilds the popup instead of closing it.
            popup = d_2.c(context, DensityUtils.dp(283f))
                .T(0)
                .e0(popupBinding?.root)
                .P(DensityUtils.dp(12f))
                .S(DensityUtils.dp(13f))
                .W(DensityUtils.dp(22f))
                .Z(false)
                .H(false)
                .X(true)
                .J(ColorUtils.getColor(R.color.color_B3222222))
                .K(ColorUtils.getColor(R.color.color_B3222222))
                .I(DensityUtils.dp(16f), DensityUtils.dp(7f))
                .G(3)
                .f(false)
                .i { popup = null }
                .f0(anchor)
        }
    }

    /**
     * Callers pass getCurrentIndex, which is formatted as a duration.
     */
    private fun updateDuration(time: Int) {
        binding.durationTime.text = TimeUtils.formatDuration(time)
    }

    private fun updateMusicName(music: MusicEntity) {
        binding.musicName.text = music.name
    }

    /**
     * Used as an expression, the when must cover every mode, so adding one means updating this
     * mapping and the toast mapping.
     */
    private fun updatePlayModeIcon(playMode: MusicPlayMode) {
        val drawableRes = when (playMode) {
            MusicPlayMode.ORDER -> musicR.drawable.music_play_order_white_24_ic
            MusicPlayMode.CYCLE -> musicR.drawable.music_play_cycle_white_24_ic
            MusicPlayMode.RANDOM -> musicR.drawable.music_play_random_white_24_ic
        }

        binding.modeButton.setImageResource(drawableRes)
    }

    /**
     * The fraction is scaled to the bar's 0 to 100 range, and toInt truncates, e.g. 0.37f gives 37
     * and 0.999f gives 99.
     */
    private fun updatePlayProgress(progress: Float, time: Int) {
        binding.playProgress.progress = (progress * 100).toInt()
        binding.playTime.text = TimeUtils.formatDuration(time)
    }

    /**
     * PLAY and PAUSE show the bar and update the name only when music is non-null.
     */
    private fun updatePlayState(
        state: MediaMusicPlayState,
        music: MusicEntity?,
        reason: MediaMusicReason?
    ) {
        when (state) {
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(musicR.drawable.music_pause_green_40_ic)
                // Only PLAY refreshes the duration label.
                updateDuration(viewModel.getCurrentIndex())
                music?.let {
                    updateMusicName(it)
                }
            }
            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(musicR.drawable.music_play_green_40_ic)
                music?.let {
                    updateMusicName(it)
                }
            }
            MediaMusicPlayState.STOP -> {
                // STOP hides the bar only with no reason or FINISHED; any other reason leaves
                // visibility unchanged.
                if (reason == null || reason == MediaMusicReason.FINISHED) {
                    binding.root.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    /**
     * Listeners and observers are attached before refreshState, which then fills in the initial
     * values.
     */
    override fun onCreate() {
        super.onCreate()

        bindListeners()
        observeViewModel()
        refreshState()
    }

    // Does nothing; backs the seek bar callbacks that are not handled here.
    private object ListenerProxyHandler : InvocationHandler {
        /**
         * Returns Unit for every call; the callbacks that forward here are void, so the value is
         * ignored.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    // Does nothing; backs the volume seek bar callbacks that are not handled here.
    private object PercentListenerProxyHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    /**
     * Only onProgressChanged acts; the start and stop tracking callbacks forward to a proxy whose
     * handler does nothing.
     */
    private class ProgressListener(private val comp: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener {
        private val listener = Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            ListenerProxyHandler
        ) as SeekBar.OnSeekBarChangeListener

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Programmatic changes from updatePlayProgress arrive with fromUser false, so they do
            // not call playAt.
            if (fromUser) {
                // The 0 to 100 progress becomes a fraction of getCurrentIndex, e.g. an index of
                // 200000 at progress 25 gives playAt(50000).
                val position = (comp.viewModel.getCurrentIndex() * (progress / 100f)).toInt()
                comp.viewModel.playAt(position)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            listener.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            listener.onStopTrackingTouch(seekBar)
        }
    }

    /**
     * Handles the popup's seek bar in the same way, acting only on changes made by the user.
     */
    private class PercentProgressListener(private val comp: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener {
        private val listener = Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            PercentListenerProxyHandler
        ) as SeekBar.OnSeekBarChangeListener

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // The raw 0 to 100 progress goes to setRepeatMode unchanged, and the same number
                // is shown in the label.
                comp.viewModel.setRepeatMode(progress)
                comp.popupBinding?.percentText?.text =
                    ColorUtils.getString(R.string.common_percent, progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            listener.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            listener.onStopTrackingTouch(seekBar)
        }
    }

}
