/*
 * Maps a user id to that user's seat info by first asking the controller for the user's mic index.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo

internal class OnUsersSpeakingThird(
    private val controller: WPSeatController
) : (Long) -> JaldeVikInfo {

    override fun invoke(uid: Long): JaldeVikInfo {
        val index = controller.getMicIndexByUid(uid)
        return controller.getJaldeVik(index)
    }

}
