/*
 * Builds the game view models for ViewModelProvider by matching the requested class against five
 * known types and calling their no-argument constructors.
 */
package com.lanlatix.alrivio.game.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.NorsaRaPKViewModel
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel

class GameViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first class assignable from the request wins; the
        // result is cast to T unchecked, and any other class throws IllegalArgumentException
        // naming it.
        return when {
            modelClass.isAssignableFrom(GameViewModel::class.java) -> GameViewModel()
            modelClass.isAssignableFrom(RedPacketViewModel::class.java) -> RedPacketViewModel()
            modelClass.isAssignableFrom(RouletteViewModel::class.java) -> RouletteViewModel()
            modelClass.isAssignableFrom(NorsaRaPKViewModel::class.java) -> NorsaRaPKViewModel()
            modelClass.isAssignableFrom(RocketViewModel::class.java) -> RocketViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
