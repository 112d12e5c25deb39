/*
 * Shows a room's red packets one at a time from a local queue that follows a view model. Each
 * queue update replaces the local copy. When the head packet changes, the update also pops up an
 * auto-dismissing grab dialog and starts a 7-second timer that moves on to the next packet. When
 * the user dismisses the grab dialog for the head packet, a small entry view animates in. Tapping
 * that entry reopens the dialog, or opens the grab result screen once the user has opened the
 * packet. Queue pulls on create and on new intent are discarded if a pushed update arrived first,
 * and grab results become local chat messages.
 */
package com.lanlatix.alrivio.room.game.redpacket

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.runOnUiThreadDelayed as postUiDelayed
import com.lanlatix.frame.util.removeCallbacks as removeUiCallbacks
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.game.data.RedPacketInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import module.main.app.game.GameService
import module.main.app.game.notify.RedPacketGrabResult
import module.main.app.room.RoomStore
import module.main.app.room.binding.RoomRedPacketBinding
import module.main.app.room.chat.message.GrabResultContent
import module.main.app.room.chat.message.RoomMessageFactory
import module.main.app.room.factory.RoomViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.log.Logger
import module.main.frame.router.FragmentRouter
import java.util.LinkedList

class RedPacketComp(lifecycleOwner: LifecycleOwner, val binding: RoomRedPacketBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Packet whose timed popup is running, taken from the queue head. While it is non-null,
     * showNextRedPacket starts nothing new.
     */
    private var currentRedPacket: RedPacketInfo? = null
    /**
     * Last dialog shown by popupGrabDialog, from either the timer path or an entry tap;
     * clearCurRedPacket dismisses whichever one it is.
     */
    private var grabDialog: BaseDialogFragment? = null

    /**
     * The view model may be null, so every use goes through a safe call.
     */
    private val redPacketViewModel by lazyFactory { GameService.getRedPacketViewModel(getOwner()) }
    /**
     * The head is the packet being displayed or offered through the entry view; clearCurRedPacket
     * polls it off.
     */
    private val redPacketQueue = LinkedList<RedPacketInfo>()
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    // Set once a queue update is pushed after the last pull, so the pull result is then ignored
    private var receivedNotify = false

    /**
     * Pushed updates are applied at once, and raising the flag first makes a pull result that
     * arrives later count as stale.
     */
    private val queueObserver = Observer<List<RedPacketInfo>> {
        receivedNotify = true
        onRedPacketQueueUpdate(it)
    }
    /**
     * Reacts only when the dismissed dialog belongs to the queue head. It records whether the user
     * opened the packet, which decides what the entry tap does.
     */
    private val grabDismissObserver = Observer<Pair<String, GrabDialogDismissResult>> {
        val curInfo = redPacketQueue.peek()
        Logger.info("tag_red_packet_comp", "grabDialogDismiss, redPacketId: ${it.first}}, redPacketId:${curInfo?.redPacketId}")
        if (curInfo?.redPacketId == it.first) {
            animateEntryIn()
            curInfo?.isMeOpen = (it.second == GrabDialogDismissResult.Opened)
        }
    }

    private val grabResultObserver = Observer<RedPacketGrabResult> {
        sendGrabResultMessage(it)
    }

    /**
     * Observers are attached before the first pull is started.
     */
    override fun onCreate() {
        super.onCreate()
        // bindClickLIsteners
        bindClickListeners()
        // observeLivedata
        observeLiveData()
        // pull record
        pullRedPacketQueue()
        // Clears any animation on the entry root when the lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.roomRedPacketEntry.root.clearAnimation()
            }
        })
    }

    /**
     * Records the packet still on display (possibly null) with GameService. The forever-observers
     * must be removed here, because they capture this component and LiveData would otherwise keep
     * holding them.
     */
    override fun onDestroy() {
        super.onDestroy()
        GameService.setShowingRedPacket(currentRedPacket)
        cancelNextRedPacketTimer()
        redPacketViewModel?.getRedPacketQueue()?.removeObserver(queueObserver)
        redPacketViewModel?.getGrabDialogDismiss()?.removeObserver(grabDismissObserver)
        redPacketViewModel?.getGrabResultNotify()?.removeObserver(grabResultObserver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A re-pull also resets receivedNotify through pullRedPacketQueue.
        pullRedPacketQueue()
    }

    private fun bindClickListeners() {
        binding.btnSendRedPacket.setOnClickListener {
            // If the route yields no dialog, the tap does nothing; a missing room id is sent as 0.
            val dialog = FragmentRouter.getFragment("/game/send_red_packet") as BottomDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                bundle.putLong("extra_room_id", RoomStore.getRoomId() ?: 0)
                dialog.arguments = bundle
                dialog.show(getFragmentManager())
            }
        }
        // Acts on the queue head. An opened packet goes to the result screen; otherwise the dialog
        // reopens without auto-dismiss and the entry hides until that dialog is dismissed again.
        binding.roomRedPacketEntry.root.setOnClickListener {
            redPacketQueue.peek()?.let { info ->
                if (info.isMeOpen) {
                    // Without an attached activity the tap is ignored.
                    val attach = getActivity() ?: return@setOnClickListener
                    FragmentRouter.build(attach, "/game/grab_result")
                        .withParcelable("extra_red_packet_info", info)
                        .withLong("extra_room_id", RoomStore.getRoomId() ?: 0)
                        .navigate()
                } else {
                    popupGrabDialog(info, false)
                    hideEntry()
                }
            }
        }
    }

    private fun pullRedPacketQueue() {
        // Without a room id nothing is pulled and the flag keeps its value.
        RoomStore.getRoomId()?.let {
            receivedNotify = false
            redPacketViewModel?.pullRedPacketQueue(it)
        }
    }

    private fun observeLiveData() {
        redPacketViewModel?.getRedPacketQueue()?.observeForever(queueObserver)
        redPacketViewModel?.getGrabDialogDismiss()?.observeForever(grabDismissObserver)
        // Unlike the other observers, this one is tied to the view lifecycle. Failed pulls are
        // ignored, and only a Resource.Success reaches onRedPacketQueueUpdate.
        redPacketViewModel?.getPullRedPacketQueueResult()?.observe(getViewLifecycleOwner()) {
            if (receivedNotify) {
                Logger.warn("tag_red_packet_comp", "had received notify when pull return")
                return@observe
            }
            if (it is Resource.Success) {
                Logger.info("tag_red_packet_comp", "pullRoomRedPacketQueue: ids:${it.data.map { it.redPacketId }}")
                onRedPacketQueueUpdate(it.data)
            }
        }
        redPacketViewModel?.getGrabResultNotify()?.observeForever(grabResultObserver)
    }

    private fun sendGrabResultMessage(result: RedPacketGrabResult) {
        // The chat message carries only the sender and the grabbing uid, and it is added locally.
        val content = RoomMessageFactory.create(MessageType.GRAB_RED_PACKET_RESULT, GrabResultContent(result.data.redPacketSender, result.data.grabUid))
        chatMessageViewModel.addLocalMessages(listOf(content))
    }

    /**
     * Example: the head is A. For [A, B], the queue is replaced while the popup and timer keep
     * running. For [B, C] or an empty list, the timer stops, A is cleared (its dialog dismissed,
     * entry hidden), the queue is replaced and B is shown. An empty list leaves nothing shown and
     * starts no timer.
     */
    private fun onRedPacketQueueUpdate(list: List<RedPacketInfo>) {
        Logger.info("tag_red_packet_comp", "onRedPacketQueueUpdate, ids: ${list.map { it.redPacketId }}")
        val curInfo = redPacketQueue.peek()
        val firstInfo = list.getOrNull(0)
        // A null current head with a non-empty list also takes this branch, because null never
        // equals the first id.
        if (firstInfo == null || curInfo?.redPacketId != firstInfo.redPacketId) {
            cancelNextRedPacketTimer()
            clearCurRedPacket()
            redPacketQueue.clear()
            redPacketQueue.addAll(list)
            showNextRedPacket()
        } else if (firstInfo.redPacketId == curInfo?.redPacketId) {
            // same
            // update
            redPacketQueue.clear()
            redPacketQueue.addAll(list)
        }
    }

    private fun showNextRedPacket() {
        // Only one timed popup runs at a time.
        if (currentRedPacket != null) {
            return
        }
        // Peeks rather than polls, so the packet stays at the head until clearCurRedPacket removes
        // it.
        currentRedPacket = redPacketQueue.peek()?.also { GameService.setShowingRedPacket(it) }
        popupGrabDialog(currentRedPacket, true)

        if (currentRedPacket != null) {
            // After 7000 ms, nextRedPacketRunnable clears this packet and shows the next one, so
            // the chain continues until the queue is empty.
            postUiDelayed(nextRedPacketRunnable, 7000L) // dismiss timeout
        }
    }

    private fun clearCurRedPacket() {
        Logger.info("tag_red_packet_comp", "clearCurRedPacket, curRedPacketId:${currentRedPacket?.redPacketId}")
        currentRedPacket = null
        GameService.setShowingRedPacket(null)
        // Removes the head on the assumption that it is the packet that was displayed.
        redPacketQueue.poll()
        grabDialog?.dismiss()
        hideEntry()
    }

    /**
     * dismissWhenTimeout is true on the timer path and false when reopened from the entry. A null
     * info shows nothing and leaves grabDialog unchanged.
     */
    private fun popupGrabDialog(info: RedPacketInfo?, dismissWhenTimeout: Boolean) {
        info?.let {
            Logger.info("tag_red_packet_comp", "popupGrabDialog, redPacketId:${it.redPacketId}")
            // grabDialog becomes null if the route returns no fragment.
            grabDialog = (FragmentRouter.getFragment("/game/grab_red_packet") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_red_packet_info", info)
                    putBoolean("extra_auto_dismiss", dismissWhenTimeout)
                    putLong("extra_room_id", RoomStore.getRoomId() ?: 0)
                }
            }
            grabDialog?.show(getFragmentManager())
        }
    }

    private fun cancelNextRedPacketTimer() {
        removeUiCallbacks(nextRedPacketRunnable)
    }

    private val nextRedPacketRunnable = Runnable {
        clearCurRedPacket()
        showNextRedPacket()
    }

    /**
     * Does nothing if the entry is already visible. Otherwise it grows from transparent and zero
     * scale to full over 200 ms.
     */
    private fun animateEntryIn() {
        val entry = binding.roomRedPacketEntry.root
        if (entry.isVisible) return
        entry.alpha = 0F
        entry.scaleX = 0F
        entry.scaleY = 0F
        entry.isVisible = true
        entry.animate().alpha(1F).scaleX(1F).scaleY(1F)
            .setDuration(200L)
            .start()
    }

    private fun hideEntry() {
        val entry = binding.roomRedPacketEntry.root
        // Does nothing if already hidden. The entry shrinks over 200 ms and becomes GONE only in
        // the end action, so isVisible stays true until then.
        if (!entry.isVisible) return
        entry.animate().alpha(0F).scaleX(0F).scaleY(0F)
            .setDuration(200L)
            .withEndAction {
                entry.isGone = true
            }.start()
    }
}
