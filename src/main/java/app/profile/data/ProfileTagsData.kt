/*
 * Wraps the user's tags as one diffable row, matched as the same item by tag count and as equal
 * contents when UserTagUtil.isSameTag accepts each pair at the same index.
 */
package app.profile.data

import diff.DiffCallback
import tag.UserTag
import usertag.UserTagUtil

data class ProfileTagsData(
    var tags: List<UserTag> = emptyList()
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileTagsData) {
            return tags.size == newItem.tags.size
        }
        return false
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileTagsData) {
            if (tags.size != newItem.tags.size) {
                return false
            }
            // Two empty tag lists pass both checks, since this loop never runs.
            tags.forEachIndexed { index, data ->
                if (!UserTagUtil.isSameTag(data, newItem.tags[index])) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
