/*
 * Wraps a list of cover strings as a USER_UPLOAD_COVER decor item, compared by list equality.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class UploadCoverDecor(val list: List<String>) :
    DecorItem(DecorType.USER_UPLOAD_COVER) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        // An item of another type gives a null cast, and null never equals the non-null list, so
        // the result is false.
        return (newItem as? UploadCoverDecor)?.list == list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadCoverDecor) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "UploadCoverDecor(list=$list)"
    }
}
