/*
 * Contract for a decor component whose MVP label can be shown or hidden.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface PKMVPLabelToggle : DecorComponent {
    fun setMvpLabelVisible(visible: Boolean)
}
