package usertag

import tag.UserTag

object UserTagUtil {
    /** The same tag, shown the same way: id, text, icon and colour all equal. */
    fun isSameTag(tag: UserTag, other: UserTag): Boolean =
        tag.id == other.id && tag.text == other.text && tag.icon == other.icon && tag.color == other.color
}
