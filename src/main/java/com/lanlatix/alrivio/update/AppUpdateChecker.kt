package com.lanlatix.alrivio.update

import androidx.fragment.app.FragmentActivity

/**
 * Checks the store for a newer version of the app and offers it on [activity] (UpdateManager:
 * Play in-app updates, forced for the versions the force-update config names).
 */
interface AppUpdateChecker {
    fun checkUpdate(activity: FragmentActivity)
}
