/*
 * Sends a room red packet with a coin value and grab count. It then emits the new red packet id,
 * or a mapped error, to the view model's shared sendResult.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import app.redpacket2.RouletteErrorMapper
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.sendRedPacket(roomId: Long, coinValue: Int, grabNum: Int) {
    val response = redPacketManager.fetchRedPacketPage(roomId, coinValue, grabNum)
    when (response) {
        is Resource.Success -> {
            // Only the id is kept. A null payload throws NullPointerException before anything is
            // emitted.
            val data = response.data.data!!.redPacketId
            emitDefault(sendResult, Resource.Success(data))
        }
        is Resource.Failure -> {
            val failure = RouletteErrorMapper.mapRedPacketError(response.error)
            emitDefault(sendResult, Resource.Failure(failure))
        }
    }
}
