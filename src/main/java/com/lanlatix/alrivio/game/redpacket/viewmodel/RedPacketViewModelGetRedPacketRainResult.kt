/*
 * Calls cancelRedPacket for the given id; neither branch reads the outcome.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager

suspend fun RedPacketViewModel.getRedPacketRainResult(redPacketId: String){
    when (redPacketManager.cancelRedPacket(redPacketId)) {
        is Resource.Success -> {
        }
        is Resource.Failure -> {

        }
    }
}
