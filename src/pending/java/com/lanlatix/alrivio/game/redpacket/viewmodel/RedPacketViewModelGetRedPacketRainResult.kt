package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.game.redpacket.manager.getRedPacketManager

/**
 * Nothing is emitted on either branch, so callers observe no outcome.
 */
suspend fun RedPacketViewModel.getRedPacketRainResult(redPacketId: String){
    when (getRedPacketManager().cancelRedPacket(redPacketId)) {
        is Resource.Success -> {
        }
        is Resource.Failure -> {

        }
    }
}
