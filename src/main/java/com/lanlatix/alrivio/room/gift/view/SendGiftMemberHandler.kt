/*
 * Resolves a gift notify's sender and receivers from a uid-to-UserInfo map and hands them to
 * comp.addSendGiftNotice. No notice is added when the sender or every receiver is missing.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.profile.data.UserInfo

internal class SendGiftMemberHandler(
    private val notify: SendGiftNotify,
    private val comp: RoomGiftComp
) : Function1<Map<Long, UserInfo>, Unit> {

    override fun invoke(memberMap: Map<Long, UserInfo>) {
        val sender = memberMap[notify.senderUid] ?: return
        val receivers = buildList {
            // Unmapped receivers are skipped and order is kept; for example, uids [1, 2, 3] with
            // only 1 and 3 mapped yield two receivers.
            notify.receiverUids.forEach { uid ->
                val receiver = memberMap[uid] ?: return@forEach
                add(receiver)
            }
        }
        if (receivers.isEmpty()) {
            return
        }
        comp.addSendGiftNotice(notify, sender, receivers)
    }
}
