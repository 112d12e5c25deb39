/*
 * Manager contract: FrameManager for RoomMemberListener callbacks, plus a registerListeners setup
 * call.
 */
package com.lanlatix.alrivio.room.member.manager

import com.lanlatix.frame.frame.FrameManager
import room.member.RoomMemberListener

interface OnlineAudienceApi : FrameManager<RoomMemberListener> {
    fun registerListeners()
}
