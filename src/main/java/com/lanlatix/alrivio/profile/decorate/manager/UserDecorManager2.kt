/*
 * Declares the decoration API: bulk and single lookups by user and type, a cache read, local
 * parsing of a given config string, a server update for the own user, and extra-config updates;
 * results come back as Resource so failures are returned instead of thrown.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource
import listener.DecorRepository

/**
 * 用户装扮管理
 * */
interface UserDecorManager2 : FrameManager<DecorRepository> {

    /**
     * 一次性获取指定用户指定类型的装扮
     * */
    suspend fun fetchUserDecors(uid: Long, types: Set<DecorType>, ignoreCache: Boolean): Resource<Map<DecorType, DecorItem>>

    /**
     * 批量获取用户指定类型的装扮
     * */
    suspend fun fetchDecorsByUsers(uids: Set<Long>, type: DecorType, ignoreCache: Boolean): Resource<Map<Long, DecorItem>>

    /**
     * In UserDecorManager the last flag is read as useCache: true allows a cached entry, and false
     * forces a fresh parse or request.
     */
    suspend fun fetchDecorByName(uid: Long, name: String, type: DecorType, ignoreCache: Boolean): Resource<DecorItem>

    /**
     * 获取指定用户指定类型的装扮
     * */
    suspend fun getDecor(uid: Long, type: DecorType, ignoreCache: Boolean = false): Resource<DecorItem>

    /**
     * 从缓存中获取指定类型的装扮
     * */
    fun getCachedDecor(uid: Long, type: DecorType): DecorItem?

    suspend fun fetchDecorByType(type: DecorType, code: String): Resource<DecorItem>

    /**
     * 查找装扮
     * */
    fun findDecorByCode(code: String): AvatarFrameDecor?

    /**
     * 更新装扮extra
     * */
    fun updateDecorExtras(uid: Long, extra: Map<Int, String>)
}
