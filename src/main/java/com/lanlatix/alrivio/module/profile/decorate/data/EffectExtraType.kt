/*
 * Maps an effect element's numeric type to IMAGE or TEXT, with UNKNOWN for any other number.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

enum class EffectExtraType(val type: Int) {
    UNKNOWN(-1),
    IMAGE(0),
    TEXT(1);

    companion object {
        const val TYPE_CUSTOM_AVATAR = "avatar" // 头像涂层
        const val TYPE_CUSTOM_LEVEL = "lvavatar" // 头像等级
        const val TYPE_CUSTOM_SVIP = "username" // 用户昵称

        /**
         * For example, no entry has 2, so fromType(2) returns UNKNOWN.
         */
        fun fromType(type: Int): EffectExtraType {
            return EffectExtraType.entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
