/*
 * Listener action that reports one seat operation result to a MicListener by calling onMicResult
 * with it.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import app.room.listener.MicListener

internal class SeatOperate(private val opResult: JaldeVikOpResult) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onMicResult(opResult)
    }
}
