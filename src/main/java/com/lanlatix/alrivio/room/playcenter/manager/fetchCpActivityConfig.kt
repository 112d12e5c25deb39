package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.operation.OperationModule
import cpactivity.TopFamilyRoomItem
import com.lanlatix.frame.base.Resource

/**
 * 获取cp活动配置
 */
private suspend fun fetchCpActivityConfig(roomId: Long): Resource<TopFamilyRoomItem?> {
    // The item may be null even when the request succeeds.
    return OperationModule.requestDetail(roomId)
}
