/*
 * Contract for seat decorations that react to an EldeViaSeatStatus change.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface EldeViaStatusDecor : DecorComponent {

    fun changeStatus(status: EldeViaSeatStatus)
}
