/*
 * Shows a red packet the user can open, sends the grab request through the activity-scoped
 * RedPacketViewModel and, on success, opens the grab result screen. onCreate reads the packet, the
 * room id and the flags from the arguments. initViews wires the buttons, may schedule a 30-second
 * auto dismiss and draws the cover. Normal packets are grabbed with grabRedPacket and the room id,
 * and the others with grabGiftRedPacket. Each outcome dismisses the dialog, swaps in the
 * grab-complete panel or shows a toast, and is reported as an event. isOpen is shared state that
 * onDismiss passes to redPacketManager as Opened or NoOpened, so it must be set before dismiss()
 * for the manager to see Opened.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeCallbacks as cancelMainTask
import com.lanlatix.frame.util.postDelayed as postMainTask
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.game.R
import app.game.binding.RedPacketGrabBinding as DialogGrabRedPacketBinding
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.game.data.RedPacketGrabComplete
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.game.data.RedPacketHasGrabbed
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RedPacketCoverEffectConfig
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import app.toast2.Toaster
import app.log.Logger
import com.lanlatix.frame.base.Resource

class GrabRedPacketDialog : BaseDialogFragment(R.layout.dialog_grab_red_packet) {

    private val binding by viewBinding(DialogGrabRedPacketBinding::bind)
    /**
     * activityViewModels shares one view model with the host activity; GameViewModelFactory
     * creates it on first access.
     */
    private val redPacketViewModel: RedPacketViewModel by activityViewModels {
        GameViewModelFactory()
    }

    override val fgTag: String = "GrabRedPacketDialog"
    /**
     * These flags are filled from the arguments in onCreate and read by initViews and the click
     * handlers; the defaults here apply when an argument is absent.
     */
    private var autoDismiss = false
    private var roomId = 0L
    private var isNormalRedPacket = false
    private var isOpen = false
    private var isComplete = false

    private var redPacketInfo: RedPacketInfo? = null
    private var clockwiseAnimator: ObjectAnimator? = null
    private var anticlockwiseAnimator: ObjectAnimator? = null

    /**
     * Cancels the pending auto dismiss first, then stops silently if there is no packet id or a
     * level dialog is showing. isOpen is set before the request, so a later dismiss reports Opened
     * even if the request fails.
     */
    private fun onGiftGrabClick() {
        cancelMainTask(dismissRunnable)
        val id = redPacketInfo?.redPacketId ?: return
        if (LevelModule.isLevelShowing()) return
        isOpen = true
        // Each click creates a new task and observer bound to the view lifecycle, so observation
        // ends with the view.
        val task = redPacketViewModel.grabGiftRedPacket(id)
        task.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Status 0 routes to the result screen and dismisses; any other status keeps
                    // the dialog open and swaps in the grab-complete panel.
                    if (it.data.status == 0) {
                        onGrabSuccess(null)
                        GrabRedPacketEvent(GrabRedPacketEvent.Action.NORMAL_OPEN).also { event ->
                            event.idKey.setValue(redPacketInfo?.redPacketId)
                            event.resultKey.setValue(CommonEventValue.Result.SUCCESS)
                        }.report()
                        dismiss()
                    } else {
                        onGrabComplete()
                    }
                }

                is Resource.Failure -> {
                    Toaster.toastResult(it)
                    GrabRedPacketEvent(GrabRedPacketEvent.Action.NORMAL_OPEN).also { event ->
                        event.idKey.setValue(redPacketInfo?.redPacketId)
                        event.resultKey.setValue(CommonEventValue.Result.FAILED)
                    }.report()
                }

                else -> {}
            }
        }
    }

    /**
     * Unlike the gift path, isOpen is set only after a response, so a request that fails with an
     * ordinary error leaves the result as NoOpened.
     */
    private fun onGrabClick() {
        cancelMainTask(dismissRunnable)
        val id = redPacketInfo?.redPacketId ?: return
        if (LevelModule.isLevelShowing()) return
        val task = redPacketViewModel.grabRedPacket(id, roomId)
        task.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    isOpen = true
                    // Dismissing here triggers onDismiss, which reports Opened because isOpen was
                    // set on the line above.
                    dismiss()
                    onGrabSuccess(it.data)
                    GrabRedPacketEvent(GrabRedPacketEvent.Action.NORMAL_OPEN).also { event ->
                        event.idKey.setValue(redPacketInfo?.redPacketId)
                        event.resultKey.setValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                }

                is Resource.Failure -> {
                    val error = it.error
                    // RedPacketGrabComplete keeps the dialog open on the complete panel, and
                    // RedPacketHasGrabbed is handled like a success. Any other error shows a toast
                    // and leaves the open button usable.
                    if (error is RedPacketGrabComplete) {
                        isOpen = true
                        onGrabComplete()
                    } else if (error is RedPacketHasGrabbed) {
                        isOpen = true
                        dismiss()
                        onGrabSuccess(null)
                    } else {
                        Toaster.toastResult(it)
                        isOpen = error is RedPacketHasGrabbed
                    }
                    // Every failure, including the two handled errors, reports FAILED.
                    GrabRedPacketEvent(GrabRedPacketEvent.Action.NORMAL_OPEN).also { event ->
                        event.idKey.setValue(redPacketInfo?.redPacketId)
                        event.resultKey.setValue(CommonEventValue.Result.FAILED)
                    }.report()
                }

                else -> {}
            }
        }
    }

    /**
     * Hides the grab panel and shows the complete panel; type 1 selects the gift background and
     * any other type selects the normal one.
     */
    private fun onGrabComplete() {
        if (redPacketInfo?.type == 1) {
            binding.ivGrabCompleteBg.setImageResource(R.drawable.game_gift_red_packet_grab_complete_bg)
        } else {
            binding.ivGrabCompleteBg.setImageResource(R.drawable.game_red_packet_grab_complete_bg)
        }
        binding.clGrabCompleteContent.visibility = View.VISIBLE
        binding.clGrabContent.visibility = View.GONE
    }

    /**
     * Opens the grab result route with the stored packet info and roomId; it returns without
     * navigating if the fragment is detached or has no packet info.
     */
    private fun onGrabSuccess(record: RedPacketGrabRecord?) {
        val ctx = activity ?: return
        val info = redPacketInfo ?: return
        Router.open(ctx, "/game/grab_result")
            .putParcelable("extra_red_packet_info", info)
            .putLong("extra_room_id", roomId)
            .start()
    }

    /**
     * Shared by both check-status links; it cancels the auto dismiss and opens the same result
     * route as a successful grab.
     */
    private fun onCheckStatusClick() {
        cancelMainTask(dismissRunnable)
        val ctx = activity ?: return
        val info = redPacketInfo ?: return
        Router.open(ctx, "/game/grab_result")
            .putParcelable("extra_red_packet_info", info)
            .putLong("extra_room_id", roomId)
            .start()
    }

    /**
     * A single instance, so the same object that is posted can later be cancelled.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        // Guard the open button against auto clickers in these regions
        if (Region.fromCode(ProfileModule.getLocalUid()) in listOf(Region.TH, Region.IN)) {
            // The lambda passed to enableDefense reports an INTERCEPT_OPEN event with the packet
            // id.
            binding.btnOpen.enableDefense {
                GrabRedPacketEvent(GrabRedPacketEvent.Action.INTERCEPT_OPEN).also { event ->
                    event.idKey.setValue(redPacketInfo?.redPacketId)
                }.report()
            }
            Logger.info(fgTag, "initViews: openDefense auto clicker")
        }
        // The path is chosen by isNormalRedPacket from onCreate; for example, type 3 or no packet
        // calls onGrabClick.
        binding.btnOpen.setOnClickListener {
            if (isNormalRedPacket) {
                onGrabClick()
            } else {
                onGiftGrabClick()
            }
        }
        binding.tvCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.tvFinishCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // 30000 ms is 30 seconds; any grab or status click, or onDestroy, cancels it.
        if (autoDismiss) {
            postMainTask(dismissRunnable, 30000)
        }

        redPacketInfo?.let {
            binding.ivAvatar.setImageUrl(it.senderAvatarUrl)
            binding.tvName.text = it.senderNick
            showRedPacketCover(it.effectConfig)
        }

        // A packet already marked complete in the arguments shows the complete panel at once,
        // without a request.
        if (isComplete) {
            onGrabComplete()
        }
        GrabRedPacketEvent(GrabRedPacketEvent.Action.SHOW_DIALOG).also { event ->
            event.idKey.setValue(redPacketInfo?.redPacketId)
        }.report()

        // Rain stays enabled while this dialog exists and is turned off again in onDestroy.
        redPacketViewModel.setRainEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redPacketInfo = arguments?.getParcelable("extra_red_packet_info")
        autoDismiss = arguments?.getBoolean("extra_auto_dismiss") ?: false
        roomId = arguments?.getLong("extra_room_id") ?: 0L
        val type = redPacketInfo?.type
        // A null type counts as normal, so a missing packet still uses the normal grab path and
        // the normal asset.
        isNormalRedPacket = type == null || type == 3
        isComplete = arguments?.getBoolean("extra_red_packet_complete") ?: false
    }

    /**
     * Removes the pending dismiss and stops both infinite rotations so they do not outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        redPacketViewModel.setRainEnabled(false)
        cancelMainTask(dismissRunnable)
        anticlockwiseAnimator?.cancel()
        clockwiseAnimator?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports before super, while isOpen still holds the final state.
        notifyResult()
        super.onDismiss(dialog)
    }

    private fun notifyResult() {
        // Without a packet id, nothing is reported to the manager.
        redPacketInfo?.redPacketId?.let {
            redPacketManager.onGrabDialogDismissed(
                it,
                if (isOpen) GrabDialogDismissResult.Opened else GrabDialogDismissResult.NoOpened
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are reapplied on every start; before the dialog has a window, the
        // reset returns early.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        window.setWindowAnimations(R.style.GameGrabRedPacketDialogAnim)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        // Dims the content behind the dialog at 0.7, over a transparent full-width window.
        params.dimAmount = 0.7f
        window.attributes = params
    }

    /**
     * A null config plays a built-in asset, an SVGA file for normal packets or an MP4 file for
     * gift packets. A config loads the custom cover and starts the rotating light effect.
     */
    private fun showRedPacketCover(config: RedPacketCoverEffectConfig?) {
        if (config == null) {
            binding.customCoverView.hide()
            binding.normalCoverView.show()
            if (isNormalRedPacket) {
                binding.normalCoverView.playAsset("red_packet_receive_bg.svga")
            } else {
                binding.normalCoverView.playAsset("default_gift_red_packet_bg.mp4")
            }
        } else {
            binding.customCoverView.setData(this, config.url, config.dynamicResourceUrl, RoomModule.isRoomOwner())
            startLightEffect()
            binding.customCoverView.show()
            binding.normalCoverView.hide()
        }
    }

    private fun startLightEffect() {
        binding.customCoverViewLightEffect.show()
        // The two views turn in opposite directions, one full turn every 15000 ms, forever.
        // References are kept only so that onDestroy can cancel them.
        anticlockwiseAnimator = ObjectAnimator.ofFloat(binding.ivAnticlockwise, "rotation", 0f, -360f).also {
            it.duration = 15000
            it.repeatCount = ObjectAnimator.INFINITE
            it.start()
        }
        clockwiseAnimator = ObjectAnimator.ofFloat(binding.ivClockwise, "rotation", 0f, 360f).also {
            it.duration = 15000
            it.repeatCount = ObjectAnimator.INFINITE
            it.start()
        }
    }
}
