/*
 * Holds an optional list of activity tags as a decor item of type ACTIVITY_TAG. Content comparison
 * and equality both come down to list equality of the tags.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class ActivityTagPromptDecor(
    val tags: List<TagConfigValue>?
) : DecorItem(DecorType.ACTIVITY_TAG) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        // An item of any other type never has the same contents, and two null tag lists count as
        // equal.
        val otherItem = newItem as? ActivityTagPromptDecor ?: return false
        return tags == otherItem.tags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityTagPromptDecor) return false
        if (tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        return tags?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActivityTagPromptDecor(tags=$tags)"
    }
}
