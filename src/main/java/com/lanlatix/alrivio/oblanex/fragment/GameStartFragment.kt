/*
 * Start screen that only inflates its layout and declines every key, so keys go to the base
 * handling.
 */
package com.lanlatix.alrivio.oblanex.fragment

import android.view.KeyEvent
import com.lanlatix.alrivio.oblanex.R

class GameStartFragment : BaseOblanexFragment(R.layout.fragment_oblanex_game_start) {

    companion object {
        fun create(): GameStartFragment {
            return GameStartFragment()
        }
    }

    override fun onOblanexKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

}
