/*
 * Hosts the game-start layout and returns false for every key, so this fragment handles no key
 * events itself.
 */
package com.lanlatix.alrivio.ralsatra.fragment

import android.view.KeyEvent
import com.lanlatix.alrivio.ralsatra.R

class GameStartFragment : BaseRalsatraFragment(R.layout.fragment_ralsatra_game_start) {
    override fun onRalsatraKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    companion object {
        fun newInstance(): GameStartFragment = GameStartFragment()
    }
}
