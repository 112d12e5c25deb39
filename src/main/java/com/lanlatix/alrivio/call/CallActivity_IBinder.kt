/*
 * Copies the parcelable "extra_enter_call_info" extra from the launching intent into
 * CallActivity.enterCallInfo during router binding.
 */
package com.lanlatix.alrivio.call

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.call.data.EnterCallInfo

class CallActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val targetTemp = target as CallActivity
        // With no intent the field keeps its value; a missing extra or one of another type becomes
        // null through the safe cast.
        targetTemp.enterCallInfo = if (targetTemp.intent == null) targetTemp.enterCallInfo else targetTemp.intent.getParcelableExtra<Parcelable>("extra_enter_call_info") as? EnterCallInfo
    }

}
