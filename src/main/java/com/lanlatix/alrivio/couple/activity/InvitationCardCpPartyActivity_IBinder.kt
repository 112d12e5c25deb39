/*
 * Applies the same injection to InvitationCardCpPartyActivity, reading the extra_scene and
 * ring_info keys that sendInvite sets, and stores the ring in the field named ring.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.couple.data.CPInfo
import com.lanlatix.alrivio.module.store.data.RingInfo

class InvitationCardCpPartyActivity_IBinder : RouterBinder {
    override fun inject(any: Any) {
        val activity = any as InvitationCardCpPartyActivity
        activity.cpInfo = if (activity.intent == null) activity.cpInfo else {
            activity.intent.getParcelableExtra<Parcelable>("invitation_card_user_info") as? CPInfo
        }
        // Reads an int extra first, then a string such as "3", which gives 3, and otherwise keeps
        // the existing value, including when the string does not parse.
        activity.scene = if (activity.intent == null) activity.scene else {
            activity.intent.getIntExtra("extra_scene",
                    activity.intent.getStringExtra("extra_scene")?.toIntOrNull() ?: activity.scene)
        }
        activity.ring = if (activity.intent == null) activity.ring else {
            val ringInfo = activity.intent.getParcelableExtra<Parcelable>("ring_info")
            if (ringInfo is RingInfo) {
                ringInfo
            } else {
                null
            }
        }
    }
}
