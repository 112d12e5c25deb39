/*
 * Publishes the recent-contact list with each user's online status, querying ProfileModule once
 * per call in the view model scope; an empty or null input emits an empty list without querying.
 */
package com.lanlatix.alrivio.share.viewmodel

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.launch
import share.RecentContactData

class RecentContactsViewModel : BaseViewModel() {
    val contacts = ObservableDataImpl<List<RecentContactData>>()

    fun wrapContactsDataList(userList: List<UserInfo>?) {
        scope.launch {
            if (userList.isNullOrEmpty()) {
                contacts.emit(emptyList())
                return@launch
            }
            // The uid set removes duplicates for the query only, while the emitted list keeps
            // every input user in its original order.
            val uidList = userList.map { it.uid }
            val checkUsersOnline = ProfileModule.instance.checkUsersOnline(uidList.toSet())
            val recentContacts = userList.map {
                // A uid missing from the returned map, or mapped to null, counts as offline.
                RecentContactData(it, checkUsersOnline[it.uid] == true)
            }
            contacts.emit(recentContacts)
        }
    }
}
