/*
 * Concatenates five profile section lists in a fixed order: tags, info, medals, goods, then gifts.
 * Items are neither deduplicated nor filtered.
 */
package com.lanlatix.alrivio.profile.viewmodel

/**
 * Merge all profile data sources into a single list.
 */
internal suspend fun mergeProfileLists(
    userTags: List<Any>,
    userInfo: List<Any>,
    userMedals: List<Any>,
    userGoodsList: List<Any>,
    userGiftData: List<Any>
): List<Any> {
    // With input sizes 2, 1, 0, 3 and 1, the result holds 7 items, and the two tags come first.
    val profileList = mutableListOf<Any>()
    profileList.addAll(userTags)
    profileList.addAll(userInfo)
    profileList.addAll(userMedals)
    profileList.addAll(userGoodsList)
    profileList.addAll(userGiftData)
    return profileList
}
