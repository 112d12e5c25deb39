package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet

/**
 * The game text view as the game layouts name it outside the chat room (seat decor, match and
 * result screens); it behaves as [ChatRoomGameTextView].
 */
open class GameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChatRoomGameTextView(context, attrs)
