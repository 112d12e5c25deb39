package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.lanlatix.alrivio.module.store.data.RingInfo

/**
 * "/couple_invitation_card_cp_party": the invitation card of a CP party, the party a married couple holds with a
 * ring (the host-a-party confirm of a ring used or bought again, the couple notice, the chat's CP party proposal
 * card). It is the proposal card: ring, date and the partner's answer; a married couple gets the proposal form,
 * and the partner is told by a CP party proposal message.
 */
class InvitationCardCpPartyActivity : InvitationCardActivity() {

    /** The ring the party is held with (the binder's name for the card's ring). */
    var ring: RingInfo?
        get() = ringInfo
        set(value) {
            ringInfo = value
        }

    override val proposalImType = CPMessageSubType.CP_PARTY_PROPOSAL

    override fun cardStatus(status: Int?): Int? =
        if (TorlaVelType.isMarried(status)) TorlaVelType.HasCouplePartner.status else status
}
