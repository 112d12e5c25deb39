package com.lanlatix.alrivio.module.level.data

/**
 * What a VIP level blocked, handed to the VIP guide dialog as "extra_block_type" ([type], CHOSEN values):
 * sending a VIP gift, or opening the super mic.
 */
enum class VipBlockType(val type: Int) {
    SendVipGift(1),
    OpenSuperMic(2),
}
