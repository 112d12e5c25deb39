/*
 * Shows the selected bet amount for the current game mode and stores it as that mode's default. It
 * uses a BrainStormViewModel shared at activity scope. betIndex points into the mode's bet list,
 * and showBetAmount both displays and saves the entry at that index. On creation it derives the
 * index from the stored default and wires the help icon to the rules page. It then recomputes the
 * index each time the bet coin data loads successfully.
 */
package com.lanlatix.alrivio.brainstorm.component

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import brainstorm.binding.BetsChooserBinding
import app.webconfig.WebUrlConfig

class ChooseBetsComp(lifecycleOwner: LifecycleOwner, private val binding: BetsChooserBinding) : ViewComponent(lifecycleOwner) {
    /**
     * The view model is scoped to the activity's store, so other components in the same activity
     * share its bet data. requireActivity()!! throws if no activity is attached.
     */
    private val viewModel: BrainStormViewModel by createViewModelLazy(BrainStormViewModel::class, { requireActivity()!!.viewModelStore }, null)

    var betIndex = 0

    override fun onCreate() {
        super.onCreate()
        initViews()
        initBetCoins()
    }

    private fun initViews() {
        syncBetIndex()
        binding.ivHelp.setSoundClickListener {
            val activity = requireActivity() ?: return@setSoundClickListener
            Router.build(activity, "/web/full_screen")
                    .putExtra("extra_url", WebUrlConfig.brainstormRuleUrl)
                    .open()
        }
    }

    private fun initBetCoins() {
        observeBetCoins()
    }

    private fun showBetAmount() {
        // If betIndex is out of range, including -1, getOrNull returns null and nothing is
        // displayed or saved.
        viewModel.getModeBetCoins().getOrNull(betIndex)?.run {
            viewModel.setDefaultBetCoins(viewModel.gameMode, this)
            binding.tvCoinsCount.text = toString()
        }
    }

    fun observeBetCoins() {
        viewModel.getBetCoins().observe(viewLifecycleOwner, Observer {
            when(it) {
                is Resource.Success -> {
                    // When the default is not in the list, the index falls back to 0. For example,
                    // default 500 with list [100, 200] gives index 0, so 100 is shown and saved as
                    // the new default.
                    viewModel.getModeBetCoins().indexOf(viewModel.getDefaultBetCoins()).apply {
                        betIndex = if (this == -1) 0 else this
                    }
                    showBetAmount()
                }
                else -> {

                }
            }
        })
    }

    fun syncBetIndex() {
        // There is no fallback here, so a missing default leaves betIndex at -1.
        betIndex = viewModel.getModeBetCoins().indexOf(viewModel.getDefaultBetCoins())
        showBetAmount()
    }
}
