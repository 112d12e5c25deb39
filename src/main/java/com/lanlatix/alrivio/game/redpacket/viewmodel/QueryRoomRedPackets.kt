/*
 * Returns the manager's red-packet result for the room as is, with no emitting or error mapping
 * done here.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import app.net.ApiResponse
import app.redpacket.GetRoomRedPacketRes
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.queryRoomRedPackets(roomId: Long): Resource<ApiResponse<GetRoomRedPacketRes>> {
    return redPacketManager.getRedPacketDetail(roomId)
}
