/*
 * Gives other modules one entry point to the search feature's add-user dialog. The object is
 * itself an ISearchService and forwards each call to the service that getService returns, while
 * createService builds a fallback that only logs.
 */
package com.lanlatix.alrivio.module.search

import androidx.fragment.app.FragmentManager
import app.log.Logger
import com.lanlatix.frame.aab.BaseDynamicModule

object SearchModule : BaseDynamicModule<ISearchService>(ISearchService::class), ISearchService {
    override val featureName: String get() = "search"

    /**
     * Fallback used while the "search" feature is absent: no dialog can be shown, which is logged.
     */
    override fun createService(): ISearchService {
        // The fallback's getService returns null. Its showAddUserDialog ignores all arguments, so
        // onDismiss is never invoked.
        return object : ISearchService {
            override fun getService(): ISearchService? = null

            override fun showAddUserDialog(
                fm: FragmentManager,
                title: String?,
                addUserList: List<Long>?,
                onDismiss: (() -> Unit)?
            ) {
                Logger.warn("SearchModule", "showAddUserDialog: search feature not installed")
            }
        }
    }

    override fun showAddUserDialog(
        fm: FragmentManager,
        title: String?,
        addUserList: List<Long>?,
        onDismiss: (() -> Unit)?
    ) {
        // Passes every argument on unchanged. Whether the real dialog or the logging fallback
        // answers depends on what getService returns.
        getService().showAddUserDialog(fm, title, addUserList, onDismiss)
    }
}
