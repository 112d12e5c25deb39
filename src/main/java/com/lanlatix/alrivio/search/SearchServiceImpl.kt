/*
 * Implements ISearchService by returning itself as the service and passing add-user dialog
 * requests straight to RoomSupportAddUserDialog.show with the same arguments.
 */
package com.lanlatix.alrivio.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.module.search.ISearchService

class SearchServiceImpl : ISearchService {

    override fun getService(): ISearchService {
        return this
    }

    override fun showAddUserDialog(
        fm: FragmentManager,
        title: String?,
        addUserList: List<Long>?,
        onDismiss: (() -> Unit)?
    ) {
        RoomSupportAddUserDialog.show(fm, title, addUserList, onDismiss)
    }
}
