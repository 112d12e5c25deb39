/*
 * Copies router arguments into the fragment: the PK id keeps its old value when the argument is
 * missing.
 */
package com.lanlatix.alrivio.pk.singlepk.fragment

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo

class RoomSinglePKPanelFragment_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val targetObj = target as RoomSinglePKPanelFragment
        targetObj.singlePKId = targetObj.arguments?.getString("extra_single_pk_id") ?: targetObj.singlePKId
        targetObj.inputSinglePKInfo = if (targetObj.arguments == null) {
            targetObj.inputSinglePKInfo
        } else {
            // When arguments exist, the PK info is replaced, and becomes null if the key is absent
            // or holds another type.
            targetObj.arguments?.getParcelable<Parcelable>("extra_single_pk_info") as? SinglePKInfo
        }
    }
}
