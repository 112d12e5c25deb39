package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.store.data.RingInfo

class RingPreviewFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Throws ClassCastException when bound to anything other than RingPreviewFragment.
        val t = target as RingPreviewFragment
        // Without arguments the current value is kept; otherwise it is replaced by the argument (or null)
        var value = if (t.arguments == null) {
            t.ringInfo
        } else {
            // A missing key or a value of another type yields null.
            t.arguments?.getParcelable<RingInfo>("RingPreviewRingInfo") as? RingInfo
        }
        t.ringInfo = value
    }

}
