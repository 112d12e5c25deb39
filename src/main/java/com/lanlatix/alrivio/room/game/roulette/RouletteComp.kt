/*
 * Turns roulette events from the game room controller into chat messages, a dialog and a toast
 * inside a room component. observeViewModel subscribes to four streams. A spin refund shows a
 * confirm dialog at once, and a newly joined player adds a chat line at once. Winner results and
 * owner rebates post runnables that act after 5000 ms. Winner runnables stay in a list until they
 * run, so onDestroy can cancel every pending one. Every chat line is added with
 * MessageType.ROULETTE through ChatMessageViewModel.
 */
package com.lanlatix.alrivio.room.game.roulette

import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.RouletteContent
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedRunnable
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.LazyFactory

class RouletteComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    /**
     * The last winner runnable posted. The list below holds every winner runnable that has not run
     * yet.
     */
    private var winnerRunnable: Runnable? = null
    private val pendingWinnerRunnables = mutableListOf<Runnable>()
    /**
     * Holds only the most recently posted rebate runnable, and each new rebate replaces the
     * reference.
     */
    private var rebateRunnable: Runnable? = null

    /**
     * observeViewModel uses ?. on this value, so a null value means none of the four streams is
     * observed.
     */
    private val rouletteViewModel = LazyFactory.create { GameModule.createRoomController(viewModelStoreOwner) }

    /**
     * Uses the fragment's ViewModelStore when there is a fragment, otherwise the activity's.
     */
    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { (fragment ?: activity!!).viewModelStore },
        { ViewModelFactory() }
    )

    override fun observeViewModel() {
        rouletteViewModel.value?.observeRouletteSpin()?.observe(viewLifecycleOwner) { info -> if (info == null) return@observe
            // Shows the refunded amount in a green confirm dialog as soon as the spin event
            // arrives.
            CommonDialog.CommonDialogBuilder()
                .message(ResourceUtils.getString(R.string.room_roulette_money_back, info.amount))
                .confirmText(ResourceUtils.getString(CommonR.string.commonui_confirm))
                .themeColor(CommonThemeColor.GREEN.value)
                .build()
                .show(fragmentManager)
        }
        rouletteViewModel.value?.observeWinnerResult()?.observe(viewLifecycleOwner) { winnerResult -> if (winnerResult == null) return@observe
            // Each result builds its own runnable that captures that result, so several results
            // arriving within the delay each get their own chat line.
            winnerRunnable = Runnable {
                // All winner runnables share one delay, so they run in the order they were posted.
                pendingWinnerRunnables.removeFirstOrNull()
                val msg = ResourceUtils.getString(R.string.room_roulette_winner_result, winnerResult.name, winnerResult.coins)
                chatMessageViewModel.addMessages(
                    listOf(ChatMessage.factory.create(MessageType.ROULETTE, RouletteContent(msg, winnerResult.name, winnerResult.coins)))
                )
            }
            pendingWinnerRunnables.add(winnerRunnable!!)
            // Example: results at t=0 and t=2000 ms appear in chat at 5000 and 7000 ms.
            postDelayedRunnable(winnerRunnable!!, 5000)
        }
        rouletteViewModel.value?.observeRouletteState()?.observe(viewLifecycleOwner) { if (it == null) return@observe
            // Only new joins produce a chat line, and other state updates are ignored here.
            if (it.isNew) {
                val msg = ResourceUtils.getString(R.string.room_roulette_new_join, it.nickname)
                chatMessageViewModel.addMessages(
                    listOf(ChatMessage.factory.create(MessageType.ROULETTE, RouletteContent(msg, it.nickname)))
                )
            }
        }

        rouletteViewModel.value?.observeRoomOwnerRebate()?.observe(viewLifecycleOwner) { if (it == null) return@observe
            // Both the chat line and the toast appear 5000 ms after the rebate event.
            rebateRunnable = Runnable {
                val msg = ResourceUtils.getString(R.string.room_roulette_owner_rebat, it.coins)
                chatMessageViewModel.addMessages(
                    listOf(ChatMessage.factory.create(MessageType.ROULETTE, RouletteContent(msg, coins = it.coins)))
                )
                Toaster.toastText(msg)
            }
            postDelayedRunnable(rebateRunnable!!, 5000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels queued runnables so that none adds chat messages after the component is
        // destroyed.
        winnerRunnable?.let { cancelRunnable(it) }
        pendingWinnerRunnables.forEach { cancelRunnable(it) }
        pendingWinnerRunnables.clear()
        rebateRunnable?.let { cancelRunnable(it) }
    }
}
