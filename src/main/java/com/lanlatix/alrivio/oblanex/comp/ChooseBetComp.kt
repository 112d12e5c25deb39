/*
 * Shows the entry fee picked from the view model's playerCounts list and keeps the fee saved for
 * the current game mode in step with what is shown. On create, it first matches the stored fee
 * against the list. It matches again each time getBetCoins reports Success, once at start and
 * again on every gameModeLiveData change. Each match ends in updateBetText, which saves the fee
 * through saveGameFee and puts it in betText.
 */
package com.lanlatix.alrivio.oblanex.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import databinding.ChooseBetBinding
import com.lanlatix.frame.base.Resource

class ChooseBetComp(lifecycleOwner: LifecycleOwner, private val binding: ChooseBetBinding) :
    ViewComponent(lifecycleOwner) {

    private val viewModel by createViewModelLazy(OblanexViewModel::class, { requireActivity()!!.viewModelStore }, null)

    /**
     * Position of the shown fee in playerCounts; syncBetIndex leaves it at -1 when the stored fee
     * is not in the list, and then nothing is shown or saved.
     */
    var betIndex: Int = 0

    override fun onCreate() {
        super.onCreate()
        initBetIndex()
        observeGameMode()
        bindBetCoins()
    }

    private fun findCurrentBet() {
        viewModel.getBetCoins().observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val betList = viewModel.playerCounts
                    val currentIndex = betList.indexOf(viewModel.getGameFee())
                    // A fee missing from the list falls back to the first entry, which
                    // updateBetText then saves as the new fee.
                    betIndex = if (currentIndex == -1) 0 else currentIndex
                    updateBetText()
                }
                else -> {}
            }
        }
    }

    private fun initBetIndex() {
        syncBetIndex()
    }

    private fun bindBetCoins() {
        findCurrentBet()
    }

    private fun observeGameMode() {
        viewModel.gameModeLiveData.observe(lifecycleOwner) {
            findCurrentBet()
        }
    }

    private fun syncBetIndex() {
        betIndex = viewModel.playerCounts.indexOf(viewModel.getGameFee())
        updateBetText()
    }

    private fun updateBetText() {
        val betList = viewModel.playerCounts
        if (betIndex >= 0 && betIndex < betList.size) {
            val bet = betList[betIndex]
            viewModel.saveGameFee(viewModel.currentGameMode, bet)
            binding.betText.text = "$bet"
        }
    }
}
