/*
 * Defines the public contract of the wedding red packet manager and, in its companion, the check
 * that decides whether an upgrade notify may be shown as a headline. The check reads the home
 * state and the foreground activity anew on each call.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import com.lanlatix.alrivio.ui.home.util.HomeUtil
import java.util.HashSet
import com.lanlatix.frame.base.Resource
import room.wedding.WeddingRedPacketListener

interface WeddingRedPacketManager2 : FrameManager<WeddingRedPacketListener> {
    suspend fun fetchWeddingRedPacketInfo(roomId: Long): Resource<WeddingRedPacketInfo>
    fun release()
    suspend fun fetchRedPacketEffect(url: String): Resource<String>

    companion object {
        // Activities on which the upgrade notify is not shown
        private val blockedActivityNames = HashSet<String>().apply {
            // A route that Router cannot resolve is skipped, so the set may hold fewer than four
            // names.
            Router.findClass("/login")?.let { add(it.name) }
            Router.findClass("/userProfile")?.let { add(it.name) }
            Router.findClass("/room")?.let { add(it.name) }
            Router.findClass("/bs_web/full_screen")?.let { add(it.name) }
        }

        internal fun shouldShowNotify(notify: WeddingRedPacketUpgradeNotify): Boolean {
            // Returns false on the home screen, when there is no current activity, or when the
            // current activity's class is in the blocked set.
            return !HomeUtil.isInHome() && AppUtil.currentActivity()?.run {
                javaClass.name !in blockedActivityNames
            } ?: false
        }
    }
}
