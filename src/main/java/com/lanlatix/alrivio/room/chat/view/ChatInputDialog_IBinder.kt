/*
 * Copies the dialog's arguments bundle into atUid and atName. Values already on the dialog are
 * kept when the bundle or a key is missing.
 */
package com.lanlatix.alrivio.room.chat.view

import com.lanlatix.frame.router.RouterBinder

class ChatInputDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as ChatInputDialog
        val bundle = dialog.arguments
        // The uid may arrive as a Long or as a String. getLong falls back to the default on a type
        // mismatch, and that default parses the String. For example, "42" stored as a String
        // yields 42, while a missing key keeps the current atUid.
        dialog.atUid =
            bundle?.getLong("extra_at_uid", bundle.getString("extra_at_uid")?.toLongOrNull() ?: dialog.atUid) ?: dialog.atUid
        dialog.atName = bundle?.getString("extra_at_name") ?: dialog.atName
    }
}
