package com.lanlatix.alrivio.follow.dot

import com.lanlatix.frame.dot.Dot
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import lib.app.base.dot.RedPacketGrabStatus
import lib.app.module.follow.FollowRepository

/**
 *
 * @Description:  粉丝团点位
 */

class FansDot (children: ArrayList<Dot> = ArrayList()) : Dot(children, "FansDot") {

    /**
     * Status is set only on Resource.Success; any other result leaves the dot's status unchanged.
     */
    init {
        launch {
            val result = FollowRepository.hasNewFans()
            if (result is Resource.Success) {
                setStatus(RedPacketGrabStatus(result.data))
            }
        }
    }
}
