/*
 * Keeps a map from gift id to GiftInfo as one JSON string in private shared preferences, with the
 * signed-in user's id supplied as the key prefix, and holds a parsed copy in memory. getGiftInfo
 * and saveGiftInfo both build that in-memory map from the JSON on first use. saveGiftInfo also
 * rewrites the whole map to the preference after every change. clearCache blanks both the JSON and
 * the map, so the next read finds nothing.
 */
package com.lanlatix.alrivio.module.gift.local

import android.content.Context
import app.AppHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import preference.CachedPreferenceService

object UpgradeGiftLocalService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getContext().getSharedPreferences("pref_local_gift", Context.MODE_PRIVATE)
    },
    keyPrefixProvider = {
        ProfileModule.instance.getSelfUserId().toString()
    },
) {
    val groupJsonPref = PrefFlagProperty("key_upgradeable_gift_group", "")
    var sendUpgradeableGiftGroupJson by groupJsonPref

    // Gift id -> gift info, parsed lazily from the stored JSON.
    @Volatile
    var cachedGiftInfoMap: MutableMap<Int, GiftInfo>? = null

    // Clearing the old map before dropping it also empties it for anyone still holding the
    // reference from the public field.
    fun clearCache() {
        sendUpgradeableGiftGroupJson = ""
        cachedGiftInfoMap?.clear()
        cachedGiftInfoMap = null
    }

    fun getGiftInfo(giftId: Int?): GiftInfo? {
        if (giftId == null) {
            return null
        }
        // If parsing fails or yields null, the cache stays null, so every later call tries to
        // parse again.
        if (cachedGiftInfoMap == null) {
            val json = sendUpgradeableGiftGroupJson
            val parsed: Map<Int, GiftInfo>? = try {
                gson.fromJson(json, object : TypeToken<Map<Int, GiftInfo>>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            cachedGiftInfoMap = parsed?.toMutableMap()
        }
        // A copy is returned so callers cannot change the cached entry.
        return cachedGiftInfoMap?.get(giftId)?.copy()
    }

    // Parses like getGiftInfo, but falls back to an empty map, so a corrupt or blank preference is
    // replaced rather than blocking the save.
    fun saveGiftInfo(giftId: Int, giftInfo: GiftInfo) {
        var map = cachedGiftInfoMap
        if (map == null) {
            val json = sendUpgradeableGiftGroupJson
            val parsed: Map<Int, GiftInfo>? = try {
                gson.fromJson(json, object : TypeToken<Map<Int, GiftInfo>>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            map = parsed?.toMutableMap() ?: mutableMapOf()
        }
        map[giftId] = giftInfo
        cachedGiftInfoMap = map
        // A null or blank serialization is stored as "{}" so the preference always holds an
        // object.
        sendUpgradeableGiftGroupJson = toJson(map)?.takeIf { it.isNotBlank() } ?: "{}"
    }
}
