/*
 * Keeps each user's decorations in an LRU cache of 200 users keyed by type, fills it from UserApi
 * or from given config strings, parses the raw strings on a background dispatcher into typed
 * DecorItem values, and tells registered clients when a stored item's contents change. The three
 * network lookups reuse a valid entry when useCache allows, otherwise request, parse with
 * parseDecorConfig, store through cacheDecor and return Resource.Success, while a network Failure
 * is returned as is without touching the cache. EmptyDecor is one shared object, so its stamps
 * live in emptyDecorTimes and validity has to go through isEntryValid.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.ActivityTagPromptDecor
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameData
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ChatBubbleConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.EmptyDecor
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameConfig
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.InformationCardDecor
import com.lanlatix.alrivio.module.profile.decorate.data.MessageTextColorConfig
import com.lanlatix.alrivio.module.profile.decorate.data.MessageTextColorDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicDecor
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUp
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.alrivio.module.profile.decorate.data.RoomMemberInfoCardConfig
import com.lanlatix.alrivio.module.profile.decorate.data.SpecialMicAnimConfig
import com.lanlatix.alrivio.module.profile.decorate.data.SpecialMicAnimDecor
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import com.lanlatix.alrivio.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.alrivio.module.profile.decorate.data.UserRippleConfig
import com.lanlatix.alrivio.module.profile.decorate.data.UserRippledDecor
import com.google.gson.reflect.TypeToken
import java.util.EnumMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.api.UserApi
import app.userconfig.UserBatchCommonConfigReq
import app.userconfig.UserConfigUpdateReq
import app.userconfig.UserIdLruCache
import app.AppHolder
import com.lanlatix.frame.base.Resource
import listener.DecorRepository as UserDecorManagerClient

/**
 * Built on first access, then reused; default lazy synchronizes that
 * creation.
 */
val userDecorManager: UserDecorManager2 by lazy { UserDecorManager() }

/**
 * 用户装饰管理器
 */
class UserDecorManager : BaseFrame<UserDecorManagerClient>(), UserDecorManager2 {

    // 容量200
    private val decorCache = UserIdLruCache<Long, EnumMap<DecorType, DecorItem>>(200)

    // EmptyDecor is one shared object, so its cache time is kept per uid and type here
    private val emptyDecorTimes = UserIdLruCache<Long, EnumMap<DecorType, Long>>(200)

    /**
     * Created on first use from the app's network service, so nothing is built until the first
     * request is made.
     */
    private val profileHttpService: UserApi by lazy {
        App.get().networkService.create(UserApi::class.java)
    }

    /**
     * Returns whatever is stored, without the expiry check, so the result may be stale or the
     * shared EmptyDecor.
     */
    override fun getCachedDecor(uid: Long, decorType: DecorType): DecorItem? {
        return decorCache[uid]?.get(decorType)
    }

