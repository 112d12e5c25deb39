/*
 * Loads one emotion by id. The in-memory map is used unless forceNet is set; otherwise the HTTP
 * service is queried. A fetched emotion is merged with updateEmotions, and when that returns true
 * every package's list is re-sorted, saved and reloaded.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.frame.base.Resource

/**
 * 加载表情
 * 1. 优先检测本地缓存，如果本地缓存有数据，直接返回
 * 2. 否则检测网络，网络请求成功，返回网络数据
 */
private suspend fun EmotionManager.loadEmotion(forceNet: Boolean, emotionId: Int): Resource<EmotionInfo> {
    // With forceNet set, the network is queried even when the id is already cached.
    if (!forceNet) {
        emotionsById[emotionId]?.let {
            return Resource.Success(it)
        }
    }
    return when (val result = emotionHttpService.getEmotion(emotionId)) {
        is Resource.Success -> {
            val emotionInfo = result.value.data
            // A successful response with null data still becomes a CommonDataNullError failure.
            if (emotionInfo == null) {
                Resource.Failure(CommonDataNullError())
            } else {
                val newEmotionInfo = arrayListOf(emotionInfo)
                if (updateEmotions(newEmotionInfo)) {
                    packages.forEach {
                        // Lists of zero or one entry need no sorting; otherwise entries are
                        // ordered by sort ascending, for example 3, 1, 2 becomes 1, 2, 3.
                        if (it.emotionList.size > 1) {
                            it.emotionList.sortWith { t1, t2 ->
                                compareValues(t1.sort, t2.sort)
                            }
                        }
                    }
                    saveLocalEmotionPackages(packages)
                    loadLocalEmotionPackages()
                }
                Resource.Success(emotionInfo)
            }
        }
        is Resource.Failure -> result
    }
}
