/*
 * Runs the on-screen controls of a room mic-grab game: it watches the view model's game status
 * and, for each phase, shows or hides the grab button, the singing light and an SVGA result
 * animation. onCreate first sets up the animation view and hides the button, then subscribes to
 * status changes. Each status goes to a helper that reads the grab settings or the current user's
 * game info from the view model and arms the button's countdown. Button clicks go to grabMic or
 * onSingFinish, which send the request through the view model and toast any failure.
 */
package com.lanlatix.alrivio.room.migrab.comp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import app.room.binding.EldeViaBinding
import app.svga.SvgaInfo
import app.toast2.toastResult
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.SVGACallback
import statusbar.StatusBarUtil
import stat.StatisticsTracker
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.common.song.SongInfo
import kotlin.math.max
import kotlin.math.min

class EldeViaComp(
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner?,
    private val vSingingLight: View,
    private val eldeViaButtonBinding: EldeViaBinding,
    private val evaluateEffectView: WenextSvgaView,
    private val callback: EldeViaCallback
) : ViewComponent(lifecycleOwner) {

    /**
     * Every use goes through a safe call, so if this resolves to null, the observers, countdowns
     * and requests are all skipped.
     */
    private val viewModel by LazyFactory.create { EldeViaModule.getEldeViaViewModel(viewModelStoreOwner ?: getViewModelStoreOwner())  }

    private fun setupEvaluateEffectCallback() {
        // The button stays hidden until a status that shows it arrives.
        eldeViaButtonBinding.root.hide()
        evaluateEffectView.setCallback(object : SVGACallback {
            override fun onStart() {
            }

            override fun onStep(i: Int, d: Double) {
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onFinished() {
                // Hiding the view when playback ends means the next result always starts from a
                // hidden view.
                evaluateEffectView.hide()
            }

        })
    }

    private fun observeViewModel() {
        // Every branch sets both the button and the singing light, so no visibility is carried
        // over from the previous phase.
        viewModel?.getGameStatusLiveData()?.observe(getLifecycleOwner(), Observer {
            when(it) {
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN -> {
                    eldeViaButtonBinding.root.show()
                    vSingingLight.hide()
                    startReadyGrab()
                }
                EldeViaGameStatus.GRAB_MIC -> {
                    eldeViaButtonBinding.root.show()
                    vSingingLight.hide()
                    startGrab()
                }
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    eldeViaButtonBinding.root.hide()
                    vSingingLight.hide()

                    // A null singerUid means nobody grabbed the mic, so the fail animation plays
                    // at once. If someone did grab it, nothing plays until EVALUATE_RESULT.
                    if (viewModel?.getGrabSettings()?.singerUid == null) {
                        showEvaluateResult(false)
                    }
                }
                EldeViaGameStatus.SINGER_SING -> {
                    eldeViaButtonBinding.root.show()
                    vSingingLight.show()
                    // This may hide the button again, because only the singer keeps it.
                    refreshSelfState()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    eldeViaButtonBinding.root.hide()
                    vSingingLight.hide()
                    showEvaluateResult(  viewModel?.getGrabSettings()?.evaluateResult == EldeViaEvaluateResult.SUCCESS)
                }
                else -> {
                    eldeViaButtonBinding.root.hide()
                    vSingingLight.hide()
                }
            }

            // Runs after every status change, so the grab tracking event is ended as soon as the
            // status is anything but GRAB_MIC.
            logGrabGuideClick()
        })
    }


    private fun refreshSelfState() {
        val setting = viewModel?.getGrabSettings()
        // Listeners and missing settings both hide the finish button.
        if (setting == null || setting.singerUid != ProfileModule.selfUserId) {
            eldeViaButtonBinding.root.hide()
            return
        }

        showCountDown(setting.songInfo, setting.singCountDown)
    }

    private fun showCountDown(songInfo: SongInfo?, countDown: Long?) {
        eldeViaButtonBinding.root.show()

        // Duration of the song's second lyric entry, 0 when it is missing
        val duration = songInfo?.lyricInfos?.getOrNull(1)?.duration ?: 0L

        // With no countdown, the whole lyric duration goes into the third argument and both timing
        // arguments around it are 0.
        if (countDown == null || countDown == 0L){
            eldeViaButtonBinding.grabButton.countDownToClick(
                0L,
                ResourceUtils.getString(R.string.room_mic_grab_button_finish),
                duration,
                0L
            ) { this.onSingFinish() }
            return
        }

        // The countdown is capped at the duration, so the two parts add up to the duration when
        // countDown ≤ duration. For example, countDown 2000 with duration 3000 gives 2000 and 1000
        // and the flag is false. With countDown 5000 and duration 3000, the parts are 3000 and 0.
        // The flag is true only when the two values are equal.
        val ms = min(countDown, duration)

        eldeViaButtonBinding.grabButton.countDownToClick(
            ms,
            ResourceUtils.getString(R.string.room_mic_grab_button_finish),
            max(duration - ms, 0L),
            ms,
            duration == countDown
        ) { this.onSingFinish() }
    }

    private fun showGrabCountDown() {
        eldeViaButtonBinding.root.show()
        // A missing setting or countdown becomes 0, and max below turns a negative value into 0.
        val countDown = viewModel?.getGrabSettings()?.grabCountDown ?: 0L

        // Starts the tracking event that logGrabGuideClick ends once the status leaves GRAB_MIC.
        StatisticsTracker.instance.track("mic_grab_guide_type_click_grab")

        eldeViaButtonBinding.grabButton.countDownToClick(
            0L,
            ResourceUtils.getString(R.string.room_mic_grab_button_grab),
            max(countDown, 0L),
            0L
        ) { this.grabMic() }
    }

    private fun showReadyCountDown() {
        eldeViaButtonBinding.root.show()
        // A fixed 3 goes in the first slot here, while the grab phase passes the server
        // grabCountDown in the third slot.
        eldeViaButtonBinding.grabButton.countDownToClick(
            3L,
            ResourceUtils.getString(R.string.room_mic_grab_button_grab),
            0L,
            0L
        ) { this.grabMic() }
    }

    private fun grabMic() {
        // Each call adds a new observer on the returned LiveData, tied to the lifecycle owner.
        // Only a Failure gives the user feedback.
        viewModel?.grabMic()?.observe(getLifecycleOwner(), Observer {
            if (it is Resource.Failure) {
                toastResult(it)
            } else {
                it is Resource.Success<*>
            }
        })
    }

    private fun startGrab() {
        // Elvis binds tighter than <=, so this reads as (health ?: 0) <= 0. A missing view model
        // or missing game info counts as zero health and hides the button.
        if (viewModel?.getCurrentUserGameInfo()?.health ?: 0 <= 0) {
            eldeViaButtonBinding.root.hide()
            return
        }

        showGrabCountDown()
    }

    private fun startReadyGrab() {
        // Same health gate as startGrab, applied before the fixed ready countdown.
        if (viewModel?.getCurrentUserGameInfo()?.health ?: 0 <= 0) {
            eldeViaButtonBinding.root.hide()
            return
        }

        showReadyCountDown()
    }

    private fun showEvaluateResult(success: Boolean) {
        if (success) {
            // The cast expects a ConstraintLayout parent. The params are changed and then assigned
            // back so the new margin and ratio take effect.
            val params = evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            params.dimensionRatio = "300:340"
            evaluateEffectView.layoutParams = params

            evaluateEffectView.show()
            evaluateEffectView.setAsset("mic_grab_evaluate_success.svga", listener = object : com.opensource.svgaplayer.control.SearchActiveChangeListener {
                override fun onFailure(url: String?, exception: Throwable?) {
                    // The callback runs only while isActive() is true, so a late load result does
                    // not touch the view or play a sound.
                    if (isActive()) {
                        evaluateEffectView.hide()
                    }
                }

                override fun onWillSetDrawable(url: String?, svgaInfo: SvgaInfo?) {
                    if (isActive()) {
                        // The sound starts when the drawable is about to be set, so it begins
                        // together with the animation.
                        EldeViaModule.playEldeViaSound(EldeViaSound.EVALUATE_SUCCESS)
                    }
                }
            })
        } else {
            val params = evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams
            // The fail animation sits below the status bar and uses a shorter 300:250 ratio, while
            // the success animation is flush to the top at 300:340.
            params.topMargin = StatusBarUtil.getStatusBarHeight(requireActivity())
            params.dimensionRatio = "300:250"
            evaluateEffectView.layoutParams = params

            evaluateEffectView.show()
            evaluateEffectView.setAsset("mic_grab_evaluate_fail.svga", listener = object : com.opensource.svgaplayer.control.SearchActiveChangeListener {
                override fun onFailure(url: String?, exception: Throwable?) {
                    if (isActive()) {
                        evaluateEffectView.hide()
                    }
                }

                override fun onWillSetDrawable(url: String?, svgaInfo: SvgaInfo?) {
                    if (isActive()) {
                        EldeViaModule.playEldeViaSound(EldeViaSound.EVALUATE_FAIL)
                    }
                }

            })
        }
    }

    fun logGrabGuideClick() {
        // This is called on every status change, so end can run without any earlier start.
        if (viewModel?.getGameStatus() != EldeViaGameStatus.GRAB_MIC) {
            StatisticsTracker.instance.end("mic_grab_guide_type_click_grab")
        }
    }

    private fun onSingFinish() {
        // The callback and the loading dialog fire before the request, whatever its outcome. The
        // dialog appears only when the activity is a BaseActivity and is dismissed on each
        // emission.
        callback.onClickSingFinish()
        (getActivity() as? BaseActivity)?.showLoadingDialog()
        viewModel?.singFinish()?.observe(getLifecycleOwner(), Observer {
            (getActivity() as? BaseActivity)?.dismissLoadingDialog()
            if (it is Resource.Failure) {
                toastResult(it)
            } else {
                it is Resource.Success<*>
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // The animation callback is registered and the button hidden before any status can start
        // an animation or show the button.
        setupEvaluateEffectCallback()
        observeViewModel()
    }
}
