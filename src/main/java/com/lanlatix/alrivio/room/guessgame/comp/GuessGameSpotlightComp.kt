/*
 * Shows or hides the two spotlight image views in response to guess-game view model events. New
 * game info hides both, a settlement round shows them (after a 3000 ms wait when its delay switch
 * is on), and game over shows them at once. All three observers are bound to the view lifecycle,
 * and if the view model lookup returns null no observer is registered.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import guessapi.GuessGameViewModel2 as GuessGameViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuessGameSpotlightComp(
    lifecycleOwner: LifecycleOwner,
    private val start: AppCompatImageView,
    private val end: AppCompatImageView
) : ViewComponent(lifecycleOwner) {

    /**
     * Lazy, so the lookup first runs when onCreate touches it; nullable, so every access is
     * null-safe.
     */
    private val guessGameViewModel: GuessGameViewModel? by lazy { GuessGameModule.getGuessGameViewModel(getViewModelStoreOwner()) }

    private fun setSpotlightVisible(visible: Boolean) {
        if (visible) {
            start.show()
            end.show()
        } else {
            start.hide()
            end.hide()
        }
    }

    override fun onCreate() {
        super.onCreate()
        guessGameViewModel?.getInfoData()?.observe(viewLifecycleOwner()) {
            setSpotlightVisible(false)
        }
        guessGameViewModel?.getSettlementRoundData()?.observe(viewLifecycleOwner()) {
            // The delay runs in a coroutine on the view lifecycle scope, so a pending show is
            // cancelled with that lifecycle instead of touching destroyed views; with the switch
            // on, the views appear 3000 ms after the emission, otherwise immediately.
            viewLifecycleOwner().lifecycleScope.launch {
                // Wait before showing when the settlement delay switch is on
                delay(if (it.settlementDelaySwitch) 3000 else 0)
                setSpotlightVisible(true)

            }
        }
        guessGameViewModel?.getGameOverData()?.observe(viewLifecycleOwner()) {
            setSpotlightVisible(true)
        }

    }
}
