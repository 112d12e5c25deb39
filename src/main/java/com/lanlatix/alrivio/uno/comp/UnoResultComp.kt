/*
 * Shows the end-of-game result dialog and closes it when play moves on. Results come in through
 * handleGameResult, which shows a dialog only while the game state is one of the non-playing
 * states and only once per game id. The open dialog's id is kept in dialogId and used as the
 * fragment tag, so dismissal looks the fragment up by that tag. A page observer closes the dialog
 * when the page changes to start, config or match.
 */
package com.lanlatix.alrivio.uno.comp

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.uno.data.UnoGamePage
import com.lanlatix.alrivio.uno.dialog.result.UnoGameResultDialog
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel
import uno.EndedState
import uno.GamingState
import uno.IdleState
import uno.InitState
import uno.ReadyState

/**
 * 游戏结果
 *
 */
class UnoResultComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    private val viewModel: UnoViewModel by viewModels()
    /**
     * Game ids already shown; entries are never removed, so a repeated id is ignored for the life
     * of this component.
     */
    private val shownGameIds = HashSet<String>()
    /**
     * Tag of the last dialog shown; it is not cleared on dismissal, so a later dismiss just finds
     * no fragment.
     */
    var dialogId: Long? = null
    override fun onCreate() {
        super.onCreate()
        observeGamePage()
    }

    private fun dismissResultDialog(id: Long) {
        val fragment = fragmentManager.findFragmentByTag(id.toString())
        if (fragment is DialogFragment) {
            // Allowing state loss lets the dismissal go through even after the host's state has
            // been saved.
            fragment.dismissAllowingStateLoss()
        }
    }

    private fun observeGamePage() {
        viewModel.getPageLiveData().observe(viewLifecycleOwner) {
            when (it) {
                UnoGamePage.GAME_START, UnoGamePage.CREATE_CONFIG, UnoGamePage.GAME_MATCH -> {
                    dismissCurrentDialog()
                }
                else -> {}
            }
        }
    }

    private fun showResultDialog(data: GameResultDialogData) {
        UnoGameResultDialog().apply {
            arguments = Bundle().apply {
                putParcelable("extra_result_data", data)
            }
        }.show(fragmentManager, data.id.toString())
    }

    fun dismissCurrentDialog() {
        dialogId?.let { dismissResultDialog(it) }
    }

    /**
     * 处理结果给出结果
     */
    fun handleGameResult(gameId: String, data: GameResultDialogData) {
        // Results with no players are dropped without touching the current dialog.
        if (data.players.isEmpty()) return
        val state = viewModel.getGameState()
        if (state is InitState || state == ReadyState || state == EndedState || state == IdleState) {
            val isGaming = state is GamingState
            // 只更新刚才结束的结果
            if (shownGameIds.contains(gameId)) return
            shownGameIds.add(gameId)
            dismissCurrentDialog()
            dialogId = data.id
            showResultDialog(data)
        } else {
            // In any other state the existing result dialog is closed and nothing new is shown.
            dismissCurrentDialog()
        }
    }
}
