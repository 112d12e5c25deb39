/*
 * Asks FollowModule whether there are new fans as soon as the dot is built, and posts the returned
 * visibility only when that call succeeds; otherwise nothing is posted.
 */
package com.lanlatix.alrivio.follow.dot

import com.lanlatix.frame.dot.Dot
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.module.follow.FollowModule

/**
 *
 * @Description:  粉丝团点位
 */

class FansDot (children: ArrayList<Dot> = ArrayList()) : Dot(children, "FansDot") {

    init {
        launch {
            val result = FollowModule.showNewFans()
            if (result is Resource.Success) {
                post(DotVisibilityEvent(result.data))
            }
        }
    }
}
