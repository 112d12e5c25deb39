/*
 * Single-method callback interface that is handed the TabItem a selection concerns.
 */
package app.ui.tab

import app.tabs.TabItem

interface OnTabSelectedListener {
    fun onTabSelected(tabItem: TabItem)
}
