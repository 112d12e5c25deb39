/*
 * Fetches the grabbers of a red packet in a room and publishes the outcome on grabRecords, whether
 * it succeeds or fails.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.getRedPacketGrabRecords(roomId: Long, redPacketId: String) {
    when(val result = redPacketManager.fetchRedPacketGrabbers(roomId, redPacketId)) {
        is Resource.Success -> {
            val data = result.data.data
            val redPacketInfo = data?.redPacketInfo
            val grabRecord = data?.grabRecord
            // Missing info or records count as a failure with DownloadError, while an empty record
            // list still succeeds.
            if(redPacketInfo == null || grabRecord == null) {
                emit(grabRecords, Resource.Failure(DownloadError()))
                return
            }
            emit(grabRecords, Resource.Success(redPacketInfo to grabRecord))
        }
        is Resource.Failure -> {
            // The failure Resource is passed through unchanged.
            emit(grabRecords, result)
        }
    }
}
