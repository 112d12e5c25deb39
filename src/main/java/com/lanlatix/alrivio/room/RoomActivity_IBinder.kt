/*
 * Fills RoomActivity's inviteMicIndex, inviteGameMicIndex and openBackpack from its launching
 * intent when bind runs. Each field keeps its current value when the extra is absent.
 */
package com.lanlatix.alrivio.room

import android.content.Intent
import com.lanlatix.frame.router.RouterBinder

class RoomActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        // Cast to target class
        val activity = target as RoomActivity
        // Acquire intent
        val intent: Intent? = activity.intent
        // Each extra is read twice: first as a String, then as the typed extra with the parsed
        // value as default. For example, a String extra "2" makes getIntExtra hit a type mismatch
        // and return 2.
        val value_extra_invite_on_mic_index:Int = intent?.getStringExtra("extra_invite_on_mic_index")?.toIntOrNull()?:(activity.inviteMicIndex)
        activity.inviteMicIndex = intent?.getIntExtra("extra_invite_on_mic_index", value_extra_invite_on_mic_index)?: activity.inviteMicIndex
        val value_extra_invite_game_mic_index:Int = intent?.getStringExtra("extra_invite_game_mic_index")?.toIntOrNull()?:(activity.inviteGameMicIndex)
        activity.inviteGameMicIndex = intent?.getIntExtra("extra_invite_game_mic_index", value_extra_invite_game_mic_index)?: activity.inviteGameMicIndex
        val value_extra_open_backpack:Boolean = intent?.getStringExtra("extra_open_backpack")?.toBoolean()?:(activity.openBackpack)
        activity.openBackpack = intent?.getBooleanExtra("extra_open_backpack", value_extra_open_backpack)?: activity.openBackpack
    }
}
