/*
 * Fetches the option template for a given type and delivers it into the caller's ResultLiveData.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import app.redpacket2.RedPacketOptionRes
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.getRedPacketOption(
    type : Int,
    onceMutableLiveData: ResultLiveData<Resource<RedPacketOptionRes>>
){
    when(val result = redPacketManager.fetchRedPacketTemplate(type)) {
        is Resource.Success -> {
            // A successful response must carry non-null data, or !! throws. Failures are rewrapped
            // with the same error.
            emit(onceMutableLiveData, Resource.Success(result.data.data!!))
        }
        is Resource.Failure -> {
            emit(onceMutableLiveData, Resource.Failure(result.error))
        }
    }
}
