/*
 * Grabs a gift red packet and delivers the result into the caller's ResultLiveData.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import app.redpacket2.GrabGiftRedPacketRes
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.grabGiftRedPacket(
    redPacketId: String,
    liveData: ResultLiveData<Resource<GrabGiftRedPacketRes>>
){
    when (val result = redPacketManager.grabGiftRedPacket(redPacketId)) {
        is Resource.Success -> {
            // A successful response must carry non-null data, or !! throws. Failures are rewrapped
            // with the original error.
            emit(liveData, Resource.Success(result.data.data!!))
        }
        is Resource.Failure -> {
            emit(liveData, Resource.Failure(result.error))
        }
    }
}
