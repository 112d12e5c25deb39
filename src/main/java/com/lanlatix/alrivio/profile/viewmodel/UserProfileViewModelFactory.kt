/*
 * Builds the profile screens' view models for a ViewModelProvider, each from its no-argument
 * constructor. The requested class is checked against the listed types in order, and the first
 * match is created and cast to the requested type. Any class that matches none of them makes the
 * factory throw.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import country.viewmodel.CountrySelectViewModel2 as CountrySelectViewModel

class UserProfileViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel::class.java returns a
        // ProfileViewModel, because that is the first branch. Put more specific types before
        // broader ones.
        return when {
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel()
            modelClass.isAssignableFrom(ReportViewModel::class.java) -> ReportViewModel()
            modelClass.isAssignableFrom(UserDecorViewModel::class.java) -> UserDecorViewModel()
            // CountrySelectViewModel is the alias for CountrySelectViewModel2 in the imports, so
            // this branch creates that class.
            modelClass.isAssignableFrom(CountrySelectViewModel::class.java) -> CountrySelectViewModel()
            modelClass.isAssignableFrom(UserTagsViewModel::class.java) -> UserTagsViewModel()
            modelClass.isAssignableFrom(UserRegionConfigViewModel::class.java) -> UserRegionConfigViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
