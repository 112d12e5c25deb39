/*
 * Taps a red packet rain by id and emits the whole payload to redPacketResult. Unlike the send and
 * grab paths, failures are emitted unmapped.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.frame.base.Resource

suspend fun RedPacketViewModel.tapRedPacketRain(redPacketId: String) {
    val response = redPacketManager.fetchRedPacketShare(redPacketId)
    when (response) {
        is Resource.Success -> {
            val data = response.data.data
            // The !! runs before emitDefault, so a null payload throws NullPointerException and
            // nothing is emitted.
            emitDefault(redPacketResult, Resource.Success(data!!))
        }
        is Resource.Failure -> {
            emitDefault(redPacketResult, Resource.Failure(response.error))
        }
    }
}
