/*
 * Fragment that inflates the game-start layout; its companion factory returns a new instance.
 */
package com.lanlatix.alrivio.newludo.game

import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.newludo.R

class GameStartFragment : BaseFragment(R.layout.fragment_game_start) {

    companion object {
        fun createInstance(): GameStartFragment {
            return GameStartFragment()
        }
    }
}
