/*
 * Copies string extras from the activity's intent into MedalShareActivity's fields, using one
 * fixed extra key per field. A field is assigned only when its extra is present, so a missing
 * extra keeps the field's current value rather than setting it to null.
 */
package com.lanlatix.alrivio.medal

import com.lanlatix.frame.router.RouterBinder

class MedalShareActivity_IBinder : RouterBinder {
    override fun bind(activity: Any) {
        // The cast throws ClassCastException for any other object. With a null intent every read
        // yields null, so no field is changed.
        activity as MedalShareActivity
        val intent = activity.intent

        val temp0: String? = intent?.getStringExtra("extra_medal_url")
        if (temp0 != null) {
            activity.medalUrl = temp0
        }
        val temp1: String? = intent?.getStringExtra("extra_medal_name")
        if (temp1 != null) {
            activity.medalName = temp1
        }
        val temp2: String? = intent?.getStringExtra("extra_medal_obtain_date")
        if (temp2 != null) {
            activity.obtainDate = temp2
        }
        val temp3: String? = intent?.getStringExtra("extra_medal_owner_icon")
        if (temp3 != null) {
            activity.ownerIcon = temp3
        }
        val temp4: String? = intent?.getStringExtra("extra_medal_owner_name")
        if (temp4 != null) {
            activity.ownerName = temp4
        }
        val temp5: String? = intent?.getStringExtra("extra_medal_owner_id")
        if (temp5 != null) {
            activity.ownerId = temp5
        }
    }
}
