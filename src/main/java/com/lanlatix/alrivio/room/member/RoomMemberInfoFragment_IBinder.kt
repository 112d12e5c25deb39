package com.lanlatix.alrivio.room.member

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

/**
 * Fragment路由: the card's member ("extra_uid"), seat ("extra_mic_seat_index") and opener ("extra_source"),
 * as the seats, the chat, the ludo room and the games pass them.
 */
class RoomMemberInfoFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val fragment = target as RoomMemberInfoFragment
        val args = fragment.arguments ?: return
        if (args.containsKey("extra_uid")) fragment.uid = args.getLong("extra_uid")
        fragment.micIndex = args.getSerializable("extra_mic_seat_index") as? MicIndex ?: fragment.micIndex
        fragment.source = args.getSerializable("extra_source") as? MemberInfoDialogSource ?: fragment.source
    }
}
