/*
 * Declares the callbacks a family manager sends to its observers: family level changes, family
 * info changes and family room notifications.
 */
package com.lanlatix.alrivio.family.manager

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import friend.family.FamilyInfo

/**
 * Every method has an empty default body, so an observer overrides only the events it cares about.
 */
interface FamilyManagerObserver : BaseView {
    fun onFamilyLevelChanged(level: Int?) {
        // ignore
    }

    fun onFamilyInfoChanged(info: FamilyInfo?) {
        // ignore
    }

    fun onFamilyNotify(notify: TopFamilyRoomNotify) {
    }
}
