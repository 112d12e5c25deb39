/*
 * Keeps the current user's gift settings in the private "pref_gift" preferences through delegate
 * properties; the base class gets one lambda that opens that store and one that returns the user's
 * id as text. Sort types per page type and recently used gift ids are stored as JSON strings. Each
 * read parses the string with Gson and falls back to an empty collection, and each change reads,
 * edits and writes back the whole collection.
 */
package com.lanlatix.alrivio.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import app.AppHolder
import preference.CachedPreferenceService
import preference.CachedPreferenceService.PrefDelegate
import preference.CachedPreferenceService.PrefFlagProperty
import java.util.LinkedList

object GiftLocalService : CachedPreferenceService(
    { AppUtil.getApplication().getSharedPreferences("pref_gift", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {

    /** The service itself, for the callers that reach it as `GiftLocalService.instance`. */
    val instance: GiftLocalService get() = this

    var gifts by PrefDelegate("key_gifts", "")

    private var giftTabSortTypeMapJson by PrefFlagProperty("gift_tab_sort_type_map", "")

    var luckyGiftRecordLastTabIndex by PrefFlagProperty("key_lucky_gift_record_last_tab", 0)

    private var recentGiftIdsJson by PrefFlagProperty("key_recent_gift_ids_json", "")

    fun getTabSortType(pageType: GiftPageType): Int {
        // The stored map is keyed by the enum ordinal, so reordering GiftPageType constants would
        // remap saved sort types. A page that was never set returns 0.
        return getGiftTabSortTypeMap()[pageType.ordinal] ?: 0
    }

    fun setTabSortType(pageType: GiftPageType, sortType: Int) {
        // Copies the parsed map so the entry can be added, then the whole map is written back as
        // JSON.
        val old = getGiftTabSortTypeMap()
        val typeMap = old.toMutableMap()
        typeMap[pageType.ordinal] = sortType

        saveGiftTabSortTypeMap(typeMap)
    }

    // 礼物TAB页签记忆逻辑，以pageType的ordinal作key值
    private fun saveGiftTabSortTypeMap(map: Map<Int, Int>) {
        val json = map.toJson()
        giftTabSortTypeMapJson = json ?: ""
    }

    private fun getGiftTabSortTypeMap(): Map<Int, Int> {
        val json = giftTabSortTypeMapJson
        val map: Map<Int, Int>? = try {
            gson().fromJson<Map<Int, Int>>(json, GiftMapTypeToken().type)
        } catch (e: Exception) {
            AppHolder.logger().error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // An empty stored string, which Gson parses to null, and a parse exception, which is
        // logged, both give an empty map.
        return map ?: emptyMap()
    }

    private class GiftMapTypeToken : TypeToken<Map<Int, Int>>()

    fun addRecentGiftId(giftId: Long) {
        val recentGiftIds = getRecentGiftIds()
        /**
         * Removing the id before adding it keeps the ids unique: with [5, 7, 9], adding 7 gives
         * [7, 5, 9].
         */
        recentGiftIds.remove(giftId)
        recentGiftIds.addFirst(giftId)
        val max = 50
        /**
         * Trims from the tail, so only the 50 most recent ids are kept.
         */
        while (recentGiftIds.size > max) {
            recentGiftIds.removeLast()
        }
        saveRecentGiftIds(recentGiftIds)
    }

    fun clearRecentGiftIds() {
        saveRecentGiftIds(LinkedList())
    }

    fun getRecentGiftIds(): LinkedList<Long> {
        val json = recentGiftIdsJson
        val recentGiftIds: LinkedList<Long>? = try {
            gson().fromJson<LinkedList<Long>>(json, GiftRecentIdsTypeToken().type)
        } catch (e: Exception) {
            AppHolder.logger().error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // Each call returns a new list, so changes to it are stored only after it is passed to
        // saveRecentGiftIds.
        return recentGiftIds ?: LinkedList()
    }

    fun saveRecentGiftIds(value: LinkedList<Long>) {
        val json = value.toJson()
        recentGiftIdsJson = json ?: ""
    }

    private class GiftRecentIdsTypeToken : TypeToken<LinkedList<Long>>()
}
