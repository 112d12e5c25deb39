/*
 * Shows or hides a lucky game entrance in the room's dynamic layers, depending on the room mic
 * mode, the current chat room page and a permission check for the game type. The initial load, a
 * new intent, a change of the shared game type, and the parent fragment's page and exit events all
 * lead into updateEntrance. That method asks canShowEntrance, then either hides the view or shows
 * it with a refreshed icon. Clicking the entrance fires the parent's exit event, which runs the
 * same check again.
 */
package com.lanlatix.alrivio.room.luckygame.comp

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.chatroom.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.chatroom.ChatRoomPage
import com.lanlatix.alrivio.room.game.gamestate.LuckyGameEntranceView
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.room.viewmodel.parentFragmentViewModels
import room.lucky.LuckyGameViewModel

class LuckyGameStateComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {
    /**
     * Built on first access, which is the first show or hide from updateEntrance.
     */
    private val luckyGameEntranceView by lazy { LuckyGameStateComp.EntranceDynamicView(this, dynamicLayers, R.id.id_lucky_game_entrance_view) }

    // Shared with the hosting activity.
    private val luckyGameViewModel: LuckyGameViewModel by createViewModelLazy(
        LuckyGameViewModel::class,
        { activity!!.viewModelStore },
        { ViewModelFactory() }
    )
    private val parentViewModel by parentFragmentViewModels<ChatRoomViewModel, ChatRoomFragment>()

    override fun load() {
        // On load, the type comes from the stored game info rather than the LiveData; when that
        // info is null, fromValue receives null.
        val type = LuckyGameType.fromValue(luckyGameViewModel.getCurrentGameInfo()?.luckyGameType)
        updateEntrance(type)
    }

    override fun observeViewModel() {
        luckyGameViewModel.gameType.observe(lifecycleOwner) { type ->
            updateEntrance(type)
        }
        // Page and exit events carry no type, so the last gameType value is reused, and it is null
        // if nothing has been set yet.
        parentViewModel.chatPageEvent.observeEvent(lifecycleOwner) {
            updateEntrance(luckyGameViewModel.gameType.value)
        }
        parentViewModel.exitEvent.observeEvent(lifecycleOwner) {
            updateEntrance(luckyGameViewModel.gameType.value)
        }
    }

    private fun hideEntrance() {
        luckyGameEntranceView.hide()
    }

    // Only in lucky game rooms, while the lucky game page is not open, and if permitted.
    private fun canShowEntrance(type: LuckyGameType?): Boolean {
        val roomMicMode = roomService().micController.getCurrentMicMode()
        if (roomMicMode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            return false
        }
        if (parentViewModel.chatRoomPage == ChatRoomPage.LUCKY_GAME) {
            return false
        }
        // The type is passed through unchanged, including null.
        return luckyGamePermissionManager.isLuckyGameAvailable(type)
    }

    private fun showEntrance(luckyGame: LuckyGameType?) {
        luckyGameEntranceView.show()
        // Refreshes the icon for the given type each time the entrance is shown.
        luckyGameEntranceView.withView { view ->
            view.refreshIcon(luckyGame)
        }
    }

    private fun updateEntrance(type: LuckyGameType?) {
        if (!canShowEntrance(type)) {
            hideEntrance()
        } else {
            showEntrance(type)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the same check as the first load.
        load()
    }

    private class EntranceDynamicView(
        private val comp: LuckyGameStateComp,
        layers: DynamicLayers<*, *>,
        viewId: Int
    ) : IDynamicView<LuckyGameEntranceView>(layers, viewId) {
        override fun onViewCreated(view: LuckyGameEntranceView) {
            // Starts hidden, so nothing shows until updateEntrance decides.
            view.visibility = View.GONE
            view.setOnClickListener(::onEntranceClick)
        }

        private fun onEntranceClick(view: View) {
            // This also reaches the exitEvent observer in observeViewModel, which updates the
            // entrance again.
            comp.parentViewModel.fireExitEvent()
        }
    }
}
