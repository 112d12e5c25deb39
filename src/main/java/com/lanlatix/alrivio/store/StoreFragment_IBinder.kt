/*
 * Copies the "extra_type" and "extra_good_type" arguments of a StoreFragment into its type and
 * goodType fields. A field keeps its current value when there are no arguments or the key is
 * missing.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder

class StoreFragment_IBinder : RouterBinder {

        override fun bind(target: Any) {
            // A target of any other class throws ClassCastException here.
            val self = target as StoreFragment
            val bundleExtras = self.arguments
            // An int argument wins; a numeric string argument is the fallback before the current value
            self.type = if (bundleExtras != null) {
                // Bundle.getInt returns the default for a key holding a String, so a string
                // argument "2" becomes 2 through the fallback.
                bundleExtras.getInt("extra_type", bundleExtras.getString("extra_type")?.toIntOrNull() ?: self.type)
            } else {
                self.type
            }
            self.goodType = if (bundleExtras != null) {
                bundleExtras.getInt("extra_good_type", bundleExtras.getString("extra_good_type")?.toIntOrNull() ?: self.goodType)
            } else {
                self.goodType
            }
        }
}
