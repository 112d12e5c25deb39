/*
 * Pairs each config page with a tag and a factory lambda that builds a new fragment for that page
 * each time it is called.
 */
package com.lanlatix.alrivio.okey101.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.okey101.fragment.Okey101CreateFragment
import com.lanlatix.alrivio.okey101.fragment.Okey101RankFragment

enum class Okey101ConfigPage(val tag: String, val init: () -> Fragment) {
    CREATE("create_config", {
        Okey101CreateFragment.newInstance()
    }),
    RANK("rank", {
        Okey101RankFragment.newInstance()
    }),
}
