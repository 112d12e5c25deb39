/*
 * Builds the PK view models with no constructor arguments by testing the requested class against
 * four known types in order.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.gifterbattle.viewModel.GifterBattleViewModel

class PKViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself passes
            // this first check and yields a GaldeToViewModel.
            modelClass.isAssignableFrom(GaldeToViewModel::class.java) -> {
                GaldeToViewModel()
            }
            modelClass.isAssignableFrom(SinglePKViewModel::class.java) -> {
                SinglePKViewModel()
            }
            modelClass.isAssignableFrom(GamePKViewModel::class.java) -> {
                GamePKViewModel()
            }
            modelClass.isAssignableFrom(GifterBattleViewModel::class.java) -> {
                GifterBattleViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because each branch creates an instance of a type assignable to
        // the requested class.
        return viewModel as T
    }
}
