/*
 * Connects the play centre view to the shared play centre manager. View calls are forwarded to the
 * manager. The view model registers itself as a manager listener at construction, so each list the
 * manager reports is emitted through playCenterData. It unregisters in onCleared so the manager
 * stops calling it.
 */
package com.lanlatix.alrivio.room.playcenter.viewmodel

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.manager.playCenterManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import listener.PlayCenterListener as SearchActiveChangeListener
import app.playcenter.PlayCenterView

class RoomPlayCenterViewModel : BaseViewModel(), PlayCenterView, SearchActiveChangeListener {
    /**
     * Set only from onPlayCenterDataChanged, with the manager's latest list.
     */
    val playCenterData: ObservableDataImpl<List<RoomPlayCenterData>> = ObservableDataImpl()

    init {
        playCenterManager.addListener(this)
    }

    /**
     * Asks the manager to load the room's play centre; the list arrives later through
     * onPlayCenterDataChanged.
     */
    override fun getPlayCenterData(dataId: Long, visible: Boolean) {
        // The view's visible flag is passed as the manager's refresh argument.
        playCenterManager.getPlayCenterData(dataId, visible)
    }

    /**
     * Hiding the play centre asks the manager for a due rank settlement of the game just played.
     */
    override fun hidePlayCenter() {
        playCenterManager.getLastLuckyGameRankSettlementDialogIfNeed()
    }

    override fun updateAdminPlayCenterData(roomData: RoomPlayCenterData, isAdd: Boolean, addRoomDataBefore: RoomPlayCenterData?) {
        playCenterManager.updateAdminPlayCenterList(roomData, isAdd, addRoomDataBefore)
    }

    override fun selectGameType(gameType: RoomPlayCenterGameType?) {
        playCenterManager.setPlayCenterGameType(gameType)
    }

    override fun onPlayCenterDataChanged(dataList: List<RoomPlayCenterData>) {
        playCenterData.emit(dataList)
    }

    override fun onCleared() {
        super.onCleared()
        playCenterManager.removeListener(this)
    }

    /**
     * Reads the manager's list directly rather than waiting for a callback; the result may be
     * null.
     */
    fun getPlayCenterDataList(roomId: Long) = playCenterManager.getPlayCenterDataList(roomId)

    fun getLuckyGameRankSwitch() {
        // The suspending load runs on the background dispatcher in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch(Dispatcher.background()) {
            playCenterManager.loadLuckyGameRankSwitch()
        }
    }

}
