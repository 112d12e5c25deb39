/*
 * Copies extra_uid from the fragment arguments into userUid, accepting a Long or a numeric string;
 * absent or unparsable values leave userUid unchanged.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder

class CoupleFragment_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as CoupleFragment
        val extra0 = target.arguments
        if (extra0 != null) {
            target.userUid = extra0.getString("extra_uid")?.toLongOrNull() ?: target.userUid
            target.userUid = extra0.getLong("extra_uid", target.userUid)
        }
    }
}
