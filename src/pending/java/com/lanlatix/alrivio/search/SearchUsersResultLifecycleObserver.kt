/*
 * Registers a search-users activity result launcher when the owner is created and forwards the uid
 * list from each result to the subclass. Call searchUsers only after onCreate has run, because the
 * launcher is lateinit.
 */
package com.lanlatix.alrivio.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SearchUsersResultLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    fun searchUsers(page: Int, keyword: String) {
        searchUsersLauncher.launch(SearchUsersRequest(page, keyword))
    }

    override fun onCreate(owner: LifecycleOwner) {
        searchUsersLauncher = registry.register("SearchUsers", owner, SearchUsersContract()) { result: SearchUsersResult ->
            onSearchUsersResult(result.uidList)
        }
    }

    /**
     * Receives the uids from each completed search; page and keyword are not passed back.
     */
    abstract fun onSearchUsersResult(userIds: List<Long>)
}
