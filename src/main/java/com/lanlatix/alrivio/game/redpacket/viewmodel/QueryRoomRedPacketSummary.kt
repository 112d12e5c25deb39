/*
 * Returns the manager's room red-packet summary result unchanged. Nothing is emitted and no errors
 * are mapped, so the caller handles both outcomes.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import app.net.ApiResponse
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.queryRoomRedPacketSummary(roomId: Long): Resource<ApiResponse<RoomRedPacketRes>> {
    return redPacketManager.fetchRoomRedPacket(roomId)
}
