package com.lanlatix.alrivio.commonui.ext

import com.lanlatix.alrivio.commonui.game.GameButton

/** Gives a game screen's main action button (the result dialog's restart) the strong confirm look. */
fun GameButton.applyGameButtonStyle() = setButtonType(GameButton.GameButtonType.Confirm)
