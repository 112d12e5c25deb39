/*
 * Caches UserInfo by uid on top of BaseCacheBeanManager, with entries living ten minutes and at
 * most 1000 held. Only the signed-in user's record goes to disk, as JSON in AppPref: saveToDisk
 * writes it and queryDisk reads it back. A network load for one uid goes to the single-user
 * endpoint. Larger loads are split into batches of 100 that run at the same time. On a recoverable
 * server error, empty placeholder beans are put straight into the cache with addObject. Every
 * loaded name, from disk or network, passes through formatUserInfoName.
 */
package com.lanlatix.alrivio.profile.manager

import app.user.api.UserApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.cache.bean.BaseCacheBeanManager
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.ext.normalizeName as formatName
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.storage.sp.AppPref
import com.google.gson.reflect.TypeToken
import app.dto.isRecoverableCode
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.AppHolder
import com.lanlatix.frame.base.Resource

internal class UserInfoCacheBeanManager :
    BaseCacheBeanManager<Long, UserInfo>(UserInfo::class.java, true, { it.copy() }) {

    // The HTTP service is built lazily, on the first network load rather than when the manager is
    // created.
    private val profileHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }

    private val maxSize = 1000

    // In seconds: 10 * 60 = 600, that is ten minutes, returned by getExpireSeconds.
    private val expireTime = 10 * 60L

    override fun getExpireSeconds(): Long {
        return expireTime
    }

    override fun getMaxSize(): Int {
        return maxSize
    }

    // A null key list counts as a match, so it always reads the stored record. A list without the
    // current uid skips disk entirely.
    override fun queryDisk(keys: List<Long>?): Map<Long, UserInfo>? {
        // Only the current user's info is kept on disk
        if (keys != null && !keys.contains(ProfileModule.getMyUid())) {
            return null
        }
        val userInfoStr = AppPref.getUserInfoJson()
        if (userInfoStr.isEmpty()) {
            return null
        }
        // Malformed JSON is logged and treated as no record rather than thrown.
        val ret = try {
            getGson().fromJson<UserInfo>(userInfoStr, UserInfoTypeToken().type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        ret?.let { formatUserInfoName(it) }
        // The record is keyed by whatever the current uid is at read time.
        return ret?.let { mapOf(ProfileModule.getMyUid() to it) }
    }

    override suspend fun loadDataFromNetwork(
        networkPendingKeys: List<Long>,
        requireAttrs: Set<String>?
    ): Resource<Map<Long, UserInfo>> {
        // An empty list falls to the else branch, where chunked yields nothing and the answer is
        // an empty Success.
        return if (networkPendingKeys.size == 1) {
            val uid = networkPendingKeys.getOrNull(0)
            if (uid != null) {
                getUserInfoByUid(uid, requireAttrs)
            } else {
                Resource.Failure(CommonDataNullError())
            }
        } else {
            coroutineScope {
                val result = mutableMapOf<Long, UserInfo>()
                // For example, 250 uids give batches of 100, 100 and 50, which become three
                // concurrent requests.
                val chunked = networkPendingKeys.chunked(100)
                val awaitPair = (0 until chunked.size).map { index ->
                    async {
                        getUserInfoByUid(
                            uids = chunked[index],
                            requireAttrs = requireAttrs
                        )
                    }
                }.awaitAll()

                // The list overload only ever returns Success, so every batch's map is merged
                // here.
                awaitPair.forEach { pair ->
                    if (pair is Resource.Success) {
                        result.putAll(pair.value)
                    }
                }
                Resource.Success(result)
            }
        }
    }

    private suspend fun getUserInfoByUid(
        uids: List<Long>,
        requireAttrs: Set<String>?
    ): Resource<Map<Long, UserInfo>> {
        val result = hashMapOf<Long, UserInfo>()
        // Attribute keys must be decimal integer strings, because each one is converted with
        // toInt.
        val response = profileHttpService.getUserInfoListByUid(
            ids = uids,
            attrs = requireAttrs?.map { it.toInt() }
        )
        when (response) {
            is Resource.Success -> {
                // A null data list leaves the result empty.
                response.value.data?.forEach {
                    val userInfo = it.userInfo
                    formatUserInfoName(userInfo)
                    result[it.uid] = userInfo
                }
            }

            is Resource.Failure -> {
                // Placeholders get an empty name, and their attrSet holds the requested
                // attributes, or all of cacheHelper's codes when none were requested. They go into
                // the cache but not into the returned map.
                if (response.error.serverCode.isRecoverableCode()) {
                    uids.forEach {
                        UserInfo.createCacheBean(it, "").apply {
                            attrSet.clear()
                            attrSet.addAll(if (requireAttrs.isNullOrEmpty()) cacheHelper.getAttrCodes() else requireAttrs)
                        }.also { userInfo ->
                            addObject(it, userInfo)
                        }
                    }
                }
            }
        }
        // Even after a failure the caller gets Success, possibly with an empty map.
        return Resource.Success(result)
    }

    // Nothing is written when the current user is absent from the map or serialization yields
    // null.
    override fun saveToDisk(map: Map<Long, UserInfo>) {
        val userInfo = map[ProfileModule.getMyUid()] ?: return
        val jsonText = userInfo.toJson2() ?: return
        AppPref.setUserInfoJson(jsonText)
    }

    // The name is changed in place, and empty names are left as they are.
    private fun formatUserInfoName(userInfo: UserInfo) {
        if (userInfo.name.isNotEmpty()) {
            userInfo.name = userInfo.name.formatName()
        }
    }

    private suspend fun getUserInfoByUid(
        uid: Long,
        requireAttrs: Set<String>?
    ): Resource<Map<Long, UserInfo>> {
        val requireAttrIds = requireAttrs?.map {
            it.toInt()
        }
        val response = profileHttpService.getUserInfoByUid(uid, requireAttrIds)
        return when (response) {
            is Resource.Success -> {
                // A successful response with null data becomes a CommonDataNullError failure.
                val userInfo = response.value.data ?: return Resource.Failure(CommonDataNullError())
                formatUserInfoName(userInfo)
                Resource.Success(mapOf(uid to userInfo))
            }

            is Resource.Failure -> {
                if (response.error.serverCode.isRecoverableCode()) {
                    UserInfo.createCacheBean(uid, "").apply {
                        this.attrSet.clear()
                        this.attrSet.addAll(if (requireAttrs.isNullOrEmpty()) cacheHelper.getAttrCodes() else requireAttrs)
                    }.also {
                        addObject(uid, it)
                    }
                }
                // Unlike the list overload, this one passes the server failure through unchanged.
                response
            }
        }
    }

    // The TypeToken subclass gives Gson the UserInfo type to parse into.
    private class UserInfoTypeToken : TypeToken<UserInfo>()
}
