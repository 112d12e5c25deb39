/*
 * Tracks the red dot for the mic mode entry from stored click flags. On creation a coroutine reads
 * those flags and dispatches the initial visibility. switchMicMode then persists the flags as
 * clicked and hides the dot.
 */
package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import kotlinx.coroutines.launch

class ClickMicModeDot : Dot(arrayListOf(), "ClickMicModeDot") {
    init {
        launch {
            // Visible until mic mode was clicked, or while the permitted lucky game tab is still unclicked
            val localVisible = !RoomLocalService.clickMicMode ||
                (luckyGamePermissionManager.isPermissionGranted && !LuckyGameRoomLocalService.luckyGameRoomTabClick)
            dispatch(DotVisibilityEvent(localVisible))
        }
    }

    fun switchMicMode() {
        RoomLocalService.clickMicMode = true
        // The tab flag is set only with permission, the same condition under which init lets that
        // flag keep the dot visible.
        if (luckyGamePermissionManager.isPermissionGranted) {
            LuckyGameRoomLocalService.luckyGameRoomTabClick = true
        }
        dispatch(DotVisibilityEvent(false))
    }
}
