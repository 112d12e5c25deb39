/*
 * Turns a fetched uid-to-UserInfo map into a backpack item notice on the comp, resolving the
 * sender and every receiver uid that has an entry.
 */
package com.lanlatix.alrivio.room.gift.view

import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.profile.data.UserInfo

class SendBackItemNoticeLambda(private val notify: SendBackpackItemNotify, private val comp: RoomGiftComp) : Function1<Map<Long, UserInfo>, Unit> {
  override fun invoke(memberMap: Map<Long, UserInfo>) {
    // No notice is shown without a known sender, and receivers missing from the map are skipped.
    val fromMember: UserInfo = memberMap[notify.senderUid] ?: return
    val toMembers = arrayListOf<UserInfo>()
    notify.receiverUids.forEach {
      val member = memberMap[it]
      if (member != null) {
        toMembers.add(member)
      }
    }
    // Nothing is shown only when no receiver resolved; receivers [5, 7] with only 7 in the map
    // still yield one target.
    if (toMembers.isNullOrEmpty()) {
      return
    }
    comp.addSendBackpackItemNotice(notify, fromMember, toMembers)
  }
}
