/*
 * Copies extra_cp_uid into TorlaVelInviteFriendsJoinDialog's userUid, read as a Long or a numeric
 * string; otherwise userUid stays unchanged.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder

class TorlaVelInviteFriendsJoinDialog_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as TorlaVelInviteFriendsJoinDialog
        val extra0 = target.arguments
        if (extra0 != null) {
            target.userUid = extra0.getString("extra_cp_uid")?.toLongOrNull() ?: target.userUid
            target.userUid = extra0.getLong("extra_cp_uid", target.userUid)
        }
    }
}
