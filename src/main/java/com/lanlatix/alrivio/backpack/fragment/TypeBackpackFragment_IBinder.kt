/*
 * Fills the fragment's index and goodType from its arguments, reading each as an int, then as a
 * numeric string, and otherwise keeping its current value. For example, a missing key leaves
 * goodType at 0.
 */
package com.lanlatix.alrivio.backpack.fragment

import com.lanlatix.frame.router.RouterBinder

class TypeBackpackFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as TypeBackpackFragment
        target.index = target.arguments?.getInt(
            "extra_backpack_index",
            target.arguments?.getString("extra_backpack_index")?.toIntOrNull() ?: target.index
        ) ?: target.index
        target.goodType = target.arguments?.getInt(
            "extra_backpack_type",
            target.arguments?.getString("extra_backpack_type")?.toIntOrNull() ?: target.goodType
        ) ?: target.goodType
    }
}