    /**
     * Parses an avatar-frame JSON string directly, with no cache or network; a parse exception is
     * logged and, like a JSON null, yields null.
     */
    override fun findDecorByCode(configValue: String): AvatarFrameDecor? {
        val frameData =  try {
            getGson().fromJson<AvatarFrameData?>(configValue, object : TypeToken<AvatarFrameData>() {}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        return frameData?.let {
            AvatarFrameDecor(
                url = frameData.url,
                ratio = frameData.scaleRatio,
                extraConfig = frameData.extraConfig,
                newDynamicResourceUrl = frameData.newDynamicResourceUrl,
                newAnimType = frameData.newAnimType
            )
        }

    }

    /**
     * Parses the given string instead of asking the server, then caches it like a fetched result.
     * ts is 0L, not null, so a gift-level speedup item gets timestamp 0 rather than the current
     * time.
     */
    override suspend fun fetchDecorByName(uid: Long, configValue: String, type: DecorType, useCache: Boolean): Resource<DecorItem> {
        if (useCache) {
            val cache = getCachedDecor(uid, type)
            // isEntryValid rather than isCacheValid is needed because an EmptyDecor entry keeps
            // its stamp outside the item.
            if (cache != null && isEntryValid(uid, type, cache)) {
                return Resource.Success(cache)
            }
        }
        val item = parseDecorConfig(type, configValue, 0L)
        cacheDecor(uid, type, item)
        return Resource.Success(item)
    }

    override suspend fun getDecor(uid: Long, type: DecorType, useCache: Boolean): Resource<DecorItem> {
        if (useCache) {
            val cache = getCachedDecor(uid, type)
            if (cache != null && isEntryValid(uid, type, cache)) {
                return Resource.Success(cache)
            }
        }
        // Asks for this one type only; the code below still allows the response to lack it.
        val res = profileHttpService.getUserConfig(uid, listOf(type.value))
        val configRes = when (res) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        }
        // A missing config parses to EmptyDecor, which is still cached, so having no decoration is
        // remembered for the expiry window too.
        val config = configRes?.configs?.get(type.value)
        val ts = configRes?.ts ?: 0L
        val item = parseDecorConfig(type, config, ts).also { cacheDecor(uid, type, it) }
        return Resource.Success(item)
    }

    /**
     * Splits the requested types into those served from a valid cache entry and those still to
     * request, then merges both into one map. Example: types {A, B} with A cached 3 minutes ago
     * sends a request for B only and returns A from the cache and B from the response.
     */
    override suspend fun fetchUserDecors(uid: Long, decorTypes: Set<DecorType>, useCache: Boolean): Resource<Map<DecorType, DecorItem>> {
        val requestTypes = mutableSetOf<DecorType>()
        val decorMap = hashMapOf<DecorType, DecorItem>()
        if (useCache) {
            decorTypes.forEach { type ->
                val any = decorCache[uid]?.get(type)
                if (any != null && isEntryValid(uid, type, any)) {
                    decorMap[type] = any
                } else {
                    requestTypes.add(type)
                }
            }
            // decorMap only gets keys from decorTypes, so equal sizes mean every type was served
            // from the cache; an empty set with useCache true returns an empty map without a
            // request.
            if (decorTypes.size == decorMap.size) {
                return Resource.Success(decorMap)
            }
        } else {
            requestTypes.addAll(decorTypes)
        }
        val res = profileHttpService.getUserConfig(uid, requestTypes.map { it.value })
        val configRes = when (res) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        }
        // Each requested type gets an entry even when the response omits it, in which case it
        // becomes EmptyDecor; all items share the response's ts, or 0L when no data came back.
        requestTypes.forEach { type ->
            val config = configRes?.configs?.get(type.value)
            val ts = configRes?.ts ?: 0L
            val item = parseDecorConfig(type, config, ts)
            cacheDecor(uid, type, item)
            decorMap[type] = item
        }
        return Resource.Success(decorMap)
    }

