/*
 * Sets TorlaVelNoCoupleFragment's userUid from the extra_cp_uid argument, read as a Long or a
 * numeric string, keeping the old value when absent.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder

class TorlaVelNoCoupleFragment_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as TorlaVelNoCoupleFragment
        val extra0 = target.arguments
        if (extra0 != null) {
            target.userUid = extra0.getString("extra_cp_uid")?.toLongOrNull() ?: target.userUid
            target.userUid = extra0.getLong("extra_cp_uid", target.userUid)
        }
    }
}
