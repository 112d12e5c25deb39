/*
 * Registers the search contract with an ActivityResultRegistry in onCreate and hands the returned
 * uid list to the subclass through onUsersFound. launchSearch works only after onCreate has run,
 * because the lateinit launcher is assigned there.
 */
package app.searchusers

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SearchUsersObserver(
    private val registry: ActivityResultRegistry,
    private val source: String = ""
) : DefaultLifecycleObserver {

    private lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    abstract fun onUsersFound(uids: List<Long>)

    fun launchSearch(scene: Int, tip: String?) {
        searchUsersLauncher.launch(SearchUsersRequest(scene, tip))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The registry key ends with source, so observers sharing one registry need different
        // source values.
        searchUsersLauncher = registry.register(
            "SearchUsers$source",
            owner,
            SearchUsersContract()
        ) {
            onUsersFound(it.uidList)
        }
    }
}
