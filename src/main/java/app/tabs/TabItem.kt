/*
 * Describes one tab: a title resource id, optional title text and a factory that builds its
 * fragment.
 */
package app.tabs

import androidx.fragment.app.Fragment

data class TabItem(val titleResId: Int,val titleText: String = "", val instance: () -> Fragment) {
    override fun toString(): String = "Tab(titleResId=$titleResId, titleText=$titleText, instance=$instance)"
}
