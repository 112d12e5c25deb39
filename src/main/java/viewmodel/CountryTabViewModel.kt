package viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The country-tabs row of the popular room list: its row binds its root here, and the page's
 * NestedScrollingLayout takes that root as the row that sticks to the top while a country's list scrolls.
 */
class CountryTabViewModel : ViewModel() {

    private val root = MutableLiveData<View>()

    val tabRoot: LiveData<View> = root

    fun bindRoot(view: View) {
        root.value = view
    }

    override fun onCleared() {
        root.value = null
    }
}
