/*
 * Start-of-game screen that only inflates its layout and consumes no keys.
 */
package com.lanlatix.alrivio.uno.fragment

import android.view.KeyEvent
import com.lanlatix.alrivio.uno.R

class GameStartFragment : BaseUnoFragment(R.layout.fragment_uno_game_start) {
    companion object {
        fun newInstance(): GameStartFragment = GameStartFragment()
    }

    override fun onUnoKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // False lets every key reach the base handler.
        return false
    }
}
