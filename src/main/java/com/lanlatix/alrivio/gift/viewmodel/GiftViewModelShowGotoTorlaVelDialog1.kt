/*
 * Builds a callback that opens the love-house route for the sender's uid, except when the scene is
 * the CP wall and couples are enabled. It does nothing when the activity is null.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.profile.ProfileModule

internal fun showGotoTorlaVelDialog1(fromScene: Int, curActivity: FragmentActivity?): () -> Unit {
    return {
        if (fromScene != FromScene.SCENE_CP_WALL.scene || !CoupleModule.isCoupleEnabled()) {
            curActivity?.let {
                Router.build(it, "/love_house")
                    .withLong("extra_cp_uid", ProfileModule.getSelfUid())
                    .start()
            }
        }
    }
}
