package com.lanlatix.alrivio.room.jaldevik.decor.game

import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

/**
 * Receives the tapped seat's micIndex, which may be null.
 */
internal interface RemoveUserListener {

    fun onRemoveClick(micIndex: MicIndex?)
}
