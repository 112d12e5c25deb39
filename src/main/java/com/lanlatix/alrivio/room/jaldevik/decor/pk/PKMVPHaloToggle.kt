/*
 * Contract for a decor component whose MVP halo can be shown or hidden.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface PKMVPHaloToggle : DecorComponent {
    fun setMvpVisible(visible: Boolean)
}
