/*
 * Maps integer button codes to the room gift-target button states.
 */
package com.lanlatix.alrivio.module.gift.data

enum class RoomSelectBtnType(val type: Int) {
    UnSelect(-1),

    /**
     * 表示麦上用户按钮
     */
    SendMic(0),

    /**
     * 表示全房间按钮
     */
    AllUser(1);

    companion object {
        @JvmStatic
        fun map(
            type: Int,
            default: RoomSelectBtnType = UnSelect
        ): RoomSelectBtnType {
            // An unknown code such as 5 returns default, which is UnSelect unless the caller
            // passes another value.
            return entries.firstOrNull { it.type == type } ?: default
        }
    }
}
