package com.lanlatix.alrivio.wallet.orderhistory

import com.lanlatix.frame.router.RouterBinder

class OrderHistoryActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Throws ClassCastException if bound to any other target type.
        val context = target as OrderHistoryActivity
        // With no intent the field keeps its value. Otherwise: boolean extra, then string extra,
        // then current field, then false.
        context.extraTabEnabled = if (context.intent == null) {
            context.extraTabEnabled
        } else {
            // The extra may also arrive as a string; it is parsed and used as the default
            context.intent.getBooleanExtra(
                "/extra_order_merchant",
                context.intent.getStringExtra("/extra_order_merchant")?.toBoolean()
                    ?: context.extraTabEnabled ?: false
            )
        }
    }
}
