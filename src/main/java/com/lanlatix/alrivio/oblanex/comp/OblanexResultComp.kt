/*
 * Shows a game result dialog at most once per game id and closes it when the game moves to a page
 * or state where it no longer applies. showGameResult opens the dialog, and the gamePage observer
 * closes it on the start, config and single-match pages. The open dialog is tagged in the fragment
 * manager with its data id as a string. pendingResultId keeps that id so the dialog can be found
 * by tag and dismissed.
 */
package com.lanlatix.alrivio.oblanex.comp

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.dialog.result.OblanexGameResultDialog
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import oblanex.model.EndState
import oblanex.model.GamingState
import oblanex.model.IdleState
import oblanex.model.InitState
import oblanex.model.ReadyState

class OblanexResultComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Takes the store of viewModelStoreOwner when one is set and otherwise the activity's store.
     */
    private val viewModel by createViewModelLazy(
        OblanexViewModel::class,
        { (viewModelStoreOwner ?: requireActivity()!!).viewModelStore },
        null
    )

    /**
     * Set each time a dialog is shown and not cleared on dismiss; a later dismiss finds no
     * fragment under the tag and does nothing.
     */
    private var pendingResultId: Long? = null
    /**
     * Kept for the life of the component, so a repeated gameId is ignored even after its dialog
     * has closed.
     */
    private val shownGameIds = hashSetOf<String>()

    override fun onCreate() {
        super.onCreate()
        observeGamePage()
    }

    private fun observeGamePage() {
        viewModel.gamePage.observe(lifecycleOwner) { page ->
            // 进入这些页面时关闭结果对话框
            when (page) {
                OblanexGamePage.GAME_START,
                OblanexGamePage.CREATE_CONFIG,
                OblanexGamePage.SINGLE_MATCH -> {
                    dismissPendingResult()
                }
                else -> {}
            }
        }
    }

    private fun dismissResultDialog(id: Long) {
        val fragment = fragmentManager.findFragmentByTag(id.toString())
        (fragment as? DialogFragment?)?.dismissAllowingStateLoss()
    }

    private fun showResultDialog(data: GameResultDialogData) {
        // When the component is no longer valid, nothing is added, yet pendingResultId already
        // holds this id.
        if (!isValid()) return
        val fragment = OblanexGameResultDialog().apply {
            arguments = Bundle().apply {
                putParcelable("extra_result_data", data)
            }
        }
        fragment.show(fragmentManager, data.id.toString())
    }

    fun dismissPendingResult() {
        pendingResultId?.let(::dismissResultDialog)
    }

    fun showGameResult(gameId: String, data: GameResultDialogData) {
        if (data.players.isEmpty()) {
            return
        }
        val state = viewModel.currentGameState
        // These states mean no game is running, so any open result is closed. This check comes
        // before the id is recorded, so a result rejected here can still be shown by a later call.
        if (state is InitState || state === EndState || state === ReadyState || state === IdleState) {
            dismissPendingResult()
            return
        }
        val isGaming =
            state is GamingState
        if (shownGameIds.contains(gameId)) {
            return
        }
        shownGameIds.add(gameId)
        dismissPendingResult()
        pendingResultId = data.id
        showResultDialog(data)
    }
}
