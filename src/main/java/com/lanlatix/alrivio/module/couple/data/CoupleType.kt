package com.lanlatix.alrivio.module.couple.data

/**
 * Kind of intimacy relation; [type] is the wire value (intimacyType, notify.type, request type).
 * @property Couple CP (intimacyType 1: the ring gifts TorlaVelViewModel counts)
 * @property Friend 好友
 */
enum class CoupleType(val type: Int) {
    Couple(1),
    Friend(2);

    companion object {
        /** The type with this wire value, or null for an unknown one. */
        fun fromType(type: Int): CoupleType? = values().firstOrNull { it.type == type }
    }
}
