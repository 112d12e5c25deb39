package com.lanlatix.alrivio.account.login

import com.lanlatix.frame.router.RouterBinder

class LoginActivity_IBinder : RouterBinder {
    override fun bind(internalTarget: Any) {
        // Binding any other target type fails here with a ClassCastException.
        val instance = internalTarget as LoginActivity

        // The reason may arrive as a string extra; it then serves as the default for the long extra.
        val reason = if (instance.intent == null) instance.kickReason else instance.intent.getLongExtra("key_kick_out_reason", instance.intent.getStringExtra("key_kick_out_reason")?.toLongOrNull() ?: instance.kickReason ?: 0L)
        instance.kickReason = reason

        // A missing extra keeps the field's current value instead of clearing it.
        instance.lastLoginType = instance.intent?.getStringExtra("key_kick_out_login_type") ?: instance.lastLoginType
        instance.banReason = instance.intent?.getStringExtra("key_kick_out_content") ?: instance.banReason

    }
}
