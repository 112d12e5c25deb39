/*
 * Lists the BrainStorm screens, each pairing a string tag with a factory lambda that builds a new
 * Fragment only when invoked.
 */
package com.lanlatix.alrivio.brainstorm.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.brainstorm.BrainStormCreateFragment
import com.lanlatix.alrivio.brainstorm.BrainStormGameFragment
import com.lanlatix.alrivio.brainstorm.BrainStormMatchFragment

enum class BrainStormGamePage(
    val tag: String,
    val init: () -> Fragment
) {
    CREATE(
        tag = "create",
        init = { BrainStormCreateFragment.newInstance() }
    ),
    MATCH(
        tag = "match",
        init = { BrainStormMatchFragment.newInstance() }
    ),
    /**
     * GAME builds its fragment through create() rather than newInstance() like the other pages.
     */
    GAME(
        tag = "game",
        init = { BrainStormGameFragment.create() }
    )
}
