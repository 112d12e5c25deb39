/*
 * Grabs a red packet through the manager. It emits either the grab record or a mapped error into
 * the live data the caller passes in, so each call reports only to that caller's observer.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import app.redpacket2.RouletteErrorMapper
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.grabRedPacket(
    redPacketId: String,
    roomId: Long,
    liveData: ResultLiveData<Resource<RedPacketGrabRecord>>
) {
    val response = redPacketManager.sendRedPacket(redPacketId, roomId)
    when (response) {
        is Resource.Success -> {
            // Only grabRecord is kept from the payload. A null payload throws NullPointerException
            // here, so nothing is emitted.
            val data = response.data.data!!.grabRecord
            emitDefault(liveData, Resource.Success(data))
        }
        is Resource.Failure -> {
            val failure = RouletteErrorMapper.mapRedPacketError(response.error)
            emitDefault(liveData, Resource.Failure(failure))
        }
    }
}
