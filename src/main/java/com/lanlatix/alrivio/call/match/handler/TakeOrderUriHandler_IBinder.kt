/*
 * Copies the take-order route extras into a TakeOrderUriHandler, and keeps the handler's current
 * value for any extra that is missing.
 */
package com.lanlatix.alrivio.call.match.handler

import com.lanlatix.frame.router.RouterBinder

class TakeOrderUriHandler_IBinder: RouterBinder {
    override fun bind(target: Any) {
        val handler = target as TakeOrderUriHandler
        val intent = handler.intent
        handler.orderId = intent?.getStringExtra("order_id") ?: handler.orderId
        handler.userType = if (intent == null) {
            handler.userType
        } else {
            val userType = intent.getStringExtra("user_type")
            // A string extra such as "2" parses to 2 and becomes the default. getIntExtra then
            // returns that default because no int extra exists under the key.
            val defValue = userType?.toIntOrNull() ?: handler.userType
            intent.getIntExtra("user_type", defValue)
        }
    }
}
