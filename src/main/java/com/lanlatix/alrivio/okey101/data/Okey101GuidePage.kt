/*
 * Tags each guide page with a fragment factory, and only LOADING yields a fragment.
 */
package com.lanlatix.alrivio.okey101.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.okey101.fragment.LoadingGuideFragment

enum class Okey101GuidePage(val tag: String, val init: () -> Fragment?) {
    LOADING("loading", {
        LoadingGuideFragment.newInstance()
    }),
    /**
     * GUIDE's factory returns null.
     */
    GUIDE("guide", { null }),
}
