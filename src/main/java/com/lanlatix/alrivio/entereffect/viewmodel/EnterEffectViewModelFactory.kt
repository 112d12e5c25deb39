/*
 * Supplies a new EnterEffectViewModel on each create call, and fails through require for any class
 * that this type cannot satisfy.
 */
package com.lanlatix.alrivio.entereffect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the enter-effect view model for an owner (EnterEffectServiceImpl.obtainEffectViewModel).
 */
class EnterEffectViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // require throws before the unchecked cast runs, so a caller never receives an object of
        // the wrong type.
        require(modelClass.isAssignableFrom(EnterEffectViewModel::class.java)) { "Unknown ViewModel class: $modelClass" }
        return EnterEffectViewModel() as T
    }
}
