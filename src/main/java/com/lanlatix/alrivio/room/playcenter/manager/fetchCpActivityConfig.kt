/*
 * Suspending call that requests the room's activity detail from OperationModule, wrapped in a
 * Resource.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.operation.OperationModule
import cpactivity.TopFamilyRoomItem
import com.lanlatix.frame.base.Resource

/**
 * 获取cp活动配置
 */
internal suspend fun fetchCpActivityConfig(roomId: Long): Resource<TopFamilyRoomItem> {
    return OperationModule.requestDetail(roomId)
}
