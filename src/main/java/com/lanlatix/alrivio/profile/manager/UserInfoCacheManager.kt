/*
 * Exposes one UserInfoCacheBeanManager, created on first access, as a shared ICacheBeanManager.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.frame.cache.bean.ICacheBeanManager
import com.lanlatix.alrivio.profile.data.UserInfo

val userInfoCacheManager: ICacheBeanManager<Long, UserInfo> by lazy {
    UserInfoCacheBeanManager()
}
