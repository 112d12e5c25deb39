/*
 * Setup screen where a bet is chosen and a game is started. The start button asks the shared view
 * model to create a game. In match mode, success posts the single-match page. A coin shortage
 * opens the exchange dialog, and other failures show a toast. The close icon and the back key both
 * finish the activity, while the rule and tip dialogs are shown in the child fragment manager.
 */
package com.lanlatix.alrivio.oblanex.fragment

import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.comp.ChooseBetComp
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.databinding.FragmentOblanexCreateBinding
import com.lanlatix.alrivio.oblanex.datasource.local.OblanexLocalService
import com.lanlatix.alrivio.oblanex.dialog.mask.OblanexTipDialogFragment
import com.lanlatix.alrivio.oblanex.dialog.rule.OblanexRuleDialog
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import app.toast2.Toaster
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener

class OblanexCreateFragment : BaseOblanexFragment(R.layout.fragment_oblanex_create) {

    companion object {
        fun create(): OblanexCreateFragment {
            return OblanexCreateFragment()
        }
    }

    private val binding by viewBinding(FragmentOblanexCreateBinding::bind)

    private fun createGame() {
        // Disabled while the create request is pending so repeated taps cannot start parallel
        // requests; the observer turns it back on.
        binding.btnStart.isEnabled = false
        oblanexViewModel.createGame().observe(viewLifecycleOwner) {
            binding.btnStart.isEnabled = true
            if (it is Resource.Success) {
                // Only MATCH moves on to another page; any other game type leaves the user on this
                // screen after success.
                when (oblanexViewModel.currentGameType) {
                    OblanexGameType.MATCH -> oblanexViewModel.postGamePage(OblanexGamePage.SINGLE_MATCH)

                    else -> {
                    }
                }
            } else if (it is Resource.Failure) {
                // Lack of game coins is handled by offering an exchange rather than a toast; every
                // other failure goes to the toaster.
                if (it.error is GameCoinNotSufficientError) {
                    WalletModule.showExchangeDialog(parentFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null)
                } else {
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    private fun goGuidePage() {
        activity?.let {
            Router.navigate(it, "/oblanex/guide").start()
        }
    }

    private fun showGuideDialog() {
        // Built by reflection, so the dialog class needs a public no-argument constructor, and the
        // cast throws if it is not a BaseDialogFragment.
        val fragment = OblanexTipDialogFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(childFragmentManager)
    }

    override fun initComponents() {
        super.initComponents()
        // Binds the bet chooser to its view after the base components are set up.
        ChooseBetComp(this, binding.vChooseBet).attach()
    }

    override fun initViews() {
        super.initViews()
        val lp = binding.ivClose.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the close icon below the status bar; without an attached activity the margin
        // falls back to 0.
        lp.topMargin = activity?.let { ScreenUtils.statusBarHeight(it) } ?: 0
        binding.ivClose.layoutParams = lp

        binding.ivClose.setSoundClickListener {
            activity?.finish()
        }

        binding.ivRule.setSoundClickListener {
            val fragment = OblanexRuleDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

        binding.ivGuide.setSoundClickListener {
            goGuidePage()
        }

        binding.btnStart.setSoundClickListener {
            createGame()
        }
        // The tip dialog is shown only on the first open
        if (OblanexLocalService.firstOpenOblanex) {
            showGuideDialog()
            // Cleared right after showing, so the tip does not return even if it is dismissed at
            // once.
            OblanexLocalService.firstOpenOblanex = false
        }
    }

    override fun onOblanexKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Tests the event's own key code rather than the keyCode argument, so a null event always
        // returns false and lets the base handle it.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return false
    }
}
