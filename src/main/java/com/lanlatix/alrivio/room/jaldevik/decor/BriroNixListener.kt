/*
 * Decor capability that receives a user id and a nullable BriroNixStatus.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus

interface BriroNixListener : DecorComponent {
    fun updateBriroNix(uid: Long, briroNixStatus: BriroNixStatus?)
}
