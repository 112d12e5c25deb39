/*
 * Shows at most one ralsatra result dialog per game id, and dismisses it when the view model's
 * page moves to game start, single match or create config. onGameResult drops empty player lists
 * and the init, waiting, error and none states. It then records the game id, closes the previous
 * dialog and shows a RalsatraGameResultDialog tagged with the data id, and keeps that id so
 * dismissal can find the fragment by tag.
 */
package com.lanlatix.alrivio.ralsatra.comp

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.dialog.RalsatraGameResultDialog
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import app.ralsatra.state.ErrorState
import app.ralsatra.state.GamingState
import app.ralsatra.state.InitState
import app.ralsatra.state.NoneState
import app.ralsatra.state.WaitingState

class RalsatraResultComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {
    /**
     * Uses the component's view model store owner when it is set and the activity otherwise; one
     * of the two must be non-null on first read.
     */
    private val viewModel by createViewModelLazy(RalsatraViewModel::class, {
        (viewModelStoreOwner ?: activity!!).viewModelStore
    }, null)
    private var dialogId: Long? = null
    /**
     * Game ids already handled. The set only grows, so a repeated result for the same game is
     * ignored for this component's lifetime.
     */
    private val shownGameIds = hashSetOf<String>()

    private fun dismissDialog(id: Long) {
        // Finds the dialog by the tag it was shown with, the id as a string; a missing or
        // non-dialog fragment makes this a no-op. Allowing state loss lets the dismissal run after
        // the host has saved its state.
        val f = fragmentManager.findFragmentByTag(id.toString())
        (f as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun observeViewModel() {
        viewModel.getGamePageLiveData().observe(lifecycleOwner) {
            when (it) {
                RalsatraGamePage.GAME_START,
                RalsatraGamePage.SINGLE_MATCH,
                RalsatraGamePage.CREATE_CONFIG -> {
                    dismissCurrentDialog()
                }
                else -> {
                }
            }
        }
    }

    private fun showResultDialog(data: GameResultDialogData) {
        // When the component is inactive nothing is shown, but onGameResult has already recorded
        // the game id, so this result is not shown again.
        if (!isActive()) return
        val dialog = RalsatraGameResultDialog()
        val bundle = Bundle()
        bundle.putParcelable("extra_result_data", data)
        dialog.arguments = bundle
        dialog.show(fragmentManager, "${data.id}")
    }

    fun dismissCurrentDialog() {
        dialogId?.let { dismissDialog(it) }
    }

    fun onGameResult(gameId: String, data: GameResultDialogData) {
        if (data.players.isEmpty()) return
        val state = viewModel.getGameState()
        // These states close any open dialog and show nothing, while other states such as gaming
        // carry on.
        if (state is InitState ||
            state == WaitingState ||
            state == ErrorState ||
            state == NoneState
        ) {
            dismissCurrentDialog()
            return
        }
        val hasGaming = state is GamingState
        //已经显示过结果就不再显示了
        if (shownGameIds.contains(gameId)) {
            return
        }
        shownGameIds.add(gameId)
        // The previous dialog is closed before dialogId is overwritten, because only the latest id
        // is tracked.
        dismissCurrentDialog()
        dialogId = data.id
        showResultDialog(data)
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }
}
