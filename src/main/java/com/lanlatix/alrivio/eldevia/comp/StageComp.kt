/*
 * Switches the stage area between a static stage image and an animated singing stage, following
 * the game status published by the shared view model. On creation it configures and starts the
 * animation once, then observes the status. Each status decides which of the two views is visible.
 * Some statuses also pick the stage drawable from the current grab settings.
 */
package com.lanlatix.alrivio.eldevia.comp

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import app.eldevia.data.singingStageUrl
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import effectconfig.EffectConfig

internal class StageComp(lifecycleOwner: LifecycleOwner, private val ivStage: AppCompatImageView, private val vStageSing: WeAnimView) : ViewComponent(lifecycleOwner) {
    // Shared with the hosting activity when there is one, otherwise scoped to the component's own owner
    private val eldeViaViewModel by createViewModelLazy(EldeViaViewModel::class, { (requireActivity() ?: viewModelStoreOwner).viewModelStore }, { EldeViaViewModelFactory() })

    /**
     * Runs once from onCreate, so the animation is started here and later only shown or hidden by
     * the status observer, never restarted.
     */
    private fun setupStageAnim() {
        vStageSing.setConfig(EffectConfig(-1))
        vStageSing.playUrl(singingStageUrl)
    }

    private fun observeGameStatus() {
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) {
            when (it) {
                EldeViaGameStatus.GRAB_MIC_RESULT -> { ivStage.show(); vStageSing.gone(); updateStageImage() }
                // The image is hidden with invisible() rather than gone() while the animation is
                // shown.
                EldeViaGameStatus.SINGER_SING -> { ivStage.invisible(); vStageSing.show() }
                EldeViaGameStatus.EVALUATE -> { ivStage.show(); vStageSing.gone() }
                EldeViaGameStatus.EVALUATE_RESULT -> { ivStage.show(); vStageSing.gone(); updateEvaluateStage() }
                else -> { ivStage.show(); ivStage.setImageResource(R.drawable.mic_grab_stage_ic); vStageSing.gone() }
            }
        }
    }

    /**
     * SUCCESS keeps the normal stage. OUT, FAIL and a null result, whether from missing settings
     * or a missing result, show the fail stage. Any other result value leaves whatever image is
     * already set.
     */
    private fun updateEvaluateStage() {
        when(eldeViaViewModel.getGrabSettings()?.evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
            EldeViaEvaluateResult.OUT, EldeViaEvaluateResult.FAIL, null -> ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
            else -> {}
        }
    }

    fun updateStageImage() {
        // A null singer uid, including the case where there are no grab settings at all, counts as
        // nobody having grabbed the mic and shows the fail stage.
        if (eldeViaViewModel.getGrabSettings()?.singerUid == null) {
            ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
        } else {
            ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The animation is set up before the observer attaches, so a status delivered straight
        // away only toggles the visibility of a view that is already playing.
        setupStageAnim()
        observeGameStatus()
    }
}
