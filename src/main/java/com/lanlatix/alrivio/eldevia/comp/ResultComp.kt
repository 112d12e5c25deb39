/*
 * Drives the result overlay of a mic-grab round from the game-status LiveData. onCreate first
 * wires the countdown video player, then subscribes to status changes. Each status sets the
 * visibility of the three bound layouts and may start the countdown video, the grab result or the
 * evaluation result. The grab and evaluation paths read the current settings from the view model
 * and fill the title views. They then call playResultAnimation, which slides the title in, drifts
 * it and slides it out while two light strips sweep. showOtherGrabHeadline runs a similar slide on
 * the separate headline layout and is called by OtherGrabHeadlineCallback, not by the status
 * observer.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.lanlatix.frame.base.createLazy
import app.lyric.databinding.ClResultBinding
import app.lyric.databinding.ResultGrabBinding
import app.lyric.databinding.SingingStageBinding
import com.lanlatix.frame.util.dp
import app.view.ResourceUtils.getColor
import app.view.ResourceUtils.getString

/**
 * Works only on the three bindings passed in: it never inflates views, only shows, hides, fills
 * and animates them.
 */
class ResultComp(
    lifecycleOwner: LifecycleOwner,
    val resultTitleBinding: ResultGrabBinding,
    val resultBinding: ClResultBinding,
    val resultHeadlineBinding: SingingStageBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model uses the activity's store when an activity is available and falls back to the
     * component's own store owner, so game status and grab settings are shared with other
     * components on that store.
     */
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class, { (getActivity() ?: getViewModelStoreOwner()).viewModelStore },
        { EldeViaViewModelFactory() }
    )
    private val profileViewModel by createLazy { ProfileModule.getProfileViewModel(getViewModelStoreOwner()) }

    override fun onCreate() {
        super.onCreate()
        // The animation listener is installed before the observer subscribes, so a START_GAME
        // value delivered on subscription already has its completion handler.
        setupEffectPlayer()
        observeGameStatus()
    }

    private fun setupEffectPlayer() {
        resultBinding.vEffectGameStartCountDown.apply {
            setScaleType(ScaleType.CENTER_CROP)
            setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}
                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoComplete() {
                    // Completion is handled on the UI thread, and the isActive check stops a late
                    // callback from touching the player after the component is no longer active.
                    runOnUiThread {
                        if (isActive()) {
                            resultBinding.vEffectGameStartCountDown.stopPlay()
                            resultBinding.vEffectGameStartCountDown.hide()
                        }
                    }
                }

                override fun onVideoDestroy() {}
                override fun onFailed(errorType: Int, errorMsg: String?) {}
            })
        }
    }

    private fun observeGameStatus() {
        // Each branch sets visibility explicitly, so the layout is correct whichever status came
        // before.
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) { status ->
            when (status) {
                EldeViaGameStatus.NONE -> {
                    resultBinding.root.hide()
                    resultTitleBinding.title.hide()
                    resultHeadlineBinding.root.hide()
                }
                // clEvaluating and the title are hidden so leftovers from a previous round do not
                // show under the countdown video.
                EldeViaGameStatus.START_GAME -> {
                    resultBinding.root.show()
                    resultBinding.vEffectGameStartCountDown.show()
                    resultTitleBinding.title.hide()
                    resultBinding.clEvaluating.hide()
                    playCountdownEffect()
                }
                // The title is not hidden here because showGrabResult makes it visible again
                // through playResultAnimation.
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    resultBinding.root.show()
                    resultBinding.vEffectGameStartCountDown.hide()
                    resultBinding.clEvaluating.hide()
                    showGrabResult()
                }
                // The headline layout is left alone, so a headline started by
                // showOtherGrabHeadline keeps animating.
                EldeViaGameStatus.SINGER_SING -> {
                    resultBinding.root.hide()
                    resultTitleBinding.title.hide()
                }
                EldeViaGameStatus.EVALUATE -> {
                    resultBinding.root.show()
                    resultBinding.vEffectGameStartCountDown.hide()
                    resultTitleBinding.title.hide()
                    // Only the evaluating layout shows; the title waits for EVALUATE_RESULT to
                    // replay it.
                    resultBinding.clEvaluating.show()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    resultBinding.root.show()
                    resultBinding.vEffectGameStartCountDown.hide()
                    resultBinding.clEvaluating.hide()
                    showEvaluateResult()
                }
                else -> {
                    resultBinding.root.hide()
                    resultTitleBinding.title.hide()
                    resultHeadlineBinding.root.hide()
                }
            }
        }
    }

    private fun playCountdownEffect() {
        // Without an activity there are no assets to read, so the countdown does not play.
        val context = getActivity() ?: return
        resultBinding.vEffectGameStartCountDown.show()
        // The room owner hears the countdown muted; everyone else hears it with sound.
        resultBinding.vEffectGameStartCountDown.setMute(RoomModule.isRoomOwner())
        resultBinding.vEffectGameStartCountDown.startPlay(context.assets, "mic_grab_start_game_count_down.mp4")
    }

    /**
     * A null singer gives the plain no-grab string. Otherwise the nickname is formatted into the
     * grab string and its first occurrence is coloured: if the text were "xx Alice yy", indexOf
     * gives 3 and the span covers 3 to 8. A missing profile yields an empty nickname and no span.
     */
    fun buildGrabResultText(singerId: Long?): SpannableStringBuilder {
        return when {
            singerId == null -> {
                val text = getString(R.string.mic_grab_result_no_body_grab)
                SpannableStringBuilder(text)
            }
            singerId == ProfileModule.getSelfUserId() -> {
                // Only the local user's name goes through ellipsize(6); other singers keep their
                // full name in the else branch.
                val userNickname = ProfileModule.getUserInfo(singerId)?.name?.ellipsize(6) ?: ""
                val text = getString(R.string.mic_grab_result_grab_fail, userNickname)
                val span = SpannableStringBuilder(text)
                if (userNickname.isNotEmpty()) {
                    // indexOf takes the first match, so the same characters earlier in the
                    // template would be coloured instead; a negative index skips the span.
                    val index = text.indexOf(userNickname)
                    if (index >= 0) {
                        span.setSpanSafely(ForegroundColorSpan(getColor(com.lanlatix.alrivio.R.color.color_FFFFCE84)), index, index + userNickname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                span
            }
            else -> {
                val userNickname = ProfileModule.getUserInfo(singerId)?.name ?: ""
                val text = getString(R.string.mic_grab_result_grab_fail, userNickname)
                val span = SpannableStringBuilder(text)
                if (userNickname.isNotEmpty()) {
                    val index = text.indexOf(userNickname)
                    if (index >= 0) {
                        span.setSpanSafely(ForegroundColorSpan(getColor(com.lanlatix.alrivio.R.color.color_FFFFCE84)), index, index + userNickname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                span
            }
        }
    }


    /**
     * A missing settings object or missing result falls into the FAIL branch.
     */
    fun showEvaluateResult() {
        val evaluateResult = eldeViaViewModel.getGrabSettings()?.evaluateResult
        // Every branch uses the 800 ms drift; values other than SUCCESS, OUT and FAIL change no
        // text and only replay the animation.
        when (evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> {
                resultTitleBinding.noGrabText.hide()
                resultTitleBinding.grabAvatar.hide()
                resultTitleBinding.grabText.show()
                resultTitleBinding.grabText.text = getString(R.string.mic_grab_evaluate_success)
                playResultAnimation((shortResultDuration))
            }
            EldeViaEvaluateResult.OUT -> {
                resultTitleBinding.noGrabText.hide()
                resultTitleBinding.grabAvatar.hide()
                resultTitleBinding.grabText.show()
                resultTitleBinding.grabText.text = getString(R.string.mic_grab_evaluate_out)
                playResultAnimation(shortResultDuration)
            }
            EldeViaEvaluateResult.FAIL, null -> {
                resultTitleBinding.noGrabText.hide()
                resultTitleBinding.grabAvatar.hide()
                resultTitleBinding.grabText.show()
                resultTitleBinding.grabText.text = getString(R.string.mic_grab_evaluate_defeat)
                playResultAnimation(shortResultDuration)
            }
            else -> playResultAnimation(shortResultDuration)
        }
    }

    /**
     * Nobody grabbing shows noGrabText alone; any singer, self or other, shows avatar and text and
     * holds the drift for 1600 ms instead of 800 ms.
     */
    fun showGrabResult() {
        val singerId = eldeViaViewModel.getGrabSettings()?.singerUid
        // A null profile passes a null URL to setImageUrl and leaves the name empty.
        val singerInfo = singerId?.let { ProfileModule.getUserInfo(it) }
        when {
            singerId == null -> {
                // 无人抢麦
                resultTitleBinding.noGrabText.show()
                // singerId is null in this branch, so buildGrabResultText returns the plain
                // no-grab string.
                resultTitleBinding.noGrabText.text = buildGrabResultText(singerId)
                resultTitleBinding.grabAvatar.hide()
                resultTitleBinding.grabText.hide()
                playResultAnimation(shortResultDuration)
            }
            singerId == ProfileModule.getSelfUserId() -> {
                // 用户抢麦成功
                resultTitleBinding.noGrabText.hide()
                resultTitleBinding.grabAvatar.show()
                resultTitleBinding.grabAvatar.setImageUrl(singerInfo?.url)
                resultTitleBinding.grabText.show()
                resultTitleBinding.grabText.text = buildGrabResultText(singerId)
                playResultAnimation(longResultDuration)
            }
            else -> {
                // 他人抢麦成功
                resultTitleBinding.noGrabText.hide()
                resultTitleBinding.grabAvatar.show()
                resultTitleBinding.grabAvatar.setImageUrl(singerInfo?.url)
                resultTitleBinding.grabText.show()
                resultTitleBinding.grabText.text = buildGrabResultText(singerId)
                playResultAnimation(longResultDuration)
            }
        }
    }

    // 显示其他人抢麦结果的大标题
    fun showOtherGrabHeadline(singerInfo: UserInfo?) {
        // The slide starts 150 dp to the right and ends at alpha 0, 150 dp to the left; the root
        // is never hidden afterwards, so it stays invisible until the next call restarts from
        // alpha 0.
        resultHeadlineBinding.root.show()
        //设置头像
        resultHeadlineBinding.avatar.setImageUrl(singerInfo?.url)
        //设置文字
        val nickName = singerInfo?.name ?: ""
        // Uses the same format string and first-match highlight as buildGrabResultText, but never
        // shortens the nickname.
        val text = getString(R.string.mic_grab_result_grab_fail, nickName)
        resultHeadlineBinding.text.text = SpannableStringBuilder(text).apply {
            if (nickName.isNotEmpty()) {
                val index = text.indexOf(nickName)
                if (index >= 0) {
                    setSpanSafely(ForegroundColorSpan(getColor(com.lanlatix.alrivio.R.color.color_FFFFCE84)), index, index + nickName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
        // 动画
        AnimatorSet().apply {
            // A set lasts as long as its longest child, so the run is 500 ms in, 800 ms drifting
            // 20 dp left and 500 ms out, 1800 ms in all.
            playSequentially(
                // 1. 淡入 + 向左滑入
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 0f, 1f).setDuration(250),
                        ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, headlineSlideDistance, 0f).setDuration(500)
                    )
                },
                // 2. 部分回弹
                ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, 0f, -headlineOvershoot).setDuration(800),
                // 3. 慢慢移出
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 1f, 0f).setDuration(500),
                        ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, -headlineOvershoot, -headlineSlideDistance).setDuration(500)
                    )
                }
            )
            start()
        }
    }

    /**
     * The title takes 600 ms in, duration ms for the 20 dp drift and 600 ms out: 2000 ms with
     * shortResultDuration, 2800 ms with longResultDuration. The lights run 1200 ms whatever the
     * duration.
     */
    fun playResultAnimation(duration: Long) {
        // Made visible first because several statuses hide the title.
        resultTitleBinding.title.show()
        AnimatorSet().apply {
            playSequentially(
                // 1. 淡入 + 向左滑入
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(resultTitleBinding.title, View.ALPHA, 0f, 1f).setDuration(250),
                        ObjectAnimator.ofFloat(resultTitleBinding.title, View.TRANSLATION_X, slideDistance, 0f).setDuration(600)
                    )
                },
                // 2. 部分回弹
                ObjectAnimator.ofFloat(resultTitleBinding.title, View.TRANSLATION_X, 0f, -bounceDistance).setDuration(duration),
                // 3. 淡出 + 慢慢移出
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(resultTitleBinding.title, View.ALPHA, 1f, 0f).setDuration(600),
                        ObjectAnimator.ofFloat(resultTitleBinding.title, View.TRANSLATION_X, -bounceDistance, -slideDistance).setDuration(600)
                    )
                }
            )
            start()
        }

        // 光效动画
        AnimatorSet().apply {
            // With three alpha values spread evenly over 1200 ms, alpha stays at 1 for the first
            // 600 ms and then fades to 0.3, while lightTop moves 150 dp right.
            playTogether(
                ObjectAnimator.ofFloat(resultTitleBinding.lightTop, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200),
                ObjectAnimator.ofFloat(resultTitleBinding.lightTop, View.TRANSLATION_X, 0f, titleSlideDistance).setDuration(1200)
            )
            start()
        }
        AnimatorSet().apply {
            // lightBottom mirrors lightTop but sweeps 150 dp left.
            playTogether(
                ObjectAnimator.ofFloat(resultTitleBinding.lightBottom, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200),
                ObjectAnimator.ofFloat(resultTitleBinding.lightBottom, View.TRANSLATION_X, 0f, -titleSlideDistance).setDuration(1200)
            )
            start()
        }
    }

    companion object {
        /**
         * These pixel distances are converted from dp once, when the companion object is first
         * used.
         */
        val slideDistance = 100.dp.toFloat()
        val bounceDistance = 20.dp.toFloat()
        val titleSlideDistance = 150.dp.toFloat()
        val headlineSlideDistance = 150.dp.toFloat()
        val headlineOvershoot = 20.dp.toFloat()
        /**
         * Drift-phase durations in milliseconds: the long one when a singer grabbed, the short one
         * for no grab and for every evaluation result.
         */
        const val longResultDuration = 1600L
        const val shortResultDuration = 800L
    }
}
