package com.lanlatix.alrivio.profile.viewmodel

import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileCarData
import app.profile.data.ProfileGiftWallItemData
import app.profile.data.ProfileMedalData
import app.profile.data.ProfileMomentData
import app.profile.data.ProfileReceiveGoodData
import app.profile.data.ProfileRingData
import app.profile.data.ProfileSectionEmptyData
import app.profile.data.ProfileSpaceInfo
import app.profile.data.ProfileTagsData
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads everything the profile page lists for [uid] at once and sends the list out through UserInfoFlow, in
 * mergeProfileLists' order: tags; info, photo wall and moments; medals; goods (cars, avatar frames, rings);
 * received gifts and the gift wall. The loaded user also goes to myUserInfo (the page's header reads it there).
 * A section whose load fails is left out; an empty car, frame, medal or gift wall section shows its empty row.
 * CHOSEN: moments follow the photo wall, and a space row ends the list (room for the bottom buttons).
 */
internal suspend fun ProfileViewModel.loadUserProfileInfo(uid: Long, attrs: Set<UserAttr>) = coroutineScope {
    val tags = async { loadUserTags(uid) }
    val info = async { loadUserInfo(uid, attrs) }
    val moments = async { loadProfileMoments(uid) }
    val medals = async { loadMedalList(uid) }
    val goods = async { StoreModule.getUserGoodsList(uid) }
    val received = async { loadGiftGoodList(uid) }
    val giftWall = async { loadGiftWall(uid) }

    val userInfo = info.await()
    emitDefault(myUserInfo, userInfo)

    val tagItems = (tags.await() as? Resource.Success)?.let { listOf(ProfileTagsData(it.data)) }.orEmpty()
    val infoItems = mutableListOf<Any>()
    if (userInfo is Resource.Success) infoItems.addAll(profileInfoItems(userInfo.data, uid))
    (moments.await() as? Resource.Success)?.data?.data?.let { infoItems.add(ProfileMomentData(it)) }

    val medalItems = (medals.await() as? Resource.Success)?.let { result ->
        val list = result.data.data.orEmpty()
        listOf(if (list.isEmpty()) ProfileSectionEmptyData(ProfileEmptyType.Medal) else ProfileMedalData(list))
    }.orEmpty()

    val goodsItems = (goods.await() as? Resource.Success)?.data?.let { res ->
        listOfNotNull(
            if (res.carList.isEmpty()) ProfileSectionEmptyData(ProfileEmptyType.Car) else ProfileCarData(res.carList),
            if (res.photoFrameList.isEmpty()) ProfileSectionEmptyData(ProfileEmptyType.AvatarFrame)
            else ProfileAvatarFrameData(res.photoFrameList),
            res.ringList.takeIf { it.isNotEmpty() }?.let { ProfileRingData(it) },
        )
    }.orEmpty()

    val giftItems = mutableListOf<Any>()
    (received.await() as? Resource.Success)?.data?.takeIf { it.isNotEmpty() }?.let { giftItems.add(ProfileReceiveGoodData(it)) }
    (giftWall.await() as? Resource.Success)?.let { result ->
        giftItems.add(result.data.data?.let { ProfileGiftWallItemData(it) } ?: ProfileSectionEmptyData(ProfileEmptyType.GiftWall))
    }

    val list = mergeProfileLists(tagItems, infoItems, medalItems, goodsItems, giftItems) + ProfileSpaceInfo()
    UserInfoFlow.emit(list)
}
