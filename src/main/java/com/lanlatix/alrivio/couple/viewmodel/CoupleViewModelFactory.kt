/*
 * Creates view models for a ViewModelProvider by testing the requested class against six known
 * types in order and calling that type's no-argument constructor; any other class throws
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CoupleViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom is true for the class itself or any of its supertypes, so when a
        // requested supertype fits several branches, the first one wins.
        modelClass.isAssignableFrom(CoupleViewModel::class.java) -> {
            CoupleViewModel()
        }

        modelClass.isAssignableFrom(GuardViewModel::class.java) -> {
            GuardViewModel()
        }

        modelClass.isAssignableFrom(TorlaVelViewModel::class.java) -> {
            TorlaVelViewModel()
        }

        modelClass.isAssignableFrom(RingViewModel::class.java) -> {
            RingViewModel()
        }

        modelClass.isAssignableFrom(TorlaVelThemeViewModel::class.java) -> {
            TorlaVelThemeViewModel()
        }

        modelClass.isAssignableFrom(CoupleLevelUpViewModel::class.java) -> {
            CoupleLevelUpViewModel()
        }

        else -> {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    } as T
}
