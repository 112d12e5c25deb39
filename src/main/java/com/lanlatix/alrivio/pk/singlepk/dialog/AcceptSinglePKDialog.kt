/*
 * Shows an incoming single PK invitation, with the inviter's avatar and name over a one-shot
 * background animation, and lets the user accept or reject it. onCreate runs router injection,
 * which fills inviteNotify from the fragment arguments for loadData and the button handlers to
 * read. Each button sends a stat event and calls the view model with the invite's pkId. When the
 * result arrives, it toasts on failure and dismisses the dialog; accepting may also open the room
 * screen first.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import pk.jalnenor.InvitePkBinding as DialogAcceptSinglePkBinding
import effectconfig.EffectConfig
import app.toast2.Toaster

class AcceptSinglePKDialog: BaseDialogFragment(R.layout.pk_invite_pk) {
    private val binding by ViewBindingDelegates.viewBinding(this, DialogAcceptSinglePkBinding::bind)
    private val singlePKViewModel by viewModels<SinglePKViewModel> { PKViewModelFactory() }

    // Filled in by AcceptSinglePKDialog_IBinder from the fragment arguments
    var inviteNotify : SinglePKInviteNotify? = null
    /**
     * Blocks a second accept request while one is in flight; it is cleared when the result is
     * observed, whether it succeeded or failed.
     */
    var isRequestAccepting = false

    override fun initViews() {
        super.initViews()
        binding.svgaBg.setConfig(EffectConfig(loopCount = 1, autoRelease = true))
        binding.acceptBtn.setOnClickListener {
            // A tap with no invite loaded does nothing, and the dialog stays open.
            val pkId = inviteNotify?.pkId ?: return@setOnClickListener
            if (isRequestAccepting) return@setOnClickListener
            isRequestAccepting = true
            SinglePKStatEvent.sendButtonClick(SinglePKStatEvent.Btn.AcceptPK)
            // Observing with viewLifecycleOwner stops the callback once the dialog's view is
            // destroyed.
            singlePKViewModel.acceptSinglePK(pkId).observe(viewLifecycleOwner) {
                isRequestAccepting = false
                Toaster.toastIfFailed(it)
                // If the room is not connected, this opens the room of the current owner uid,
                // tagged with the accept-PK source. With no activity or no uid it skips navigation
                // but still dismisses.
                if (!RoomModule.isConnected()) {
                    val act = activity
                    val roomUid = RoomModule.getOwnerUid()
                    if (act != null && roomUid != null) {
                        Router.build(act, "/room")
                            .withParcelable("extra_enter_room_info", EnterRoomInfo(roomUid, JoinRoomFrom.ACCEPT_SINGLE_PK.from))
                            .navigate()
                    }
                }
                dismiss()
            }
        }
        binding.rejectBtn.setOnClickListener {
            val pkId = inviteNotify?.pkId ?: return@setOnClickListener
            SinglePKStatEvent.sendButtonClick(SinglePKStatEvent.Btn.RejectPK)
            // Reject has no in-flight flag and dismisses once its result arrives, even on failure.
            singlePKViewModel.rejectSinglePK(pkId).observe(viewLifecycleOwner) {
                Toaster.toastIfFailed(it)
                dismiss()
            }
        }
    }

    private fun playBackgroundSvga() {
        binding.svgaBg.playUrl(getOssService().getUrl("/big_img/pk/room_accept_dialog_bg.mp4"))
    }

    override fun loadData() {
        super.loadData()
        playBackgroundSvga()
        inviteNotify?.let {
            binding.inviterAvatar.setImageUrl(it.pkCreator.url)
            binding.inviterNameTv.text = it.pkCreator.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen, transparent and undimmed, so only the layout's own background covers the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0f
        }
    }
}
