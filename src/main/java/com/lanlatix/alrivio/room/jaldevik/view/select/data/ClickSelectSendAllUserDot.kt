/*
 * Shows the dot until the user's first select-send-all click, then hides it for good by storing
 * that click in SendAllGiftLocalService.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.module.gift.data.localData.SendAllGiftLocalService
import kotlinx.coroutines.launch

class ClickSelectSendAllUserDot : Dot(ArrayList(), "ClickSelectSendAllUserDot") {

    init {
        // Show the dot until the user has clicked the select-send-all entry once
        launch {
            notifyDot(DotVisibilityEvent(!SendAllGiftLocalService.isSelectSendAllUserClicked))
        }
    }

    fun onSendAllGiftClicked() {
        // The flag is saved before hiding the dot, so a new instance reads it on init and starts
        // hidden.
        SendAllGiftLocalService.isSelectSendAllUserClicked = true
        notifyDot(DotVisibilityEvent(false))
    }
}
