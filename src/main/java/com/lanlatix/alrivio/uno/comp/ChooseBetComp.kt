/*
 * Lets the player step through the bet amounts allowed for the current game mode and writes the
 * chosen amount back to the shared UnoViewModel. betIndex points into getBetCoinsForMode(), and
 * every change goes through updateBetView, which stores the fee with setGameFee, shows it in
 * tvBetInput and sets up the minus and plus buttons. The index is first taken from the current
 * fee, then taken again each time getBetCoins reports Success, and that source is observed again
 * on every game mode change.
 */
package com.lanlatix.alrivio.uno.comp

import androidx.lifecycle.LifecycleOwner
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel
import sound.setSoundClickListener
import uno.ui.BetInputBinding
import com.lanlatix.frame.base.Resource

class ChooseBetComp(lifecycleOwner: LifecycleOwner,
    private val binding: BetInputBinding,
): ViewComponent(lifecycleOwner) {
    /**
     * Activity-scoped, so the fee set here is shared with other components of the same activity.
     */
    private val viewModel: UnoViewModel by activityViewModels()
    /**
     * Can be -1 after initBetIndex when the current fee is not in the list; updateBetView then
     * leaves the fee and text untouched.
     */
    private var betIndex = 0

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        bindBetCoins()
    }

    private fun initView() {
        binding.ivMinus.setSoundClickListener {
            decreaseBet()
        }
        binding.ivPlus.setSoundClickListener {
            increaseBet()
        }
        binding.ivHelp.setSoundClickListener {
            openHelpPage()
        }

        initBetIndex()
    }

    private fun updateMinusButton(enabled: Boolean, show: Boolean) {
        binding.ivMinus.apply {
            isEnabled = enabled
        }

        if (show) {
            binding.ivMinus.show()
            binding.ivMinusBg.show()
        } else {
            binding.ivMinus.invisible()
            binding.ivMinusBg.invisible()
        }
    }

    private fun updatePlusButton(enabled: Boolean, show: Boolean) {
        binding.ivPlus.apply {
            isEnabled = enabled
        }
        if (show) {
            binding.ivPlus.show()
            binding.ivPlusBg.show()
        } else {
            binding.ivPlus.invisible()
            binding.ivPlusBg.invisible()
        }
    }

    private fun bindBetCoins() {
        observeBetCoins()
    }

    private fun observeViewModel(){
        // Each game mode change subscribes to getBetCoins again, so the index is recomputed
        // against the new mode's list.
        viewModel.gameModeLiveData.observe(viewLifecycleOwner){
            observeBetCoins()
        }
    }

    private fun observeBetCoins() {
        viewModel.getBetCoins().observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // Falls back to the first amount when the fee is missing: with [100, 500,
                    // 1000], a fee of 500 gives index 1 and a fee of 200 gives 0.
                    betIndex = viewModel.getBetCoinsForMode().indexOf(viewModel.getGameFeeForMode()).let { if (it == -1) 0 else it }
                    updateBetView()
                }
                else -> {}
            }
        }
    }

    private fun decreaseBet() {
        betIndex--
        updateBetView()
    }

    private fun increaseBet() {
        betIndex++
        updateBetView()
    }

    private fun initBetIndex() {
        // 初始化投注索引
        betIndex = viewModel.getBetCoinsForMode().indexOf(viewModel.getGameFeeForMode())
        updateBetView()
    }

    /**
     * 更新投注界面
     */
    private fun updateBetView() {
        val betCoins = viewModel.getBetCoinsForMode()
        if(betIndex >= 0 && betIndex < betCoins.size){
            val betCoin = betCoins[betIndex]
            viewModel.setGameFee(viewModel.getGameMode(), betCoin)
            binding.tvBetInput.setText(betCoin.toString())
        }

        // With a single amount there is nothing to step to, so both steppers and their backgrounds
        // are removed from the layout.
        if(betCoins.size == 1) {
            binding.ivMinus.gone()
            binding.ivPlus.gone()
            binding.ivMinusBg.gone()
            binding.ivPlusBg.gone()
        } else {
            binding.ivMinus.show()
            binding.ivPlus.show()
            binding.ivMinusBg.show()
            binding.ivPlusBg.show()

            // Minus works only above the first amount and plus only below the last: with [100,
            // 500, 1000] at index 0, minus is disabled and plus enabled.
            val showMinus = betIndex > 0
            // The buttons stay visible whenever the list is non-empty; an empty list hides them
            // but keeps their space.
            updateMinusButton(showMinus, betCoins.isNotEmpty())
            updatePlusButton(betIndex < betCoins.size - 1, betCoins.isNotEmpty())
        }
    }

    fun openHelpPage() {
        // Does nothing when the component has no activity attached.
        val ctx = this.activity ?: return
        Router.build(ctx, "/web/full_screen")
            .putExtra("extra_url", WebUrlConfig.unoRuleUrl)
            .start()
    }
}
