package com.lanlatix.alrivio.commonui.ext

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView
import com.lanlatix.alrivio.commonui.game.GameTextView

/** The game pages' text style for amounts set after their gradient: drawn bold (CHOSEN: the weight is the style). */
fun GameTextView.applyTextStyle() = setFontWeight(ChatRoomGameTextView.GameTextFontWeight.Bold)
