package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.frame.base.Resource

/**
 * 麦位操作结果
 */
data class JaldeVikOpResult(
    val op: MicOperate,
    val index: MicIndex,
    val uid: Long,
    val rlt: Resource<Any>
)
