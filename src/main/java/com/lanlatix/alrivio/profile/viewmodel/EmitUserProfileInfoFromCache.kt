/*
 * Builds the two items the profile page shows from a cached user record and pushes them to
 * UserInfoFlow. The first item wraps the whole user info, and the second holds the photo wall,
 * which Gson parses from a JSON string list. A parse error is logged and, like a null result,
 * gives an empty wall.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.profile.data.ProfileMoreInfoData
import app.profile.data.ProfilePhotoWallData
import com.lanlatix.frame.data.json.getGson
import app.AppHolder
import com.lanlatix.alrivio.profile.data.UserInfo

internal suspend fun ProfileViewModel.emitUserProfileInfoFromCache(cacheUserInfo: UserInfo, uid: Long) {
    UserInfoFlow.emit(profileInfoItems(cacheUserInfo, uid))
}

/** The user's info row and photo wall (at most nine photos) of the profile page. */
internal fun profileInfoItems(cacheUserInfo: UserInfo, uid: Long): MutableList<Any> {
    val value: MutableList<Any> = ArrayList()
    value.add(ProfileMoreInfoData(cacheUserInfo))
    val photoWallStr = cacheUserInfo.photoWall
    var photoWallData: List<String>? = null
    try {
        photoWallData = getGson().fromJson(photoWallStr, PhotoWallTypeToken().type)
    } catch (e: Exception) {
        AppHolder.logger.logError("tag_gson", "froJsonErrorNull, e:$e")
    }

    if (photoWallData == null) {
        photoWallData = emptyList()
    }
    // Caps the wall at nine entries: twelve URLs keep indices 0 to 8, and subList returns a view
    // of the parsed list.
    val firstNineElements = if (photoWallData.size > 9) photoWallData.subList(0, 9) else photoWallData
    value.add(
        ProfilePhotoWallData(photoList = firstNineElements, uid = uid)
    )
    return value
}
