package com.lanlatix.alrivio.module.backpack

/**
 * What the backpack item dialog does with a package (extra_op_type): send it to another user or use it.
 * Codes chosen.
 */
enum class PackageItemOpType(val type: Int) {
    Send(1),
    Use(2);

    companion object {
        fun fromCode(type: Int): PackageItemOpType? = entries.firstOrNull { it.type == type }
    }
}
