/*
 * Copies the seat index from a fragment's arguments into micIndex. With no arguments the current
 * value stays, and a missing or non-MicIndex entry gives null.
 */
package com.lanlatix.alrivio.room.jaldevik.operate

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

/**
 * Fragment路由
 */
class AdminEmptySeatOperationFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val targetCls = target as AdminEmptySeatOperationFragment
        val args = targetCls.arguments
        targetCls.micIndex =
            if (args == null) targetCls.micIndex else
                args.getSerializable("extra_mic_seat_index") as? MicIndex
    }
}
