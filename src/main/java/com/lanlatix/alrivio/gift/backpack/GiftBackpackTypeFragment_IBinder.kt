/*
 * Copies the "extra_type" argument into GiftBackpackTypeFragment.type, keeping the current type
 * when absent.
 */
package com.lanlatix.alrivio.gift.backpack

import com.lanlatix.frame.router.RouterBinder

class GiftBackpackTypeFragment_IBinder : RouterBinder{
    @Suppress("DEPRECATION")
    override fun bind(target: Any) {
        (target as GiftBackpackTypeFragment).let {
            // A numeric string becomes the fallback, since getInt returns the default for non-int
            // values.
            val defaultType = it.arguments?.getString("extra_type")?.toIntOrNull()?:it.type
            it.type = (it.arguments?.getInt("extra_type", defaultType)?:it.type)
        }
    }
}
