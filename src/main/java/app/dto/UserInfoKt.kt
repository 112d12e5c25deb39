/*
 * Compares two UserInfo records field by field with ==, giving a content check over the listed
 * profile fields.
 */
package app.dto

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A null other gives false. The && chain stops at the first field that does not match.
 */
fun UserInfo.areUserInfoEqual(other: UserInfo?): Boolean {
    // A null other.medalIds is read as an empty list, so it matches when this side holds an empty
    // medal list.
    return other != null
            && this.name == other.name
            && this.url == other.url
            && this.avatarDynamicUrl == other.avatarDynamicUrl
            && this.birthday == other.birthday
            && this.gender == other.gender
            && this.profile == other.profile
            && this.country == other.country
            && this.flag == other.flag
            && this.photoWall == other.photoWall
            && this.isNew == other.isNew
            && this.role == other.role
            && this.level == other.level
            && this.vipLevel == other.vipLevel
            && this.showNewTag == other.showNewTag
            && this.currencySeller == other.currencySeller
            && this.registerTs == other.registerTs
            && this.constellation == other.constellation
            && this.medalIds == (other.medalIds ?: emptyList<Long>())
            && this.personalCover == other.personalCover
            && this.region == other.region
}
