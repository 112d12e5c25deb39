/*
 * Bet-choosing screen for creating an Uno game. A bet-choosing component is attached to its view,
 * and the start button asks the shared view model to create a game. On success, a match-type game
 * moves to the match page. A game-coin shortfall opens the exchange dialog, and other failures
 * show a toast. Back and the close icon both finish the host activity.
 */
package com.lanlatix.alrivio.uno.fragment

import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.uno.R
import com.lanlatix.alrivio.uno.comp.ChooseBetComp
import com.lanlatix.alrivio.uno.data.UnoGamePage
import uno.ui.UnoBetDialogBinding as FragmentUnoCreateBinding
import sound.setSoundClickListener
import com.lanlatix.frame.base.Resource
import app.toast2.toastIfFailed

class UnoCreateFragment : BaseUnoFragment(R.layout.uno_bet_dialog) {

    companion object {
        fun newInstance() = UnoCreateFragment()
    }

    private val binding by viewBinding(FragmentUnoCreateBinding::bind)

    override fun onUnoKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and closes the whole activity instead of reaching the base
        // handler.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return false
    }

    override fun initComponents() {
        super.initComponents()
        ChooseBetComp(this, binding.vChooseBet).attach()
    }

    override fun initViews() {
        super.initViews()
        // 下移状态栏高度
        binding.ivClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the close icon below the status bar; with no activity attached, the margin
            // falls back to 0.
            topMargin = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
        }

        binding.ivClose.setSoundClickListener {
            activity?.finish()
        }

        binding.btnStart.setSoundClickListener {
            createGame()
        }
    }

    private fun createGame() {
        // Disabled while creation is pending so repeated taps don't start several creations; it is
        // re-enabled on every emitted result, whatever its kind.
        binding.btnStart.isEnabled = false
        unoViewModel.createGame().observe(viewLifecycleOwner) { res ->
            binding.btnStart.isEnabled = true
            if (res is Resource.Success) {
                // Only MATCH games navigate; other types stay on this screen.
                when (unoViewModel.getGameType()) {
                    UnoGameType.MATCH -> unoViewModel.navigateTo(UnoGamePage.GAME_MATCH)
                    else -> {}
                }
            } else if (res is Resource.Failure) {
                val error = res.error
                if (error is GameCoinNotSufficientError) {
                    // 游戏币不足，弹出充值框
                    WalletModule.showExchangeDialog(parentFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null)
                } else {
                    toastIfFailed(res)
                }
            }
        }
    }
}
