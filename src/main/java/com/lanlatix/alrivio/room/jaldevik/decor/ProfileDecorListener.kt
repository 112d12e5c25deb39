/*
 * Decor capability notified when a profile decoration item changes, possibly null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem

interface ProfileDecorListener : DecorComponent {

    fun onProfileDecorateChanged(item: DecorItem?)
}
