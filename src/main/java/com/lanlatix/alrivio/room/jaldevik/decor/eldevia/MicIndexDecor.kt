/*
 * Contract for decorations that show a seat index, either normally or as out.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface MicIndexDecor : DecorComponent {
    fun showMicIndex(index: Int, out: Boolean)
}
