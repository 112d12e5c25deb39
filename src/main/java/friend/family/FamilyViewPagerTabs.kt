/*
 * Wraps the family pager tab list as one diffable item.
 */
package friend.family

import app.tabs.TabItem

data class FamilyViewPagerTabs(val tabs: List<TabItem>) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Any two instances count as the same item.
        return true
    }
}
