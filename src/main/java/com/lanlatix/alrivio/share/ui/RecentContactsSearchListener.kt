/*
 * Receives recent-contacts search button visibility and search-mode changes.
 */
package com.lanlatix.alrivio.share.ui

interface RecentContactsSearchListener {
    fun onRecentContactsShowSearchBtnChanged(isShow: Boolean, isCancelEnabled: Boolean)
    fun onRecentContactsSearchActiveChanged(isSearch: Boolean)
}
