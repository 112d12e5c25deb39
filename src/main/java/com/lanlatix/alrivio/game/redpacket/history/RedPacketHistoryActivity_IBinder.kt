package com.lanlatix.alrivio.game.redpacket.history

import com.lanlatix.frame.router.RouterBinder

class RedPacketHistoryActivity_IBinder : RouterBinder {
	/**
	 * Keeps the current roomId when there is no intent or neither form of the extra is usable.
	 */
	override fun bind(target: Any) {
		val activity = target as RedPacketHistoryActivity
		// The room id may arrive as a long extra or as a numeric string extra.
		activity.roomId = if (activity.intent == null) activity.roomId else activity.intent.getLongExtra("extra_room_id", activity.intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: activity.roomId)
	}
}
