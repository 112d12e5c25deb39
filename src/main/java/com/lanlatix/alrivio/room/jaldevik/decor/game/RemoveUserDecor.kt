package com.lanlatix.alrivio.room.jaldevik.decor.game

import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

/**
 * A decor component that shows or hides a remove-user icon tied to a mic index.
 */
internal interface RemoveUserDecor : DecorComponent {

    fun updateRemoveIcon(visible: Boolean, micIndex: MicIndex?)
}
