/*
 * Copies the auto-start-match flag from the launching intent onto a GuessCreateActivity, keeping
 * its current value when there is no intent.
 */
package com.lanlatix.alrivio.guessgame.activity

import com.lanlatix.frame.router.RouterBinder

/**
 * Binder for GuessCreateActivity.
 */
class GuessCreateActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val iTarget = target as GuessCreateActivity
        iTarget.apply {
            // Lookup order: a boolean extra, else a string extra parsed as a boolean, else the
            // existing field, else false.
            autoStartMatch = if (iTarget.intent == null) iTarget.autoStartMatch else iTarget.intent.getBooleanExtra("extra_auto_start_match", iTarget.intent.getStringExtra("extra_auto_start_match")?.toBoolean() ?: iTarget.autoStartMatch ?: false)
        }
    }
}
