/*
 * Maps each switch button to the integer stored in value.
 */
package com.lanlatix.alrivio.room.attr.info

public enum class SingleSwitchBtn(public val value: Int) {
    OpenBtn(1),
    CloseBtn(0),
    ;
}
