package com.lanlatix.alrivio.party.square

import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import party.activity.PartyActivityListRes
import party.list.PartyListItem

/**
 * The subscription page of PartySquareActivity, over the same square list as the square page: the
 * user's own parties (in review and published), then the parties the user subscribed to.
 */
class SubscriptionPartyFragment : PartySquareFragment() {

    override val emptyType = PartyListErrorEmptyType.SubscriberEmpty

    override fun buildList(res: PartyActivityListRes): MutableList<PartyListItem> = mutableListOf<PartyListItem>().apply {
        addGroup(PartyTitleType.Mine, res.auditingActivities + res.publishedActivities)
        addGroup(PartyTitleType.HasSub, res.subscribeActivities)
    }
}
