/*
 * Builds the setting module's view models for a ViewModelProvider by matching the requested class,
 * and throws for any class it does not know.
 */
package com.lanlatix.alrivio.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.setting.viewmodel.FeedbackViewModel
import com.lanlatix.alrivio.setting.viewmodel.SettingViewModel

class SettingViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for BaseViewModel gets a
        // FeedbackViewModel, because that branch is checked first.
        val vm: BaseViewModel = when {
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> {
                FeedbackViewModel()
            }
            modelClass.isAssignableFrom(SettingViewModel::class.java) -> {
                SettingViewModel()
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
        }
        // The unchecked cast holds for both matched branches, since the instance created is
        // assignable to the requested class.
        return vm as T
    }
}
