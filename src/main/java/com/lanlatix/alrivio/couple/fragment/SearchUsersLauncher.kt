/*
 * Forwards each uid list found by the user search to the owning fragment's onSearchUserResult,
 * which opens the invite dialog.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.activity.result.ActivityResultRegistry
import app.searchusers.SearchUsersObserver

class SearchUsersLauncher(
    val fragment: TorlaVelNoCoupleFragment,
    registry: ActivityResultRegistry
) : SearchUsersObserver(registry){

    // 才是接收uids的
    override fun onUsersFound(uidList: List<Long>) {
        fragment.onSearchUserResult(uidList)
    }
}
