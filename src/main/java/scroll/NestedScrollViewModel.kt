package scroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared by the inner lists of a page whose outer list holds a row of tabbed pages (the popular room list):
 * the page in view attaches its list, and the page's NestedScrollingLayout follows the attached one.
 */
class NestedScrollViewModel : ViewModel() {

    private val childList = MutableLiveData<RecyclerView>()

    /** The inner list that scrolls once the tab row reaches the top. */
    val attachedRecyclerView: LiveData<RecyclerView> = childList

    fun attachRecyclerView(recyclerView: RecyclerView) {
        childList.value = recyclerView
    }

    override fun onCleared() {
        childList.value = null
    }
}
