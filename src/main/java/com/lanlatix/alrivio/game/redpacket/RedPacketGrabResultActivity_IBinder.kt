/*
 * Fills a RedPacketGrabResultActivity's fields from the extras of its launch intent when bind is
 * called with that activity. If there is no intent, every field keeps its current value.
 */
package com.lanlatix.alrivio.game.redpacket

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

class RedPacketGrabResultActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Throws ClassCastException if target is any other type.
        val activity = target as RedPacketGrabResultActivity
        // If the extra is absent or holds another parcelable type, the field is set to null rather
        // than kept.
        activity.grabRecord = if (activity.intent == null) activity.grabRecord else activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_grab_info") as? RedPacketGrabRecord
        activity.redPacketInfo = if (activity.intent == null) activity.redPacketInfo else activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_info") as? RedPacketInfo
        // The room id may arrive as a long or as a numeric string
        activity.roomId = if (activity.intent == null) activity.roomId else activity.intent.getLongExtra("extra_room_id", activity.intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: activity.roomId)
        activity.redPacketId = activity.intent?.getStringExtra("extra_red_packet_id") ?: activity.redPacketId
    }
}
