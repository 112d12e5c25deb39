/*
 * Holds the resource URLs and scale ratio of an information-card decoration and tells list diffing
 * whether two items carry the same content. Equality, hashing and the diff check all compare the
 * same three nullable fields, so equal items always hash alike.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class InformationCardDecor(
    val subResourceUrl: String?,
    val url: String?,
    val scaleRatio: Float?
): DecorItem(DecorType.INFORMATION_CARD) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return if (newItem is InformationCardDecor) {
            this.subResourceUrl == newItem.subResourceUrl &&
                    this.url == newItem.url &&
                    this.scaleRatio == newItem.scaleRatio
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationCardDecor) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an item with all three fields null hashes to 0.
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomMemberInfoCardDecor(subResourceUrl=$subResourceUrl, " +
                "url=$url, scaleRatio=$scaleRatio)"
    }
}
