package com.lanlatix.alrivio.ludo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the room Ludo's [LudoViewModel] for a view model store (the room activity's, shared by its pages). */
class LudoViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(LudoViewModel::class.java)) { "unknown view model $modelClass" }
        return LudoViewModel() as T
    }
}
