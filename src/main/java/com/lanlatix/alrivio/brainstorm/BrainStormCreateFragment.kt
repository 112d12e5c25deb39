/*
 * Screen for setting up and starting a brainstorm game. The bet chooser component is attached to
 * the layout during component setup, the back button closes the host activity, and the start
 * button asks the shared view model to create a game. A successful result moves the shared view
 * model to the MATCH page. A shortage of game coins opens the exchange dialog, and other failures
 * are shown as a toast.
 */
package com.lanlatix.alrivio.brainstorm

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.brainstorm.component.ChooseBetsComp
import com.lanlatix.alrivio.brainstorm.data.BrainStormGamePage
import com.lanlatix.alrivio.brainstorm.databinding.FragmentBrainstormCreateBinding
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener

class BrainStormCreateFragment : BaseFragment(R.layout.fragment_brainstorm_create) {
    companion object {
        fun newInstance() = BrainStormCreateFragment()
    }

    private val binding: FragmentBrainstormCreateBinding by viewBinding(FragmentBrainstormCreateBinding::bind)

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its page
     * state.
     */
    private val brainStormViewModel by activityViewModels<BrainStormViewModel>()

    override fun initComponents() {
        super.initComponents()
        ChooseBetsComp(this, binding.layoutChooseBets).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.ivBack.setSoundClickListener {
            activity?.finish()
        }

        binding.btnStart.setSoundClickListener {
            createGame()
        }
    }

    private fun createGame() {
        // Disabled to block repeat taps while a request is pending; any emission of the result,
        // whatever its kind, enables it again.
        binding.btnStart.isEnabled = false
        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed,
        // so binding is not touched afterwards.
        brainStormViewModel.createGame().observe(viewLifecycleOwner) {
            binding.btnStart.isEnabled = true
            when (it) {
                is Resource.Success -> {
                    brainStormViewModel.setGamePage(BrainStormGamePage.MATCH)
                }
                is Resource.Failure -> {
                    val error = it.error
                    if (error is GameCoinNotSufficientError) {
                        // Not enough game coins: offer the game coin recharge dialog instead of an error
                        WalletModule.showExchangeDialog(parentFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null)
                        // Returning here skips the generic failure toast below.
                        return@observe
                    }
                    it.toastIfFailed()
                }

                else -> {
                }
            }
        }
    }
}
