/*
 * Copies the "extra_type" and "extra_index" extras of a StoreActivity's intent into its storeType
 * and extraIndex fields. A field keeps its current value when the intent or the extra is absent.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder

class StoreActivity_IBinder : RouterBinder {

        override fun bind(target: Any) {
            // A target of any other class throws ClassCastException here.
            val self = target as StoreActivity
            // An int extra wins; a numeric string extra is the fallback before the current value
            self.storeType = if (self.intent == null) {
                self.storeType
            } else {
                // For example, a string extra "1" gives 1, because getIntExtra returns its default
                // when the stored value is not an int; a string "abc" keeps the current value.
                self.intent.getIntExtra("extra_type", self.intent.getStringExtra("extra_type")?.toIntOrNull() ?: self.storeType)
            }
            self.extraIndex = if (self.intent == null) {
                self.extraIndex
            } else {
                self.intent.getIntExtra("extra_index", self.intent.getStringExtra("extra_index")?.toIntOrNull() ?: self.extraIndex)
            }
        }
}
