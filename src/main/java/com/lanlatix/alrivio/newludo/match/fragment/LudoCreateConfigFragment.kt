/*
 * Screen for configuring and creating a Ludo game: it hosts mode, magic and bets components and a
 * start button that asks the activity-scoped LudoViewModel to create the game. The button is
 * disabled while the request runs and is re-enabled on each result. A success for a MATCH game
 * moves the shared view model to the SINGLE_MATCH page. A coin shortage opens the wallet's
 * game-coin exchange dialog, and other failures are shown as a toast.
 */
package com.lanlatix.alrivio.newludo.match.fragment

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.databinding.FragmentLudoCreateConfigBinding
import com.lanlatix.alrivio.newludo.match.component.BetsChooseComp
import com.lanlatix.alrivio.newludo.match.component.MagicCheckComp
import com.lanlatix.alrivio.newludo.match.component.ModeSelectComp
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener

/**
 * Ludo 创建对局配置页
 */
class LudoCreateConfigFragment : BaseFragment(com.lanlatix.alrivio.newludo.R.layout.fragment_ludo_create_config) {

    private val binding: FragmentLudoCreateConfigBinding by viewBinding(this, FragmentLudoCreateConfigBinding::bind)

    /**
     * Scoped to the activity, so it is the same instance the player-count component gets through
     * the activity's viewModelStore.
     */
    private val ludoViewModel: LudoViewModel by activityViewModels()

    private fun createGame() {
        // Disabling first blocks repeat taps until the LiveData emits; the observer turns it back
        // on for every emission, whatever its kind.
        binding.btnStart.isEnabled = false
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so no
        // callback touches the binding after that.
        ludoViewModel.createGame().observe(this.getViewLifecycleOwner()) { result ->
            binding.btnStart.isEnabled = true
            when (result) {
                is Resource.Success -> {
                    // Only MATCH games navigate; for any other game type the success leaves the
                    // page unchanged.
                    when (ludoViewModel.getGameType()) {
                        LudoGameType.MATCH -> ludoViewModel.updatePage(LudoGamePage.SINGLE_MATCH)
                        else -> {}
                    }
                }

                is Resource.Failure -> {
                    // A coin shortage opens the exchange dialog instead of a toast, using the
                    // parent fragment manager, the white theme and null for the last argument.
                    if (result.error is GameCoinNotSufficientError) {
                        WalletModule.showExchangeDialog(
                            parentFragmentManager,
                            CommonThemeColor.WHITE,
                            Currency.GameCoins,
                            null
                        )
                    } else {
                        toastIfFailed(result)
                    }
                }
            }
        }

    }

    override fun initViews() {
        super.initViews()
        binding.btnStart.setGradient(
            listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
            listOf(0f, 1f)
        )
        binding.btnStart.setSoundClickListener {
            createGame()
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Each component is attached with this fragment as its lifecycle owner and its own
        // included layout.
        ModeSelectComp(this, binding.layoutModeSelect, false).attach()
        MagicCheckComp(this, binding.layoutMagic, false).attach()
        BetsChooseComp(this, binding.layoutBetsChoose).attach()
    }

    companion object {
        fun newInstance() = LudoCreateConfigFragment()
    }
}
