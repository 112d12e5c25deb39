/*
 * Lets a ViewModelProvider build RouletteViewModel, which takes no constructor arguments.
 */
package com.lanlatix.alrivio.game.roulette.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the roulette dialog's [RouletteViewModel]. */
class RouletteViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts RouletteViewModel or any supertype of it; any other class throws
        // IllegalArgumentException naming that class.
        require(modelClass.isAssignableFrom(RouletteViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        return RouletteViewModel() as T
    }
}
