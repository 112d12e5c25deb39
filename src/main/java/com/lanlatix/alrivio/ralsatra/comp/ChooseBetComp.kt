/*
 * Drives the bet panel by keeping an index into the current mode's fee options, writing the chosen
 * fee back to RalsatraViewModel and showing or enabling the plus and minus steppers. onCreate
 * wires the clicks and takes an initial index, then observes the game mode and loads bet coins.
 * Each successful load, including the one every mode change triggers, rebuilds the index from the
 * view model's selected fee, falling back to the first option, and redraws.
 */
package com.lanlatix.alrivio.ralsatra.comp

import androidx.lifecycle.LifecycleOwner
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import ralsatra.ui.binding.RalsatraBetPanelBinding
import com.lanlatix.frame.base.Resource
import app.webconfig.WebUrlConfig

class ChooseBetComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RalsatraBetPanelBinding,
) : ViewComponent(lifecycleOwner) {
    /**
     * The view model comes from the activity's store, so activity must be non-null when it is
     * first read.
     */
    private val viewModel by createViewModelLazy(RalsatraViewModel::class, { activity!!.viewModelStore }, null)

    /**
     * Index into viewModel.getFeeOptionsForMode(). An out-of-range value makes refreshBetControls skip
     * writing a fee.
     */
    private var selectedIndex = 0

    private fun initView() {
        binding.minusIcon.setSoundClickListener {
            decreaseBet()
        }
        binding.plusIcon.setSoundClickListener {
            increaseBet()
        }
        binding.helpIcon.setSoundClickListener {
            openHelp()
        }
        initSelectedIndex()
    }

    private fun loadBetCoins() {
        getBetCoins()
    }

    private fun getBetCoins() {
        viewModel
            .getBetCoins()
            .observe(
                lifecycleOwner,
            ) { res ->
                when (res) {
                    is Resource.Success -> {
                        // If the selected fee is not among the options, indexOf gives -1 and the
                        // first option is used. For example, options [10, 50, 100] with selected
                        // fee 20 give index 0, so 10 is written back as the fee.
                        selectedIndex = viewModel.getFeeOptionsForMode().indexOf(viewModel.getSelectedFee())
                        if (selectedIndex == -1) selectedIndex = 0
                        refreshBetControls()
                    }
                    else -> {}
                }
            }
    }

    private fun observeGameMode() {
        viewModel.gameModeLiveData.observe(
            lifecycleOwner,
        ) {
            // A mode change starts a new coin load instead of redrawing directly, so the index is
            // rebuilt only when that load succeeds.
            getBetCoins()
        }
    }

    private fun initSelectedIndex() {
        // There is no fallback to 0 here, so a missing fee leaves -1. With -1, refreshBetControls
        // writes no fee and disables minus, and a plus press moves the index to 0.
        selectedIndex = viewModel.getFeeOptionsForMode().indexOf(viewModel.getSelectedFee())
        refreshBetControls()
    }

    private fun refreshBetControls() {
        val index = selectedIndex
        val feeOptions = viewModel.getFeeOptionsForMode()
        // Only an in-range index is applied, and the fee is stored under the current game mode
        // before the text changes.
        if (index in feeOptions.indices) {
            val value = feeOptions[index]
            viewModel.setGameFee(viewModel.getGameMode(), value)
            binding.betInputText.setText(value.toString())
        }
        // With exactly one option both steppers are gone. With zero options they are made visible
        // and then set invisible by the update helpers, so they keep their layout space.
        if (feeOptions.size == 1) {
            // 只有一个选项时隐藏加号和减号按钮
            binding.minusIcon.gone()
            binding.plusIcon.gone()
            binding.minusBackground.gone()
            binding.plusBackground.gone()
        } else {
            // 正常范围内，显示加号和减号按钮
            binding.minusIcon.visible()
            binding.plusIcon.visible()
            binding.minusBackground.visible()
            binding.plusBackground.visible()
            //设置按钮状态
            val canDecrease = index > 0
            val hasItems = feeOptions.isNotEmpty()
            updateMinusButton(canDecrease, hasItems)
            // Plus is enabled only below the last index. For example, with three options and index
            // 2, plus is disabled and minus is enabled.
            updatePlusButton(index < feeOptions.size - 1, hasItems)
        }
    }

    fun updateMinusButton(enabled: Boolean, hasItems: Boolean) {
        binding.minusIcon.isEnabled = enabled
        if (hasItems) {
            binding.minusIcon.visible()
            binding.minusBackground.visible()
        } else {
            binding.minusIcon.invisible()
            binding.minusBackground.invisible()
        }
    }

    fun updatePlusButton(enabled: Boolean, hasItems: Boolean) {
        binding.plusIcon.isEnabled = enabled
        if (hasItems) {
            binding.plusIcon.visible()
            binding.plusBackground.visible()
        } else {
            binding.plusIcon.invisible()
            binding.plusBackground.invisible()
        }
    }

    fun decreaseBet() {
        // There is no bounds check here; only the enabled states set in refreshBetControls stop
        // the index at the ends, and an out-of-range index writes no fee.
        selectedIndex--
        refreshBetControls()
    }

    fun increaseBet() {
        selectedIndex++
        refreshBetControls()
    }

    fun openHelp() {
        // Without an activity this returns silently; otherwise it opens the full-screen web page
        // with the ralsatra rule URL.
        val act = activity ?: return
        Router.build(act, "/web/full_screen")
            .putExtra("extra_url", WebUrlConfig.ralsatraRuleUrl)
            .navigate()
    }

    override fun onCreate() {
        super.onCreate()
        // initView sets the index from the data already present. The coin load and the mode
        // observer replace that index once a load succeeds.
        initView()
        observeGameMode()
        loadBetCoins()
    }
}
