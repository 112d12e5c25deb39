/*
 * Represents a ripple as a MIC_VOICEPRINT decor item holding a nullable url and scale ratio.
 * Content comparison and equals check the same two fields, so items with the same contents are
 * also equal.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class UserRippledDecor(val url: String?, val scaleRatio: Float?) :
    DecorItem(DecorType.MIC_VOICEPRINT) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        val otherItem = newItem as? UserRippledDecor
        // Any item that is not a UserRippledDecor fails the cast and counts as different.
        return if (otherItem == null) {
            false
        } else {
            url == otherItem.url && scaleRatio == otherItem.scaleRatio
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRippledDecor) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserRippledDecor(url=$url, scaleRatio=$scaleRatio)"
    }
}
