package com.lanlatix.frame.router

import com.lanlatix.alrivio.anchor.dialog.AnchorQuickChatDialog
import com.lanlatix.alrivio.couple.activity.GuardActivity
import com.lanlatix.alrivio.couple.activity.InvitationCardActivity
import com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity
import com.lanlatix.alrivio.couple.activity.TorlaVelActivity
import com.lanlatix.alrivio.couple.fragment.CoupleFragment
import com.lanlatix.alrivio.couple.fragment.RingPreviewDialog
import com.lanlatix.alrivio.couple.fragment.TorlaVelHasCoupleFragment
import com.lanlatix.alrivio.couple.fragment.TorlaVelInviteFriendsJoinDialog
import com.lanlatix.alrivio.couple.fragment.TorlaVelNoCoupleFragment
import com.lanlatix.alrivio.couple.fragment.WeddingInvitationDialog
import com.lanlatix.alrivio.couple.ringlist.RingListActivity
import com.lanlatix.alrivio.couple.showcase.CoupleShowcaseDialog
import com.lanlatix.alrivio.family.apply.FamilyJoinApplyActivity
import com.lanlatix.alrivio.family.create.FamilyCreateActivity
import com.lanlatix.alrivio.family.create.FamilyEditActivity
import com.lanlatix.alrivio.family.home.FamilyHomeActivity
import com.lanlatix.alrivio.family.score.FamilyMyContributeScoreActivity

/**
 * Family route table. Routes of screens still pending join as they build: "/family/mini" (FamilyMiniFragment).
 */
internal class RouterInit_module_family : IRouterInit {
    /**
     * Each path maps to one class, and hashMapOf keeps the last value for a repeated key, so a
     * duplicated path would silently replace the earlier class.
     */
    override val routes = hashMapOf(
        "/family/my_contribute_score" to FamilyMyContributeScoreActivity ::class.java,
        "/family/join_apply" to FamilyJoinApplyActivity::class.java,
        "/family/home" to FamilyHomeActivity::class.java,
        "/family/create" to FamilyCreateActivity::class.java,
        "/family/edit" to FamilyEditActivity::class.java,
        // The anchor module (same area) has no table of its own; room's AnchorComp opens this dialog.
        "/anchor_quick_chat" to AnchorQuickChatDialog::class.java,
        // The couple module (same area) has no table of its own either: the love house, the two pages it shows, its dialogs.
        "/love_house" to TorlaVelActivity::class.java,
        "/love_house_have_cp" to TorlaVelHasCoupleFragment::class.java,
        "/love_house_add_cp" to TorlaVelNoCoupleFragment::class.java,
        "/couple_wedding_invitation_card" to WeddingInvitationDialog::class.java,
        "/invite_user" to TorlaVelInviteFriendsJoinDialog::class.java,
        // The profile's couple tab (UserProfileActivity).
        "/couple" to CoupleFragment::class.java,
        // A user's guard board (TorlaVelNoCoupleFragment's guard confirm, the couple tab's supporter title).
        "/guard" to GuardActivity::class.java,
        // The proposal card (the chat's proposal message, the couple card, the proposed notice).
        "/couple_invitation_card" to InvitationCardActivity::class.java,
        // The CP party card (the host-a-party confirm, the CP party notice, the chat's CP party proposal).
        "/couple_invitation_card_cp_party" to InvitationCardCpPartyActivity::class.java,
        // The ring viewer (the store's ring goods, the couple page's ring wall, the invitation cards).
        "/couple_ring_view" to RingPreviewDialog::class.java,
        // The ring picker (the invitation card's ring edit, through RingListLauncher).
        "/couple_ring_list" to RingListActivity::class.java,
        // The couple showcase (the showcase button of a friend card on the couple tab, FriendAdapter).
        "/couple_showcase" to CoupleShowcaseDialog::class.java,

        )
}
