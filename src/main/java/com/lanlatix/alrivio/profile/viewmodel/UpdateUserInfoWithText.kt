package com.lanlatix.alrivio.profile.viewmodel

import app.profile.data.ProfileEditPhotoItemData
import com.lanlatix.alrivio.profile.data.ProfileFilePartlyUploadError
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.gson

/**
 * Uploads the picked avatar and the wall's new local pictures (a path uploaded before is taken from
 * cacheMap), then saves [info] with the avatar url and the wall as a JSON list of urls, in the order
 * shown. If an upload fails nothing is saved and currentUserInfo gets the failure; the uploads that
 * went through stay cached for the retry.
 */
internal suspend fun updateUserInfoWithText(
    model: ProfileViewModel,
    info: UserInfo,
    avatarPath: String?,
    photos: List<ProfileEditPhotoItemData>,
) {
    if (!avatarPath.isNullOrEmpty()) {
        val avatarUrl = model.cacheMap[avatarPath] ?: when (val result = model.updateUserInfoAvatarFile(avatarPath)) {
            is Resource.Success -> result.value.also { model.cacheMap[avatarPath] = it }
            is Resource.Failure -> return uploadFailed(model)
        }
        info.url = avatarUrl
    }
    val wall = ArrayList<String>()
    for (photo in photos) {
        val path = photo.photoPath
        val url = photo.photoUrl ?: path?.let { model.cacheMap[it] } ?: path?.let {
            when (val result = model.uploadProfileCover(it)) {
                is Resource.Success -> result.value.also { url -> model.cacheMap[it] = url }
                is Resource.Failure -> return uploadFailed(model)
            }
        } ?: continue
        wall.add(url)
    }
    info.photoWall = gson.toJson(wall)
    model.saveUserInfo(info)
}

private fun uploadFailed(model: ProfileViewModel) {
    model.emitDefault(model.currentUserInfo, Resource.Failure(ProfileFilePartlyUploadError()))
}
