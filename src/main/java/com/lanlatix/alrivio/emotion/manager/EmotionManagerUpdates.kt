/*
 * Extension versions of the catalog merge that record each change in a shared Ref flag.
 * updateEmotionPackages adds new kinds after dropping unsupported emotions, and for known kinds
 * merges emotions one by one and copies kindUrl and disable. Only when something changed does it
 * sort every package by id, save to disk and send views a copy. updateEmotions does the
 * per-emotion merge against both emotionsById and the owning package's list.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.EmotionStatus
import kotlin.jvm.internal.Ref

/**
 * 更新表情包信息
 * @param newEmotionPackages 表情包信息
 */
internal suspend fun EmotionManager.updateEmotionPackages(newEmotionPackages: List<EmotionPackage>) {
    // Shared with updateEmotions so either can mark a change. If it stays false, nothing is
    // sorted, saved or sent.
    val flag = Ref.BooleanRef()
    for (newEmotionPackage in newEmotionPackages) {
        val oldPackage = packagesByKind[newEmotionPackage.kind]
        if (oldPackage == null) {
            // 添加到定义的分类中
            newEmotionPackage.emotionList.removeAll { !isSupportedEmotionType(it) }
            addCacheEmotionPackage(newEmotionPackage)
            flag.element = true
        } else {
            // Every existing package is checked, and updateEmotions only ever sets
            // flag to true.
            // 检查表情是否有不一致的
            updateEmotions(newEmotionPackage.emotionList, flag)
            // 更新表情包信息
            if (oldPackage.kindUrl != newEmotionPackage.kindUrl) {
                flag.element = true
                oldPackage.kindUrl = newEmotionPackage.kindUrl
            }
            // 更新是否禁用
            if (oldPackage.disable != newEmotionPackage.disable) {
                flag.element = true
                oldPackage.disable = newEmotionPackage.disable
            }
        }
    }
    if (!flag.element) {
        return
    }
    // 排序
    packages.forEach {
        // Ascending by id; for example ids 7, 3, 5 become 3, 5, 7.
        if (it.emotionList.size > 1) {
            it.emotionList.sortWith(compareBy { emotion -> emotion.id })
        }
    }
    // 保存
    saveLocalEmotionPackages(packages)
    // 更新fetch的列表中的内容
    notifyEmotionPackages(copyEmotionPackages())
}

/**
 * 更新具体的表情
 * @param emotions List<EmotionInfo> 表情列表
 * @return List<EmotionInfo>
 */
internal suspend fun EmotionManager.updateEmotions(emotions: List<EmotionInfo>, changed: Ref.BooleanRef): List<EmotionInfo> {
    for (emotionInfo in emotions) {
        // emotionsById is updated first and unconditionally, even for offline, unsupported or
        // unknown-kind emotions.
        emotionsById[emotionInfo.id] = emotionInfo
        // 更新表情包的信息
        val packageInfo = packagesByKind[emotionInfo.kind]
        if (packageInfo == null) {
            continue
        }

        // Offline removes the id from its package and marks a change, even if the id was not in
        // the list.
        if (emotionInfo.status == EmotionStatus.OFFLINE.status) {
            packageInfo.emotionList.removeAll { it.id == emotionInfo.id }
            changed.element = true
            continue
        }

        if (!isSupportedEmotionType(emotionInfo)) {
            continue
        }
        // 更新／添加
        val oldEmotion = packageInfo.emotionList.firstOrNull { it.id == emotionInfo.id }
        if (oldEmotion == null) {
            // 添加
            packageInfo.emotionList.add(emotionInfo)
            changed.element = true
        } else {
            // Only a newer version replaces; equal or older ones are ignored. The replacement goes
            // to the end of the list, which the sort in updateEmotionPackages puts back in id
            // order.
            if (oldEmotion.version < emotionInfo.version) {
                packageInfo.emotionList.removeAll { it.id == oldEmotion.id }
                packageInfo.emotionList.add(emotionInfo)
                changed.element = true
            }
        }
    }

    // Returns the input list unchanged.
    return emotions
}
