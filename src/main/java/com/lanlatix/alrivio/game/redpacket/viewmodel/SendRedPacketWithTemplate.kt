/*
 * Sends a typed red packet with an optional template and skin. It reports through the same
 * sendResult as sendRedPacket, so observers get the same id-or-error shape from either path.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import app.redpacket2.RouletteErrorMapper
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.sendRedPacket2(
    roomId: Long,
    type: Int,
    totalCoinValue: Int,
    templateId: Long?,
    skinId: Long?
) {
    // A null templateId or skinId is passed to the manager unchanged.
    val response = redPacketManager.loadRedPacketHistory(roomId, type, totalCoinValue, templateId, skinId)
    when (response) {
        is Resource.Success -> {
            // A null payload throws NullPointerException here, so no result is emitted.
            val data = response.data.data!!.redPacketId
            emitDefault(sendResult, Resource.Success(data))
        }
        is Resource.Failure -> {
            val failure = RouletteErrorMapper.mapRedPacketError(response.error)
            emitDefault(sendResult, Resource.Failure(failure))
        }
    }
}
