/*
 * One bubble entry; areItemsTheSame matches on resourceId alone, so entries with the same id match
 * even if level or received differ.
 */
package app.level

import diff.DiffCallback

data class BubbleListData(
    val resourceId: Long,
    val level: Int,
    val img: String,
    val name: String,
    var received: Boolean,
    val countDesc: String
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is BubbleListData && resourceId == newItem.resourceId
}
