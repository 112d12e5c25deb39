/*
 * Fills an AuditionActivity's record from the Parcelable extra under "/eldevia/record", or leaves
 * it as it is when the activity has no intent.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.eldevia.data.Record

public class AuditionActivity_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as AuditionActivity
        if (target.intent == null) {
        target.record = target.record
        } else {
        // A missing extra, or one of another type, gives null.
        target.record = target.intent.getParcelableExtra<Parcelable>("/eldevia/record") as? Record
        }
    }
}
