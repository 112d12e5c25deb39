package com.lanlatix.alrivio.couple.data

/**
 * The current user's role in a proposal or breakup, UNKNOWN when undetermined.
 */
enum class UserType {
    PROPOSAL,   // 己方求婚
    RECEIVER,   // 己方收到求婚
    OTHER,      // 他人之间的求婚/离婚
    UNKNOWN,    // 不确定
}