    /**
     * Same split-then-request pattern as fetchUserDecors, but across users for one type, using the
     * batch endpoint. requestUids is copied from a set, so it has no duplicates and remove drops
     * the single match.
     */
    override suspend fun fetchDecorsByUsers(uids: Set<Long>, type: DecorType, useCache: Boolean): Resource<Map<Long, DecorItem>> {
        val decors = hashMapOf<Long, DecorItem>()
        val requestUids = uids.toMutableList()
        if (useCache) {
            uids.forEach { uid ->
                val item = getCachedDecor(uid, type)
                if (item != null && isEntryValid(uid, type, item)) {
                    decors[uid] = item
                    requestUids.remove(uid)
                }
            }
        }
        // Skips the network when every uid was served from the cache, including when uids is
        // empty.
        if (requestUids.isEmpty()) return Resource.Success(decors)
        val res = profileHttpService.getBatchUserCommonConfig(UserBatchCommonConfigReq(uids = requestUids, configTypes = listOf(type.value)))
        val data = when (res) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        }
        val userCommonConfigMap = data?.userCommonConfigMap
        requestUids.forEach { uid ->
            val cfg = userCommonConfigMap?.get(uid)?.find { it.configType == type.value }
            // The config's expire time is passed as ts; when it is null, a gift-level speedup item
            // falls back to the current wall-clock time.
            val item = parseDecorConfig(type, cfg?.configValue, cfg?.configExpireTime)
            cacheDecor(uid, type, item)
            decors[uid] = item
        }
        return Resource.Success(decors)
    }

    /**
     * Items of a type in DecorType.NO_TIME_OUT_DECOR_TYPE never go stale. Any other item is reused only
     * for 10 * 60 * 1000 = 600000 ms (10 minutes) after cacheDecor stamped it. Elapsed realtime is
     * used, so changing the wall clock does not affect expiry.
     */
    private fun isCacheValid(decorItem: DecorItem): Boolean {
        return decorItem.type in DecorType.NO_TIME_OUT_DECOR_TYPE
                || SystemClock.elapsedRealtime() - decorItem.cacheTime < 10 * 60 * 1000
    }

    /**
     * Other items carry their own stamp. For EmptyDecor the stamp comes from emptyDecorTimes for
     * this uid and type; none means invalid, which forces a refetch, for example after the LRU has
     * dropped that uid. The exemption test reads EmptyDecor's own type, not the type argument.
     * Example: a stamp 540000 ms old is valid, one 600000 ms old is not.
     */
    private fun isEntryValid(uid: Long, type: DecorType, decorItem: DecorItem): Boolean {
        if (decorItem !== EmptyDecor) return isCacheValid(decorItem)
        val time = emptyDecorTimes[uid]?.get(type) ?: return false
        return decorItem.type in DecorType.NO_TIME_OUT_DECOR_TYPE
                || SystemClock.elapsedRealtime() - time < 10 * 60 * 1000
    }

    /**
     * Sends the map of changed items, keyed by uid and then type, to clients through the base
     * class's dispatch.
     */
    private fun notifyDecorChanged(changedData: Map<Long, Map<DecorType, DecorItem>>) {
        dispatch { it.onUserDecorChanged(changedData) }
    }

    /**
     * Null or empty input returns EmptyDecor on the caller's thread; any other parsing runs on
     * Dispatcher.background(). Exceptions caught in the try-based branches are logged under
     * tag_gson, and a null parse result becomes EmptyDecor, except for the gift-level speedup
     * type, which wraps even a null result. ts is read only by that type.
     */
    private suspend fun parseDecorConfig(decorType: DecorType, configValue: String?, ts: Long?): DecorItem {
        if (configValue.isNullOrEmpty()) return EmptyDecor
        return withContext(Dispatcher.background()) {
            // Switch types are handled before the when, so they never reach its branches; the
            // value is on only when stringToInt gives 1, and any other result is off.
            if (decorType.isSwitchDecor) {
                return@withContext CommonSwitchDecor(decorType, TextUtil.stringToInt(configValue) == 1)
            }
            when (decorType) {
                DecorType.AVATAR_FRAME -> {
                    val frameData =  try {
                        getGson().fromJson<AvatarFrameData?>(configValue, object : TypeToken<AvatarFrameData>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    frameData?.let {
                        AvatarFrameDecor(
                            url = frameData.url,
                            ratio = frameData.scaleRatio,
                            extraConfig = frameData.extraConfig,
                            newDynamicResourceUrl = frameData.newDynamicResourceUrl,
                            newAnimType = frameData.newAnimType
                        )
                    } ?: EmptyDecor
                }
                // Built even when parsing fails, with speedupInfo null. Example: ts 5000 gives
                // 5000, and ts null gives System.currentTimeMillis() at parse time.
                DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP -> RoomGiftLevelUpSpeedUpDecor(
                    speedupInfo =  try {
                        getGson().fromJson<RoomGiftLevelUpSpeedUp>(configValue, object : TypeToken<RoomGiftLevelUpSpeedUp>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    },
                    ts ?: System.currentTimeMillis()
                )
                // The item is open only when its configValue field converts to 1 through
                // safeToInt; the url is copied as is.
                DecorType.FISHING_GAME -> {
                    val speedUpInfo =  try {
                        getGson().fromJson<FishingGameConfig?>(configValue, object : TypeToken<FishingGameConfig>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    speedUpInfo?.let{
                        FishingGameDecor(
                            open = TextUtil.safeToInt(it.configValue) == 1,
                            url = it.url
                        )
                    } ?: EmptyDecor
                }
                DecorType.ACTIVITY_TAG -> {
                    if (configValue.isEmpty()) {
                        EmptyDecor
                    } else {
                        // A null or empty tag list returns EmptyDecor from the whole withContext
                        // block instead of building an empty prompt.
                        ActivityTagPromptDecor(configValue.fromJsonType<List<TagConfigValue>>(object : TypeToken<List<TagConfigValue>>() {}.type).takeIf { !it.isNullOrEmpty() } ?: return@withContext EmptyDecor)
                    }
                }
                DecorType.MESSAGE_TEXT_COLOR -> {
                    if (configValue.isEmpty()) {
                        EmptyDecor
                    } else {
                        // The same early return gives EmptyDecor when the color config parses to
                        // null; the next three branches follow this pattern.
                        MessageTextColorDecor(configValue.fromJsonType<MessageTextColorConfig>(object : TypeToken<MessageTextColorConfig>() {}.type) ?: return@withContext EmptyDecor)
                    }
                }
                DecorType.PROFILE_BG_CONFIG -> {
                    if (configValue.isEmpty()) {
                        EmptyDecor
                    } else {
                        ProfileBgDecor(configValue.fromJsonType<ProfileBgConfig>(object : TypeToken<ProfileBgConfig>() {}.type) ?: return@withContext EmptyDecor)
                    }
                }
                DecorType.PROFILE_MUSIC -> {
                    if (configValue.isEmpty()) {
                        EmptyDecor
                    } else {
                        ProfileMusicDecor(configValue.fromJsonType<ProfileMusicConfig>(object : TypeToken<ProfileMusicConfig>() {}.type) ?: return@withContext EmptyDecor)
                    }
                }
                DecorType.SPECIAL_MIC_ANIMATION -> {
                    if (configValue.isEmpty()) {
                        EmptyDecor
                    } else {
                        SpecialMicAnimDecor(configValue.fromJsonType<SpecialMicAnimConfig>(object : TypeToken<SpecialMicAnimConfig>() {}.type) ?: return@withContext EmptyDecor)
                    }
                }
                DecorType.CHAT_BUBBLE -> {
                    val chatBubbleConfig =  try {
                        getGson().fromJson<ChatBubbleConfig?>(configValue, object : TypeToken<ChatBubbleConfig>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    chatBubbleConfig?.let {
                        ChatBubbleDecor(
                            url = chatBubbleConfig.url,
                            scaleRatio = chatBubbleConfig.scaleRatio
                        )
                    } ?: EmptyDecor
                }
                DecorType.INFORMATION_CARD -> {
                    val cardConfig =  try {
                        getGson().fromJson<RoomMemberInfoCardConfig?>(configValue, object : TypeToken<RoomMemberInfoCardConfig>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    cardConfig?.let {
                        InformationCardDecor(
                            url = cardConfig.url,
                            scaleRatio = cardConfig.scaleRatio,
                            subResourceUrl = cardConfig.subResourceUrl
                        )
                    } ?: EmptyDecor
                }
                DecorType.MIC_VOICEPRINT -> {
                    val config =  try {
                        getGson().fromJson<UserRippleConfig?>(configValue, object : TypeToken<UserRippleConfig>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    config?.let {
                        UserRippledDecor(
                            url = config.url,
                            scaleRatio = config.scaleRatio
                        )
                    } ?: EmptyDecor
                }
                // A JSON list parses even when it has no entries, so an empty list still gives
                // UploadCoverDecor rather than EmptyDecor.
                DecorType.USER_UPLOAD_COVER -> {
                    val urlList =  try {
                        getGson().fromJson<List<String>?>(configValue, object : TypeToken<List<String>>() {}.type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    urlList?.let {
                        UploadCoverDecor(list = urlList)
                    } ?: EmptyDecor

                }
                else -> {
                    // Any other non-switch type parses to EmptyDecor, so its cached value never
                    // carries data.
                    EmptyDecor
                }
            }
        }
    }

    /**
     * Sends the new value to the server first; only after success is it parsed and cached under
     * the own user id, which notifies clients if it differs from the cached item. A failure
     * returns without touching the cache. ts is null, so a gift-level speedup item gets the
     * current time.
     */
    override suspend fun fetchDecorByType(type: DecorType, configValue: String): Resource<DecorItem> {
        val result = profileHttpService.updateCommonConfig(UserConfigUpdateReq(type.value, configValue))
        if (result is Resource.Failure) {
            return result
        }
        val userId = ProfileModule.getSelfUserId()
        val item = parseDecorConfig(type, configValue, null).also { cacheDecor(userId, type, it) }
        return Resource.Success(item)
    }

    /**
     * Returns at once; the parsing runs in a coroutine launched from this manager. Keys that
     * DecorType.fromValue does not know are skipped, and each known key is cached, and may notify,
     * separately in map order.
     */
    override fun updateDecorExtras(uid: Long, configMap: Map<Int, String>) {
        launch {
            configMap.forEach {
                val type = DecorType.fromValue(it.key) ?: return@forEach
                val item = parseDecorConfig(type, it.value, null)
                cacheDecor(uid, type, item)
            }
        }
    }

    /**
     * Creates the uid's EnumMap on first use and stores it in the LRU cache, then edits it in
     * place. Stamps the item, or for EmptyDecor the per-type slot in emptyDecorTimes, with elapsed
     * realtime, then replaces the entry. Clients hear about it only when there was no earlier
     * entry or areContentsTheSame reports different contents; the notice holds just this uid and
     * type.
     */
    private fun cacheDecor(uid: Long, type: DecorType, newDecor: DecorItem) {
        var decorMap = decorCache[uid]
        if (decorMap == null) {
            decorMap = EnumMap(DecorType::class.java)
            decorCache.put(uid, decorMap)
        }
        // Read before the overwrite below, since the change check compares against the previous
        // entry.
        val cacheDecor = decorMap[type]
        // The new item's cache time is stamped even when its contents match the old entry, so
        // re-caching an unchanged decor restarts its expiry window.
        if (newDecor === EmptyDecor) {
            val times = emptyDecorTimes[uid] ?: EnumMap<DecorType, Long>(DecorType::class.java).also { emptyDecorTimes.put(uid, it) }
            times[type] = SystemClock.elapsedRealtime()
        } else {
            newDecor.cacheTime = SystemClock.elapsedRealtime()
        }
        decorMap[type] = newDecor
        if (cacheDecor == null || !cacheDecor.areContentsTheSame(newDecor)) {
            //数据改变，通知用户
            notifyDecorChanged(hashMapOf<Long, Map<DecorType, DecorItem>>().also {
                it[uid] = EnumMap<DecorType, DecorItem>(DecorType::class.java).also {  newMap ->
                    newMap[type] = newDecor
                }
            })
        }
    }

}
