package com.lanlatix.alrivio.room.member

internal class ObserveCoupleInviteAction(private val fragment: RoomMemberInfoFragment) : () -> Unit {
    override fun invoke() {
        // Nothing is sent when the couple view model, the uid or the result is missing.
        val result = fragment.coupleViewModel?.inviteIntimacy(fragment.uid ?: return, fragment.searchType)
            ?: return
        // Observed with the view lifecycle, so the handler stops getting results once the
        // fragment's view is destroyed.
        result.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(InvitationSendResultHandler(fragment)))
    }
}
