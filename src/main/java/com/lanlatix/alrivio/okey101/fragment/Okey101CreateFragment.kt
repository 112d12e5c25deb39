/*
 * Shows the Okey101 start panel. It attaches league and bet components to their views, wires the
 * close, guide, rule and start buttons, and finishes the host activity on back. Starting a game
 * compares the wallet's game-coin balance with the view model's gameFee. If coins are short it
 * offers an exchange dialog; otherwise it routes to the guide on first play or straight to the
 * game, both with the create-and-match flag set.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.comp.ChooseBetComp
import com.lanlatix.alrivio.okey101.comp.UserLeagueComp
import app.okey101.binding.GameStartPanelBinding as FragmentOkey101CreateBinding
import com.lanlatix.alrivio.okey101.datasource.local.Okey101LocalService
import com.lanlatix.alrivio.okey101.dialog.rule.Okey101RuleDialog
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ConfigPageViewModel
import sound.click.setSoundClickListener

class Okey101CreateFragment : BaseOkey101Fragment<Okey101ConfigPageViewModel>(
    R.layout.fragment_okey101_create
) {
    companion object {
        fun newInstance() = Okey101CreateFragment()
    }
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and the
     * gameFee that createGame reads.
     */
    override val okey101ViewModel by activityViewModels<Okey101ConfigPageViewModel>()
    private val binding by ViewBindingDelegates.viewBinding(this) { FragmentOkey101CreateBinding.bind(it) }

    override fun initComponents() {
        super.initComponents()
        UserLeagueComp(this, binding.userLeagueView).attach()
        ChooseBetComp(this, binding.chooseBetView).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Pushes the close icon below the status bar; falls back to 0 when the fragment has no
            // activity.
            params.topMargin = activity?.run { ScreenUtils.getStatusBarHeight(this) } ?: 0
            layoutParams = params

            setSoundClickListener {
                activity?.finish()
            }
        }
        binding.guideIcon.setSoundClickListener {
            goGuidePage()
        }
        binding.ruleIcon.setSoundClickListener {
            showRule()
        }
        binding.startButton.setSoundClickListener {
            createGame()
        }
    }

    private fun createGame() {
        val balance= WalletModule.getBalance(Currency.GameCoins)
        // Strictly greater: a fee equal to the balance, e.g. 100 against 100, still starts the
        // game.
        if (okey101ViewModel.gameFee>balance){
            // Returning here means no game is created; the user must exchange coins and tap start
            // again.
            WalletModule.showExchangeDialog(parentFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null)
            return
        }
        // On the first play the guide is shown before creating and matching
        if(Okey101LocalService.firstPlay){
            // Cleared before routing so every later tap skips the guide and calls createAndMatch.
            Okey101LocalService.firstPlay = false
            activity?.run {
                Router.build(this, "/okey101/guide")
                    .withBoolean("extra_create_and_match", true)
                    .start()
            }
        }else{
            createAndMatch()
        }
    }

    private fun createAndMatch() {
        activity?.run {
            Router.build(this, "/okey101/game")
                .withBoolean("extra_create_and_match", true)
                .start()
        }
    }

    private fun goGuidePage(){
        activity?.run {
            Router.build(this, "/okey101/guide")
                .start()
        }
    }

    private fun showRule(){
        // Built reflectively with null arguments and shown on childFragmentManager, so it is tied
        // to this fragment's lifecycle.
        val fragment = Okey101RuleDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(childFragmentManager)
    }

    override fun onOkey101KeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true; any other key returns false and is left for other
        // handlers.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK){
            activity?.finish()
            return true
        }
        return false
    }
}
