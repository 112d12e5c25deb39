/*
 * Receives the constellation a user confirms in the constellation picker dialog.
 */
package com.lanlatix.alrivio.profile.userprofile.dialog

import com.lanlatix.alrivio.profile.data.Constellation

interface ConstellationCallback {

    fun onConstellationSelected(constellation: Constellation)
}
