/*
 * Copies router extras into InvitationCardActivity fields, and every field keeps its value when
 * there is no intent. Scene reads an int extra first, then a numeric string, then falls back to
 * the old value.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.couple.data.CPInfo
import com.lanlatix.alrivio.module.store.data.RingInfo

class InvitationCardActivity_IBinder : RouterBinder {
    override fun inject(any: Any) {
        val activity = any as InvitationCardActivity
        // Unlike scene, cpInfo and ringInfo become null whenever that extra is missing or holds a
        // Parcelable of another type, overwriting any preset value.
        activity.cpInfo = if (activity.intent == null) activity.cpInfo else {
            activity.intent.getParcelableExtra<Parcelable>("invitation_card_user_info") as? CPInfo
        }
        activity.scene = if (activity.intent == null) activity.scene else {
            activity.intent.getIntExtra("extra_scene", activity.intent.getStringExtra("extra_scene")?.toIntOrNull() ?: activity.scene)
        }
        activity.ringInfo = if (activity.intent == null) activity.ringInfo else {
            val ringInfo = activity.intent.getParcelableExtra<Parcelable>("ring_info")
            if (ringInfo is RingInfo) {
                ringInfo
            } else {
                null
            }
        }
    }
}
