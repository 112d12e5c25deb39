/*
 * Copies the extra_backpack_tab argument into backpackTab, accepting either a string or an int.
 */
package com.lanlatix.alrivio.gift.backpack

import com.lanlatix.frame.router.RouterBinder

public class GiftBackpackFragment_IBinder : RouterBinder {
    public override fun inject(target: Any) {
            val targetObj = target  as GiftBackpackFragment
            val bundle = targetObj.arguments


            val newVal0 = bundle?.let {
                val oldVal = targetObj.backpackTab
                val extraVal = bundle.getString("extra_backpack_tab")

                // A string such as "13" parses to 13. An unparsable or absent string keeps the old
                // value.
                var paramVal = extraVal?.toIntOrNull() ?: oldVal
                // An int stored under the key overrides the parsed value. A non-int entry returns
                // the default instead.
                paramVal = bundle.getInt("extra_backpack_tab", paramVal)

                paramVal
            }?: targetObj.backpackTab
            targetObj.backpackTab = newVal0

        }

}
