/*
 * Gives ViewModelProvider a new CountryTabViewModel per create call.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.CountryTabViewModel

/** Makes the CountryTabViewModel of the popular room list. */
class CountryTabViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CountryTabViewModel or a supertype such as ViewModel; other classes throw
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(CountryTabViewModel::class.java)) { "Unknown ViewModel class: $modelClass" }
        return CountryTabViewModel() as T
    }
}
