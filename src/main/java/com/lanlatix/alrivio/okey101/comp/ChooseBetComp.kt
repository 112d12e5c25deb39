/*
 * Lets the player step the bet through the current mode's list of bet amounts with the minus and
 * plus buttons, keeping betIndex as a position in that list. Every change goes through
 * updateBetText, which writes the chosen amount back to the shared view model as the game fee and
 * shows it in the input field. When bet coins load or the game mode changes, the index is found
 * again from the stored fee, falling back to the first entry.
 */
package com.lanlatix.alrivio.okey101.comp

import androidx.lifecycle.LifecycleOwner
import app.okey101.binding.BetInputBinding
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ConfigPageViewModel
import com.lanlatix.frame.base.Resource

class ChooseBetComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: BetInputBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the activity's view model store, so the fee set here is shared with other
     * components of that activity; getActivity() must not be null when it is first read.
     */
    private val viewModelLazy = createViewModelLazy(
        Okey101ConfigPageViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    private val viewModel: Okey101ConfigPageViewModel by viewModelLazy

    private var betIndex: Int = 0
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        loadBetCoins()
    }

    private fun initView() {
        binding.ivMinus.setSoundClickListener { decreaseBet() }
        binding.ivPlus.setSoundClickListener { increaseBet() }
        initBetIndex()
    }

    private fun observeViewModel() {
        viewModel.gameModeLiveData.observe(getLifecycleOwner()) {
            observeBetCoins()
        }
    }
    private fun loadBetCoins() {
        observeBetCoins()
    }

    private fun observeBetCoins() {
        viewModel.getBetCoins().observe(getLifecycleOwner()) { result ->
            if (result is Resource.Success) {
                val currentBet = viewModel.getBetCoinsForMode().indexOf(viewModel.gameFee)
                betIndex = if (currentBet == -1) 0 else currentBet
                updateBetText()
            }
        }
    }

    private fun initBetIndex() {
        // If gameFee is not in the list, indexOf gives -1, so updateBetText shows nothing and the
        // first press of plus moves to index 0.
        betIndex = viewModel.getBetCoinsForMode().indexOf(viewModel.gameFee)
        updateBetText()
    }

    private fun increaseBet() {
        if (betIndex < viewModel.getBetCoinsForMode().size - 1) betIndex += 1
        updateBetText()
    }

    private fun decreaseBet() {
        if (betIndex > 0) betIndex -= 1
        updateBetText()
    }

    private fun updateBetText() {
        val list = viewModel.getBetCoinsForMode()
        if (betIndex >= 0 && betIndex < list.size) {
            val currentBet = list[betIndex]
            viewModel.setGameFee(viewModel.gameMode, currentBet)
            binding.tvBetInput.text = currentBet.toString()
        }
    }
}
