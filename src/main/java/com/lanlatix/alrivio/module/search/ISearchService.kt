package com.lanlatix.alrivio.module.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.ModuleService

/**
 * The search feature's service (SearchServiceImpl): the dialog that searches users to add to a
 * room-support list, leaving out those already added.
 */
interface ISearchService : ModuleService<ISearchService> {
    fun showAddUserDialog(
        fm: FragmentManager,
        title: String?,
        addUserList: List<Long>?,
        onDismiss: (() -> Unit)?
    )
}
