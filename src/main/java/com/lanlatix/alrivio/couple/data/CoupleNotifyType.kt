package com.lanlatix.alrivio.couple.data

/**
 * The four kinds of incoming couple message, one per entry.
 */
enum class CoupleNotifyType {
    Invite,         // 收到结婚邀请消息
    BreakUp,        // 收到离婚消息（必能自己先收到消息）
    Proposed,       // 收到结婚成功消息（求婚者）
    CpParty,        // 收到房间内cp乐园
}
