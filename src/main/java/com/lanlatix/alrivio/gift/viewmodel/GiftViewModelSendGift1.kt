/*
 * Queries the gift send result and publishes it. On success it emits the protect value (0 when
 * absent), copies the dynamic entities onto param, emits param as the success, then runs
 * afterGiftSent. A failure is emitted to sendResult unchanged.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.room.RoomModule
import app.log.Logger
import com.lanlatix.frame.base.Resource

internal suspend fun sendGift1(model: GiftViewModel, param: GiftComboData) {
    val resp = getGiftManager().queryGiftResult(param)
    Logger.info("tag_gift_send", "sendGift, roomId:${RoomModule.getOwnerUid()}, param: $param", resp)
    when (resp) {
        is Resource.Success -> {
            model.emit(model.protectVal, resp.value.data?.protectVal ?: 0L, false)
            // Param is mutated before it is emitted, so observers of sendResult see the dynamic
            // entities.
            param.dynamicEntities = resp.value.data?.notifyGiftInfo?.dynamicEntities
            model.emit(model.sendResult, Resource.Success(param), false)
            // 发送成功之后的一系列逻辑
            model.afterGiftSent(param)
        }
        is Resource.Failure -> model.emit(model.sendResult, resp, false)
    }
}
