package com.lanlatix.alrivio.module.room.wedding

import android.os.Bundle
import com.lanlatix.alrivio.module.room.data.RoomNotifyType

/**
 * Hears what the user does on a wedding red-packet headline. Opening the headline is one such
 * notify (no type, no bundle), so a listener that only handles onNotify also hears the open click.
 */
interface WeddingHeadlineOpListener {
    fun onNotify(type: RoomNotifyType?, bundle: Bundle?)

    fun onOpenClick() = onNotify(null, null)
}
