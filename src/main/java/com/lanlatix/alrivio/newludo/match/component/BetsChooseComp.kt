/*
 * Runs a bet chooser. Minus and plus clicks step an index through the view model's bet coin list,
 * and each step writes the chosen amount back to the view model for the current game mode and to
 * the coins text. The index is first seeded from the view model's current value. It is seeded
 * again each time betCoins emits Success. Every game-mode change calls observeBetCoins again. The
 * buttons are hidden when exactly one bet exists; otherwise each is enabled only when its
 * neighbour index exists.
 */
package com.lanlatix.alrivio.newludo.match.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import ludo.binding.LudoBetChooserBinding
import sound.click.setSoundClickListener
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class BetsChooseComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LudoBetChooserBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Index into getCurrentBetCoins(). It can be out of range, for example -1 when initBetIndex
     * finds no match. In that case updateBetViews leaves the text and the stored value unchanged
     * until plus moves it to 0.
     */
    private var betIndex = 0

    private val ludoViewModel by activityViewModels<LudoViewModel>()

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeGameMode()
        initBetCoinsObserver()
    }

    private fun initViews() {
        binding.chooseBetsText.setGradient(
            listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
            listOf(0.0f, 1.0f)
        )
        binding.coinsText.setGradient(
            listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
            listOf(0.0f, 1.0f)
        )

        // 初始化投注索引和初始显示
        initBetIndex()

        binding.minusIcon.setSoundClickListener { decrementBet() }
        binding.plusIcon.setSoundClickListener { incrementBet() }
    }

    private fun initBetCoinsObserver() {
        observeBetCoins()
    }

    private fun observeBetCoins() {
        val liveData = ludoViewModel.betCoins
        liveData.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val coins = ludoViewModel.getCurrentBetCoins()
                val currentValue = ludoViewModel.getCurrentValue()
                val index = coins.indexOf(currentValue)
                // Falls back to the first bet when the current value is not in the list, unlike
                // initBetIndex, which keeps -1.
                betIndex = if (index != -1) index else 0
                updateBetViews()
            }
        }
    }

    private fun decrementBet() {
        betIndex--
        updateBetViews()
    }

    private fun incrementBet() {
        betIndex++
        updateBetViews()
    }


    private fun observeGameMode() {
        ludoViewModel.gameModeLiveData.observe(lifecycleOwner) {
            observeBetCoins()
        }
    }


    /**
     * Runs before any betCoins emission, so the list read here may be replaced once Success
     * arrives.
     */
    private fun initBetIndex() {
        val coins = ludoViewModel.getCurrentBetCoins()
        val currentValue = ludoViewModel.getCurrentValue()

        // 查找当前值在投注选项中的索引
        betIndex = coins.indexOf(currentValue)
        updateBetViews()
    }

    private fun updateBetViews() {
        val coins = ludoViewModel.getCurrentBetCoins()

        // 更新投注文本
        if (betIndex in coins.indices) {
            val currentBet = coins[betIndex]
            // Stores the selected bet against the current game mode, so getCurrentValue can return
            // it when the index is seeded again.
            ludoViewModel.setModeValue(ludoViewModel.getGameMode(), currentBet)
            binding.coinsText.text = currentBet.toString()
        }

        // 处理只有一种投注的情况
        if (coins.size == 1) {
            binding.minusIcon.hideView()
            binding.plusIcon.hideView()
        } else {
            binding.minusIcon.showView()
            binding.plusIcon.showView()

            // 根据索引位置设置按钮状态
            setMinusEnabled(betIndex > 0)
            // For example, with three bets at index 2, minus is enabled and plus is disabled. At
            // index 0 the reverse holds.
            setPlusEnabled(betIndex < coins.size - 1)
        }
    }

    fun setMinusEnabled(enabled: Boolean) {
        binding.minusIcon.isEnabled = enabled
    }

    fun setPlusEnabled(enabled: Boolean) {
        binding.plusIcon.isEnabled = enabled
    }
}
