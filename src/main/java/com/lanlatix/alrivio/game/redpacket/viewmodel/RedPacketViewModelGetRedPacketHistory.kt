/*
 * Fetches red packet records for the given id and publishes them on historyRecords, on both
 * success and failure.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.getRedPacketHistory(roomId: Long) {
    when(val result = redPacketManager.fetchRedPacketStatus(roomId)) {
        is Resource.Success -> {
            val recordList = result.data.data?.redPacketRecords
            // The same id passed to the fetch is written into each record's roomId. Null records
            // become an empty Success.
            recordList?.apply {
                forEach {record ->
                    record.roomId = roomId
                }
            }
            emit(historyRecords, Resource.Success(recordList ?: emptyList()))
        }
        is Resource.Failure -> {
            emit(historyRecords, result)
        }
    }
}
