/*
 * Builds the magic/power mode picker on a ludo mode-select screen and keeps a single selected mode
 * in a view model taken from the hosting activity's store, so other users of that store see the
 * same choice. At creation, initViews sets each option's tick, layout and click handlers.
 * observeViewModel then hides the whole picker while the game mode is SURVIVE. A tap on an option
 * goes to onModeClicked, which writes the new mode to the view model and redraws the ticks. A tap
 * on a help icon opens the rules page in a full-screen web view.
 */
package com.lanlatix.alrivio.newludo.match.component

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.newludo.data.GameRuleTab
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoMagicMode
import com.lanlatix.alrivio.newludo.R
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import ludo.binding.LudoModeSelectBinding
import app.view.ResourceUtils
import sound.setSoundClickListener
import unitconvert.UnitConverter
import app.webconfig.WebUrlConfig

class MagicCheckComp(lifecycleOwner: LifecycleOwner, private val binding: LudoModeSelectBinding, private val magicOnly: Boolean) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved on first use, and getActivity() must then be non-null or the !! throws; initViews
     * is that first use.
     */
    private val viewModel: LudoViewModel by createViewModelLazy(LudoViewModel::class, { getActivity()!!.viewModelStore }, null)

    /**
     * CLOSE maps to the MAGIC tab as well, so only POWER opens the POWER tab, whose tab value is
     * appended to the rules URL as the index query.
     */
    private fun openRules(mode: LudoMagicMode) {
        // Without a context, nothing opens.
        val ctx = getContext() ?: return
        val tab =
            if (mode == LudoMagicMode.CLOSE) {
                GameRuleTab.MAGIC
            } else if (mode == LudoMagicMode.MAGIC) {
                GameRuleTab.MAGIC
            } else {
                GameRuleTab.POWER
            }
        Router.build(ctx, "/web/full_screen")
            .withString("extra_url", WebUrlConfig.ludoRuleH5Url + "?index=${tab.tab}")
            .start()
    }

    private fun onModeClicked(mode: LudoMagicMode) {
        // Clicking the already selected mode turns it off
        val viewMode: LudoMagicMode
        // For example, with MAGIC stored, tapping MAGIC yields CLOSE, while tapping POWER yields
        // POWER and replaces MAGIC.
        viewMode = if (viewModel.magicMode == mode) LudoMagicMode.CLOSE else mode
        viewModel.setMagicMode(viewMode)
        // Ticks are redrawn from the local value, so they do not depend on any observer of the
        // stored mode.
        updateTicks(viewMode)
    }

    /**
     * At most one tick is visible: CLOSE hides both, and each other mode shows only its own.
     */
    private fun updateTicks(mode: LudoMagicMode) {
        when (mode) {
            LudoMagicMode.CLOSE -> {
                binding.magicMode.tickIcon.hide()
                binding.powerMode.tickIcon.hide()
            }
            LudoMagicMode.MAGIC -> {
                binding.magicMode.tickIcon.show()
                binding.powerMode.tickIcon.hide()
            }
            LudoMagicMode.POWER -> {
                binding.magicMode.tickIcon.hide()
                binding.powerMode.tickIcon.show()
            }
        }
    }

    private fun initViews() {
        // Draws the ticks for the mode already in the view model, so a reopened screen shows the
        // earlier choice.
        updateTicks(viewModel.magicMode)
        if (magicOnly) {
            binding.magicMode.root.show()
            binding.magicMode.magicText.text = ResourceUtils.getString(R.string.ludo_magic)
            binding.magicMode.checkLayout.setSoundClickListener { onModeClicked(LudoMagicMode.MAGIC) }
            binding.magicMode.helpIcon.setSoundClickListener { openRules(LudoMagicMode.MAGIC) }
        } else {
            binding.magicMode.root.hide()
        }

        // The power option is narrow next to the magic option and wide when shown alone
        if (magicOnly) {
            // The cast assumes the power option sits directly in a ConstraintLayout.
            val layoutParams: ConstraintLayout.LayoutParams = binding.powerMode.root.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = UnitConverter.scaleIntToInt(172)
            layoutParams.height = UnitConverter.scaleIntToInt(73)
            binding.powerMode.root.layoutParams = layoutParams
            binding.powerMode.magicIcon.hide()
            binding.powerMode.root.setBackgroundResource(R.drawable.ludo_magic_mode_bg)
            binding.powerMode.root.setPadding(UnitConverter.scaleIntToInt(15), 0, UnitConverter.scaleIntToInt(15), 0)
        } else {
            val layoutParams: ConstraintLayout.LayoutParams = binding.powerMode.root.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = UnitConverter.scaleIntToInt(364)
            layoutParams.height = UnitConverter.scaleIntToInt(73)
            binding.powerMode.root.layoutParams = layoutParams
            binding.powerMode.magicIcon.show()
            binding.powerMode.magicIcon.setBackgroundResource(R.drawable.ludo_power_dice_ic)
            binding.powerMode.root.setBackgroundResource(R.drawable.ludo_magic_mode_bg_single)
            binding.powerMode.root.setPadding(UnitConverter.scaleIntToInt(30), 0, UnitConverter.scaleIntToInt(30), 0)
        }
        // The power option's text and handlers are set in both layouts; only its size and look
        // differ.
        binding.powerMode.magicText.text = ResourceUtils.getString(R.string.ludo_power)
        binding.powerMode.checkLayout.setSoundClickListener { onModeClicked(LudoMagicMode.POWER) }
        binding.powerMode.helpIcon.setSoundClickListener { openRules(LudoMagicMode.POWER) }
    }

    private fun observeViewModel() {
        viewModel.gameModeLiveData.observe(getLifecycleOwner()) {
            if (it == LudoGameMode.SURVIVE) {
                binding.root.hide()
            } else {
                binding.root.show()
            }
        }
    }

    /**
     * initViews runs before observeViewModel, so the ticks and layout are set before the first
     * game-mode callback can hide or show the picker.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }
}
