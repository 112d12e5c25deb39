/*
 * Looks up search results for a list of ids and publishes them through observable fields.
 * searchByIds picks one of two paths. One queries user profiles only, the other calls the
 * room-user API. Both publish to userResults. A null value marks a failed request, and an empty
 * list marks no matches. Room results are only set from outside through setRoomResults.
 */
package com.lanlatix.alrivio.search.viewmodel

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.SearchResultItem
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import module.search.api.RoomUserInfoApi
import app.profile.service.getUsersInfoBySids

class SearchViewModel : BaseViewModel() {
    /**
     * The JvmName keeps the property's generated getter from clashing with the explicit
     * getUserResults() function on the JVM.
     */
    @get:JvmName("userResultsValue")
    val userResults = ObservableDataImpl<List<SearchResultItem>?>()
    private val roomResults = ObservableDataImpl<List<SearchResultItem>>()

    private val currentItem = ObservableDataImpl<SearchResultItem>()

    private val searchService: RoomUserInfoApi by lazy {
        App.instance().networkService.create(RoomUserInfoApi::class.java)
    }

    fun getUserResults(): ObservableDataImpl<List<SearchResultItem>?> {
        return userResults
    }

    fun getRoomResults(): ObservableDataImpl<List<SearchResultItem>> {
        return roomResults
    }

    private fun getSearchHttpService(): RoomUserInfoApi {
        return searchService
    }

    fun setRoomResults(results: List<SearchResultItem>) {
        getRoomResults().emitDefault(results)
    }

    /**
     * For example, searchByIds(listOf("7"), 1) queries profiles only, and type 2 calls the
     * room-user API instead.
     */
    fun searchByIds(ids: List<String>, type: Int) {
        // An empty list needs no request, so it reports no matches straight away.
        if (ids.isEmpty()) {
            getUserResults().emitDefault(emptyList())
            return
        }
        // type 1 searches users only, anything else searches users and rooms
        when (type) {
            1 -> searchUser(ids)
            else -> searchUserAndRoom(ids)
        }
    }

    fun searchUser(ids: List<String>) {
        scope.launch {
            val searchResourceList = arrayListOf<SearchResultItem>()
            // On success, each returned user becomes a SearchResultItem keyed by its uid. Any
            // other result emits null, so observers can tell a failure from an empty match.
            when (val result = ProfileModule.getUsersInfoBySids(ids)) {
                is Resource.Success -> {
                    searchResourceList.addAll(result.data.map {
                        SearchResultItem(it.uid, it)
                    })
                    getUserResults().emitDefault(searchResourceList)
                }
                else -> {
                    getUserResults().emitDefault(null)
                }
            }
        }
    }

    fun searchUserAndRoom(ids: List<String>) {
        scope.launch {
            when (val result = getSearchHttpService().getRoomUserInfo(ids)) {
                is Resource.Success -> {
                    // A successful response with a null inner data list is published as an empty
                    // list, not null, so it counts as no matches.
                    val searchResourceInfos = result.data.data
                    getUserResults().emitDefault(searchResourceInfos ?: emptyList())
                }
                else -> {
                    getUserResults().emitDefault(null)
                }
            }
        }
    }
}
