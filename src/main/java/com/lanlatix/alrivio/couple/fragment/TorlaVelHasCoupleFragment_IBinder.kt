/*
 * Fills uid, cpUid and status of TorlaVelHasCoupleFragment from its arguments, each given as a
 * typed number or a numeric string.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder

class TorlaVelHasCoupleFragment_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as TorlaVelHasCoupleFragment
        val extra0 = target.arguments
        if (extra0 != null) {
            target.uid = extra0.getString("extra_cp_uid")?.toLongOrNull() ?: target.uid
            // getLong returns its default when the entry is a String, so "42" parsed above
            // survives as 42, while a Long entry wins.
            target.uid = extra0.getLong("extra_cp_uid", target.uid)
            target.cpUid = extra0.getString("/love_house_cp_uid")?.toLongOrNull() ?: target.cpUid
            target.cpUid = extra0.getLong("/love_house_cp_uid", target.cpUid)
            target.status = extra0.getString("love_house_status")?.toIntOrNull() ?: target.status
            target.status = extra0.getInt("love_house_status", target.status)
        }
    }
}
