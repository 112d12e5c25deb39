/*
 * Shows one result dialog per game and closes it when it is no longer wanted. handleGameResult
 * drops results with no players and results that arrive in non-playing states. It also skips game
 * ids already shown, closes any earlier dialog and opens a new one tagged with the result's id.
 * pendingDialogId keeps that id so dismissPendingDialog can find the fragment by the same tag.
 * Switching the page to MATCH also closes it.
 */
package com.lanlatix.alrivio.okey101.comp

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.okey101.data.Okey101GamePage
import com.lanlatix.alrivio.okey101.dialog.result.Okey101GameResultDialog
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import app.game.ClosedStatus
import app.game.FinishedStatus
import app.game.GameStateIdle
import app.game.GameStateLoading
import app.game.GameStateWithFlag

/**
 * 管理结果弹窗的展示与清理
 */
class Okey101ResultComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    private val resultViewModel by createViewModelLazy(
        Okey101GamePageViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    /**
     * Game ids whose result was already shown; entries are never removed, so each game id gets at
     * most one dialog while this component lives.
     */
    private val shownGameIds = HashSet<String>()
    private var pendingDialogId: Long? = null

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    fun handleGameResult(gameId: String, data: GameResultDialogData) {
        if (data.players.isEmpty()) return
        val state = resultViewModel.gameState
        // In loading, idle, closed or finished state no dialog is shown and any open one is
        // dismissed.
        val shouldSkip = state is GameStateLoading || state == GameStateIdle || state == ClosedStatus
        if (shouldSkip || state == FinishedStatus) {
            dismissPendingDialog()
            return
        }
        if (state is GameStateWithFlag) {
        }
        if (shownGameIds.contains(gameId)) return
        shownGameIds.add(gameId)
        dismissPendingDialog()
        pendingDialogId = data.id
        showResultDialog(data)
    }

    fun dismissPendingDialog() {
        val id = pendingDialogId ?: return
        dismissResultDialog(id)
    }

    private fun showResultDialog(data: GameResultDialogData) {
        // When the component is not active nothing is shown, although the caller has already
        // recorded the game id and pendingDialogId.
        if (!isActive()) return
        val dialog = Okey101GameResultDialog()
        dialog.arguments = Bundle().apply { putParcelable("extra_result_data", data) }
        dialog.show(getFragmentManager(), data.id.toString())
    }

    private fun dismissResultDialog(id: Long) {
        val fragment = getFragmentManager().findFragmentByTag(id.toString()) as? DialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    private fun observeViewModel() {
        resultViewModel.pageLiveData.observe(getLifecycleOwner()) { page ->
            if (page == Okey101GamePage.MATCH) dismissPendingDialog()
        }
    }
}
