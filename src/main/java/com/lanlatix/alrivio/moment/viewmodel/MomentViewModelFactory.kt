/*
 * Supplies the moment list and publish view models to ViewModelProvider, building each one through
 * its no-argument constructor.
 */
package com.lanlatix.alrivio.moment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MomentViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets a
            // MomentListViewModel.
            modelClass.isAssignableFrom(MomentListViewModel::class.java) -> {
                MomentListViewModel()
            }
            modelClass.isAssignableFrom(MomentPubViewModel::class.java) -> {
                MomentPubViewModel()
            }
            else -> {
                // The cast to T holds because each branch returns a subtype of the requested
                // class.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
