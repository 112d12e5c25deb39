/*
 * Runs the matching screen. It hosts the player avatar page, the title and a coin-collect
 * animation, and reacts to match status events from the shared view model. A START event shows the
 * close button, SUCCESS hides it, and FAILED shows a toast and returns to the config page. When
 * start data arrives, coins fly from the avatar views to the title's coin icon and the game is
 * entered. The close button and the back key both cancel: they ask to leave a running game, or
 * cancel the match and return to the config page.
 */
package com.lanlatix.alrivio.oblanex.fragment

import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import sound.setSoundClickListener
import app.coins.CoinCollectComponent
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.comp.MatchTitleComp
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.databinding.FragmentOblanexMatchBinding
import com.lanlatix.alrivio.oblanex.fragment.match.BaseMatchPage
import com.lanlatix.alrivio.oblanex.fragment.match.Match4PPage
import com.lanlatix.alrivio.module.oblanex.data.OblanexMatchStatus
import oblanex.model.GamingState
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.toastResource as showToast
import app.toast2.toastResult

class OblanexMatchFragment : BaseOblanexFragment(R.layout.fragment_oblanex_match) {

    companion object {
        fun newInstance() = OblanexMatchFragment()
    }

    private val binding by viewBinding(FragmentOblanexMatchBinding::bind)

    /**
     * This same instance is committed into fl_match_player and later asked for its avatar views as
     * coin sources, so replacing it means changing both places.
     */
    private var playerMatchPage: BaseMatchPage = Match4PPage()

    /**
     * Set in initComponents; while it is null, start data triggers neither the animation nor
     * enterGame.
     */
    private var coinsCollectComp: CoinCollectComponent? = null

    override fun initComponents() {
        super.initComponents()
        MatchTitleComp(this, binding.vMatchingTitle).attach()
        coinsCollectComp = CoinCollectComponent(this, binding.vCoinsCollect).apply {
            attach()
        }
    }

    override fun initViews() {
        super.initViews()
        // Pushes the close button below the status bar, using a margin of 0 when no activity is
        // attached.
        binding.ivClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
        }
        binding.ivClose.setSoundClickListener {
            cancelMatching()
        }
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction can then be lost when the state is restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_match_player, playerMatchPage)
            .commitAllowingStateLoss()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(oblanexViewModel) {
            playerCountLiveData.observe(viewLifecycleOwner) {

            }
            // Statuses other than the three handled here are ignored.
            matchStatus.observeEvent(viewLifecycleOwner) {
                when (it) {
                    OblanexMatchStatus.START -> onMatchStart()
                    OblanexMatchStatus.SUCCESS -> onMatchSuccess()
                    OblanexMatchStatus.FAILED -> onMatchFailed()
                    else -> {}
                }
            }
            startData.observe(viewLifecycleOwner) {
                if (it != null) {
                    // enterGame is passed as the first argument, so entering the game is left to
                    // the coin component; the title coin icon is the target and every avatar view
                    // is spread in as a vararg source.
                    coinsCollectComp?.collectCoins(
                        { oblanexViewModel.enterGame(it) },
                        binding.vMatchingTitle.ivCoins,
                        *playerMatchPage.getAllMatchAvatarViews()
                    )
                }
            }
        }
    }

    private fun cancelMatching() {
        // A local in-game state is checked first, so no cancel request is sent while a game is
        // running.
        val gameState = oblanexViewModel.currentGameState
        if (gameState is GamingState) {
            showGamingExitTip(gameState.gameId)
            return
        }
        // Each call observes a fresh result tied to the view lifecycle.
        oblanexViewModel.cancelSingleMatch().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                oblanexViewModel.postGamePage(OblanexGamePage.CREATE_CONFIG)
            } else if (it is Resource.Failure) {
                // The server reports an active game; its id is expected as a non-empty String in
                // the error data. Otherwise only a toast is shown and the screen stays put.
                if (it.error is CocosInGamingError) {
                    it.error.data.let { gameId ->
                        if (gameId is String && gameId.isNotEmpty()) {
                            showGamingExitTip(gameId)
                        } else {
                            it.toastResult()
                        }
                    }
                } else {
                    // Any other failure still returns to the config page after the toast.
                    it.toastResult()
                    oblanexViewModel.postGamePage(OblanexGamePage.CREATE_CONFIG)
                }
            }
        }
    }

    // 开始匹配
    private fun onMatchStart() {
        binding.ivClose.visible()
    }

    // 匹配成功
    private fun onMatchSuccess() {
        binding.ivClose.gone()
    }

    // 匹配异常
    private fun onMatchFailed() {
        showToast(R.string.oblanex_match_failed)
        oblanexViewModel.postGamePage(OblanexGamePage.CREATE_CONFIG)
    }

    // 退出正在游戏中的游戏，前提是当前处于游戏中
    private fun showGamingExitTip(gameId: String) {
        // The dialog is built non-cancelable. Only the positive action exits the given game, with
        // false as the second argument, and then goes to the config page.
        CommonDialog.CommonDialogBuilder().apply {
            title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            message(TextUtil.formatText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip)))
            positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            onPositiveClick {
                oblanexViewModel.exitGame(gameId, false)
                oblanexViewModel.postGamePage(OblanexGamePage.CREATE_CONFIG)
            }
            cancelable(false)
            show(childFragmentManager)
        }
    }

    override fun onOblanexKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. If the fragment is no longer alive, the binding is not touched.
        // Cancelling happens only while the close button is visible, which is after START and
        // before SUCCESS.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAlive()) {
                return true
            }
            // 取消匹配
            if (binding.ivClose.visibility == View.VISIBLE) {
                cancelMatching()
            }
            return true
        }
        // Other keys are left for the caller to handle.
        return false
    }
}
