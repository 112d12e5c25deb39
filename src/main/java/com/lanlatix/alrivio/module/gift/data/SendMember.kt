/*
 * Gift recipient scope with stable integer codes 0, 1 and 2.
 */
package com.lanlatix.alrivio.module.gift.data

enum class SendMember(val type: Int) {
    SEND_TO_ONE(0), // 给单个人送
    SEND_TO_MORE(1), // 给多个人送
    SEND_TO_ROOM(2), // 整个房间送
}
