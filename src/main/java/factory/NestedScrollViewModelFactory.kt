package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scroll.NestedScrollViewModel

/** Makes the NestedScrollViewModel the tabs of a nested-scroll page share. */
class NestedScrollViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(NestedScrollViewModel::class.java)) { "Unknown ViewModel class: $modelClass" }
        return NestedScrollViewModel() as T
    }
}
