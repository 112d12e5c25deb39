/*
 * Runs the game-creation screen, which has a close button, a bet chooser component and a start
 * button that asks the activity-shared view model to create a game. The returned result is
 * observed until the view is destroyed. A successful match-type game switches the shared page to
 * single match. A failure opens the game-coin exchange dialog when coins are insufficient, and
 * shows a toast otherwise.
 */
package com.lanlatix.alrivio.ralsatra.fragment

import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.ralsatra.R
import com.lanlatix.alrivio.ralsatra.comp.ChooseBetComp
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.databinding.FragmentRalsatraCreateBinding
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.frame.base.Resource
import app.toast2.toastIfFailed

class RalsatraCreateFragment : BaseRalsatraFragment(R.layout.fragment_ralsatra_create) {

    companion object {
        fun newInstance(): RalsatraCreateFragment {
            return RalsatraCreateFragment()
        }
    }

    private val binding: FragmentRalsatraCreateBinding by viewBinding(FragmentRalsatraCreateBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.ivClose.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Pushes the close button below the status bar; falls back to zero margin when no
                // activity is attached.
                topMargin = activity?.let { ScreenUtils.statusBarHeight(it) } ?: 0
            }
            setSoundClickListener {
                activity?.finish()
            }
        }

        binding.btnStart.setSoundClickListener {
            createGame()
        }
    }

    override fun initComponents() {
        super.initComponents()
        ChooseBetComp(this, binding.vChooseBet).attach()
    }

    // 创建游戏
    private fun createGame() {
        // Disabling blocks repeat create requests; the observer re-enables the button on any
        // emission, not only on success or failure.
        binding.btnStart.isEnabled = false
        val liveData = ralsatraViewModel.createGame()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // late result never touches a dead binding.
        liveData.observe(viewLifecycleOwner, Observer { f ->
            binding.btnStart.isEnabled = true
            if (f is Resource.Success) {
                // Only MATCH moves to another page; every other game type leaves the user on this
                // screen.
                when (ralsatraViewModel.getCurrentGameType()) {
                    RalsatraGameType.MATCH -> {
                        ralsatraViewModel.setGamePage(RalsatraGamePage.SINGLE_MATCH)
                    }
                    else -> {
                    }
                }
            } else if (f is Resource.Failure) {
                if (f.error is GameCoinNotSufficientError) {
                    WalletModule.showExchangeDialog(parentFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null)
                } else {
                    f.toastIfFailed()
                }
            }
        })
    }

    override fun onRalsatraKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Checks the event's own key code rather than the keyCode argument, so a null event is
        // never treated as back.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return false
    }

}
