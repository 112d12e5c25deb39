/*
 * Loads one red packet's grab records and publishes the packet together with its grab list on
 * grabRecords.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import app.log.Logger
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.getRedPacketDetail(redPacketId: String) {
    when(val result = redPacketManager.fetchRedPacketGrabRecord(redPacketId)) {
        is Resource.Success -> {
            val detail = result.data.data
            // A successful response must carry redPacketInfo, otherwise !! throws. A missing
            // grabRecord becomes an empty list. A failure is only logged and leaves grabRecords
            // unchanged.
            val info = detail?.redPacketInfo?.toRedPacketInfo()!!
            val grabList = (detail?.grabRecord ?: emptyList())
            emit(grabRecords, Resource.Success(info to grabList))
        }
        is Resource.Failure -> Logger.e("RedPacketViewModel", "getRedPacketDetail failed: ${result.error}")
    }
}
