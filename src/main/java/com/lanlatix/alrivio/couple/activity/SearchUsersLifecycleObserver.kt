package com.lanlatix.alrivio.couple.activity

import androidx.activity.result.ActivityResultRegistry
import app.searchusers.SearchUsersObserver

/**
 * Sends the users picked on the search screen back to the love house page, which offers the first
 * one the couple invite (as SearchUsersLauncher does for TorlaVelNoCoupleFragment). Its own
 * registry key, so that it and the fragment's launcher on the same activity stay apart.
 */
class SearchUsersLifecycleObserver(
    private val activity: TorlaVelActivity,
    registry: ActivityResultRegistry
) : SearchUsersObserver(registry, "TorlaVel") {

    override fun onUsersFound(uids: List<Long>) {
        activity.onSearchUserResult(uids)
    }
}
