/*
 * Filters and orders seated members for display, maps mic operations to their localized labels,
 * and flags short screens. Member ordering reads the current user's uid once per call and ranks
 * each seat entry: the current user first, then the owner seat, then the super mic seat, then the
 * other seats by key.
 */
package com.lanlatix.alrivio.room.util

import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.profile.ProfileModule
import resource.resString
import uid.isValidUid

/**
 * Returns seated members sorted for display. A null map gives an empty list. Only seats with a
 * valid jaldeVikUid that are not marked empty are kept.
 */
fun Map<Int, JaldeVikInfo>?.getMicOnMembersOrderByIndex(): List<JaldeVikInfo> {
    if (this == null) return emptyList()
    // Read once before sorting so every comparison sees the same uid; an invalid uid turns off the
    // self-first rank.
    val currentUid = ProfileModule.getUid()
    return this.asSequence().filter { it.value.jaldeVikUid.isValidUid() }
        .filter { !it.value.isSeatEmpty() }
        .sortedWith(Comparator<Map.Entry<Int, JaldeVikInfo>> { o1, o2 ->
            fun Map.Entry<Int, JaldeVikInfo>.rank() = when {
                currentUid.isValidUid() && value.micUid == currentUid -> -1  // 自己总是排第一位
                key == MicIndex.SUPER_MIC.index -> 1  // 超级Mic排第二位
                key == MicIndex.OWNER.index -> 0  // 房主先排第零位
                else -> key + 1
            }

            val rank1 = o1.rank()
            val rank2 = o2.rank()
            rank1.compareTo(rank2)
        })
        .map { it.value }
        .toList()
}

/** 麦位操作文组 */
fun MicOperate.getMicOperateText(): String? {
    // MIC_OFF and MIC_ON have no label and give null, and both invite variants share the same
    // invite text. With no else branch, any new MicOperate value needs its own branch here.
    return when (this) {
        MicOperate.MIC_OFF, MicOperate.MIC_ON -> null
        MicOperate.MIC_LOCK -> com.lanlatix.alrivio.R.string.common_lock.resString()
        MicOperate.MIC_UN_LOCK -> com.lanlatix.alrivio.R.string.common_un_lock.resString()
        MicOperate.MIC_MUTE -> com.lanlatix.alrivio.R.string.common_mute.resString()
        MicOperate.MIC_UN_MUTE -> com.lanlatix.alrivio.R.string.common_un_mute.resString()
        MicOperate.MIC_INVITE_OLD -> com.lanlatix.alrivio.R.string.common_invite.resString()
        MicOperate.MIC_LISTEN -> com.lanlatix.alrivio.R.string.common_listen.resString()
        MicOperate.MIC_INVITE -> com.lanlatix.alrivio.R.string.common_invite.resString()
        MicOperate.MIC_ACCEPT_INVITE -> com.lanlatix.alrivio.R.string.common_accept.resString()
        MicOperate.MIC_REJECT_INVITE -> com.lanlatix.alrivio.R.string.common_reject.resString()
    }
}

/** Whether the screen height is below 1334. */
fun isLegacyClientVersion(): Boolean {
    // The result depends only on the height ScreenUtils reports, not on any app version value.
    return ScreenUtils.getScreenHeight() < 1334
}
