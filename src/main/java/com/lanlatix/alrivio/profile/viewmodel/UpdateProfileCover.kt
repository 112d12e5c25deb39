/*
 * Saves a new list of profile cover photos on a copy of the user info. Local files that have no
 * cached URL in model.cacheMap are uploaded in parallel within the caller's scope. Each success is
 * cached by local path, so a later retry skips files that already finished. Only when every
 * pending upload succeeds is the URL list written and updateUserInfo called; otherwise a
 * partial-upload failure is emitted.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.profile.data.ProfileEditPhotoItemData
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.data.ProfileFilePartlyUploadError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.updateProfileCover(model: ProfileViewModel, userInfo: UserInfo, coverPathList: List<ProfileEditPhotoItemData>?) {
    val copyUserInfo = userInfo.copy()
    // Null or empty input clears both cover fields instead of keeping the old covers.
    if (coverPathList == null || coverPathList.isEmpty()) {
        copyUserInfo.personalCover = ""
        copyUserInfo.personalCoverList = emptyList()
        model.updateUserInfo(copyUserInfo)
        return
    }

    val deferredUploadList = ArrayList<Deferred<Resource<String>>>()
    var localToUploadPathMap: List<String> = ArrayList()
    if (coverPathList.isNotEmpty()) {
        val localPathList = coverPathList.mapNotNull { it.photoPath }
        // Only upload local paths that have no cached upload result yet
        localToUploadPathMap = localPathList.filter { !model.cacheMap.containsKey(it) }
        localToUploadPathMap.forEach { path ->
            deferredUploadList.add(
                async {
                    model.uploadProfileCover(path)
                }
            )
        }
    }

    var successCount = 0
    // awaitAll keeps launch order, so result i belongs to localToUploadPathMap[i]. For example,
    // with three uploads where the second fails, paths 0 and 2 are cached and successCount is 2.
    deferredUploadList.awaitAll().withIndex().forEach { (index, resource) ->
        val pathKey = localToUploadPathMap[index]
        if (resource is Resource.Success) {
            successCount++
            model.cacheMap[pathKey] = resource.value
        }
    }

    if (localToUploadPathMap.size == successCount) {
        val realUploadPathList = ArrayList<String>()
        coverPathList.forEach { item ->
            val photoUrl = item.photoUrl
            // An item keeps its existing URL. An item with only a local path takes the cached URL,
            // and that URL is also written back onto the caller's item. An item with neither is
            // dropped.
            if (photoUrl == null) {
                val fromCachePath = model.cacheMap[item.photoPath]
                if (fromCachePath != null) {
                    item.photoUrl = fromCachePath
                    realUploadPathList.add(fromCachePath)
                }
            } else {
                realUploadPathList.add(photoUrl)
            }
        }

        if (realUploadPathList.isNotEmpty()) {
            copyUserInfo.personalCoverList = realUploadPathList
        } else {
            copyUserInfo.personalCoverList = emptyList()
        }
        copyUserInfo.personalCover = ""
        model.updateUserInfo(copyUserInfo)
    } else {
        model.emitDefault(model.currentUserInfo, Resource.Failure(ProfileFilePartlyUploadError()))
    }
}
