/*
 * Shows a red packet entry icon in a chat room and pops a grab dialog for one pending packet at a
 * time. Each packet list from the game view model goes to refreshPackets, which rebuilds a queue
 * whose head is the packet in play. showNextPacket takes that head, records its id and starts a
 * 7000 ms timeout that drops it and moves on. When a grab dialog is dismissed, the result marks
 * the head as opened, so a later tap on the entry opens the result page instead. A user decoration
 * switch and a room config setting gate automatic dialogs, and rain notifications are posted to
 * chat as grab-result messages.
 */
package com.lanlatix.alrivio.room.game.redpacket.entry

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.chat.message.ChatMessage
import app.chat.message.GrabRedPacketContent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.removeCallbacks as cancelMainTask
import com.lanlatix.frame.util.runOnUiThreadDelayed as runOnMainDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.redpacket2.RedPacketGrabNotify
import java.util.LinkedList

/**
 * With noEntry set, automatic dialogs fall back to showing the entry icon, while a manual tap on
 * the entry can still open the dialog.
 */
class RedPacketComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>, private val noEntry: Boolean = false) : BaseRoomComp(lifecycleOwner) {

    private val redPacketView by createLazy {
        object : IDynamicView<WenextSvgaView>(dynamicLayers, R.id.id_chat_room_red_packet_view) {
            override fun onViewCreated(view: WenextSvgaView) {
                view.isVisible = false
                view.setAsset("red_packet_receive_entry_bg.svga")
                view.setOnClickListener {
                    // A tap acts only on the queue head, and an empty queue makes the tap do
                    // nothing.
                    val first = pendingPackets.peek() ?: return@setOnClickListener
                    // An opened head goes to the result page, with the room owner uid passed as
                    // the room id.
                    if (first.isMeOpen) {
                        val activity = this@RedPacketComp.activity ?: return@setOnClickListener
                        Router.build(activity, "/game/grab_result")
                            .putParcelable("extra_red_packet_info", first)
                            .putExtra("extra_room_id", RoomModule.getOwnerUid())
                            .navigate()
                    } else {
                        // An unopened head gets a manual dialog, which skips the noEntry and
                        // switch checks but not the rain check; the entry hides while the dialog
                        // is up.
                        showGrabDialog(first, second = false, isManual = true)
                        hideEntry()
                    }
                }
            }
        }
    }

    private val redPacketViewModel by createLazy {
        GameModule.createPanelController(viewModelStoreOwner)
    }

    /**
     * Queue head is the packet currently shown, or the one the entry icon stands for.
     */
    private var pendingPackets: LinkedList<RedPacketInfo> = LinkedList()

    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { this.viewModelOwner?.viewModelStore ?: activity!!.viewModelStore },
        { ViewModelFactory() },
    )

    private val attrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        { this.viewModelOwner?.viewModelStore ?: activity!!.viewModelStore },
        { ViewModelFactory() },
    )

    private val userDecorViewModel by createLazy {
        ProfileModule.getFollowViewModel(viewModelOwner)
    }

    /**
     * Stays true until a decoration arrives; a missing or non-switch decoration turns it false.
     */
    private var dialogEnabled = true

    private var currentPacket: RedPacketInfo? = null

    /**
     * Ids are only appended here, so a packet whose dialog appeared once is filtered out of every
     * later refresh.
     */
    private val shownPacketIds = mutableListOf<String>()

    override fun load() {
        userDecorViewModel?.getDecoration(
            ProfileModule.getSelfUserId(),
            DecorType.RED_PACKET_DIALOG, false,
        )?.observe(lifecycleOwner) {
            if (it is Resource.Success) {
                // A Failure leaves the previous value untouched.
                dialogEnabled = (it.data as? CommonSwitchDecor)?.isOpen() ?: false
            } else if (it is Resource.Failure) {
                // do nothing
            }
        }
        // With no owner uid the request is skipped; this is the last step, so the early return
        // skips nothing else.
        redPacketViewModel?.onRedPacketClicked(RoomModule.getOwnerUid()?.toLong() ?: return)
    }

    /**
     * Results for any packet other than the queue head are ignored; otherwise the entry reappears
     * and the head remembers whether it was opened.
     */
    private val resultObserver = Observer<Pair<String, GrabDialogDismissResult>> {
        val firstRp = pendingPackets.peek()
        if (firstRp?.redPacketId != it.first) return@Observer
        showEntry()
        val isMeOpen = it.second == GrabDialogDismissResult.Opened
        firstRp.isMeOpen = isMeOpen
    }

    override fun observeViewModel() {
        // Registered with observeForever, so onDestroy must remove it.
        redPacketViewModel?.grabDismissResult?.observeForever(resultObserver)
        redPacketViewModel?.redPacketList?.observe(lifecycleOwner) {
            if (it is Resource.Success) {
                refreshPackets(it.data.orEmpty())
            }
        }
        redPacketViewModel?.rainStatus?.observeForever(packetObserver)
        userDecorViewModel?.getAllDecorations()?.observe(lifecycleOwner) {
            val uid = ProfileModule.getSelfUserId()
            if (!it.containsKey(uid)) {
                return@observe
            }
            val map = it[uid]
            // The check passes when the map is null or holds the key; for example, a null map
            // makes dialogEnabled false.
            if (map?.containsKey(DecorType.RED_PACKET_DIALOG) != false) {
                dialogEnabled = (map?.get(DecorType.RED_PACKET_DIALOG) as? CommonSwitchDecor)?.isOpen() ?: false
            }
        }
    }

    /**
     * Null rain notifications are ignored.
     */
    private val packetObserver = Observer<RedPacketGrabNotify?> {
        it?.let(::sendGrabResultMessage)
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                // Cancels a running entry animation, but only when the view is attached.
                if (redPacketView.isAttached()) {
                    redPacketView.withView {
                        it.animate().cancel()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the still-current packet, or null, to GameModule before cancelling the timeout
        // and detaching both forever observers.
        GameModule.handleRedPacket(currentPacket)
        cancelTimeout()
        redPacketViewModel?.grabDismissResult?.removeObserver(resultObserver)
        redPacketViewModel?.rainStatus?.removeObserver(packetObserver)
    }

    private fun sendGrabResultMessage(grabNotify: RedPacketGrabNotify) {
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.factory.create(
                    MessageType.GRAB_RED_PACKET_RESULT,
                    GrabRedPacketContent(
                        grabNotify.newRecord.redPacketSender,
                        grabNotify.newRecord.grabUid,
                        grabNotify.grabberUserInfo,
                        grabNotify.senderUserInfo,
                    ),
                )
            ),
        )
    }

    /**
     * Packets whose dialog has already been shown are dropped, apart from the current head, so a
     * refreshed list never re-pops a dialog for them.
     */
    private fun refreshPackets(list: List<RedPacketInfo>) {
        val firstRp = pendingPackets.peek()
        // Example: shown ids {A, B}, head A, list [A, B, C] gives [A, C]; A is still first, so the
        // queue becomes [A, C] with the timer and dialog left alone.
        val filteredList = list.filter { it.redPacketId !in shownPacketIds || it.redPacketId == firstRp?.redPacketId }
        val newFirst = filteredList.getOrNull(0)
        if (newFirst != null && firstRp?.redPacketId == newFirst.redPacketId) {
            pendingPackets.clear()
            pendingPackets.addAll(filteredList)
        } else {
            // The head changed or the list is empty: the old head is dropped with its timer and
            // dialog, and the queue is rebuilt without any shown ids, the old head included.
            cancelTimeout()
            clearCurrentPacket()
            pendingPackets.clear()
            pendingPackets.addAll(filteredList.filter { it.redPacketId !in shownPacketIds })
            showNextPacket()
        }
    }

    /**
     * Fires when a shown packet is not handled within the delay, then advances to the next one.
     */
    private val timeoutTask = Runnable {
        clearCurrentPacket()
        showNextPacket()
    }

    /**
     * Removes the queue head, dismisses any dialog tagged GrabRedPacket and hides the entry.
     */
    private fun clearCurrentPacket() {
        currentPacket = null
        GameModule.handleRedPacket(null)
        pendingPackets.poll()
        (fragmentManager.findFragmentByTag("GrabRedPacket") as? BaseDialogFragment)?.dismissAllowingStateLoss()
        hideEntry()
    }

    private fun showGrabDialog(packet: RedPacketInfo?, second: Boolean, isManual: Boolean = false) {
        if (packet == null) return
        // Automatic shows are replaced by the entry icon when noEntry is set.
        if (!isManual && noEntry) {
            showEntry()
            return
        }
        // While rain is active, even a manual tap only shows the entry.
        if (redPacketViewModel?.isRainActive == true) {
            showEntry()
            return
        }
        // Automatic dialogs need both the user switch and the room config setting.
        if (!isManual && (!dialogEnabled || !attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG))) {
            showEntry()
            return
        }
        (Router.createFragment("/game/grab_red_packet") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_red_packet_info", packet)
                // True when called from showNextPacket, false for a manual tap.
                putBoolean("extra_auto_dismiss", second)
                // Falls back to 0 when there is no owner uid.
                putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0)
            }
            show(this@RedPacketComp.fragmentManager, "GrabRedPacket")
        }
    }

    private fun cancelTimeout() {
        cancelMainTask(timeoutTask)
    }

    private fun showEntry() {
        // Does nothing if already visible; otherwise the view grows from zero scale and alpha over
        // 200 ms.
        if (redPacketView.isVisible()) return
        redPacketView.withView { view ->
            view.alpha = 0f
            view.scaleX = 0f
            view.scaleY = 0f
            view.isVisible = true
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }

    private fun hideEntry() {
        // Shrinks and fades over 200 ms, and hides the view only once the animation ends.
        if (!redPacketView.isVisible()) return
        redPacketView.withView { view ->
            view.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(200).withEndAction {
                redPacketView.hide()
            }.start()
        }
    }

    private fun showNextPacket() {
        // Only one packet is in play at a time; a non-null currentPacket blocks the next.
        if (currentPacket != null) return
        currentPacket = pendingPackets.peek()?.also {
            GameModule.handleRedPacket(it)
            // Recording the id here keeps later refreshes from showing this packet's dialog again.
            shownPacketIds.add(it.redPacketId)
        }
        // With an empty queue the packet is null and showGrabDialog returns at once, so no timeout
        // is scheduled.
        showGrabDialog(currentPacket, second = true)

        // Move on to the next packet if this one is not handled in time
        if (currentPacket != null) {
            // When this fires, clearCurrentPacket dismisses a dialog still on screen by its tag.
            runOnMainDelayed(timeoutTask, 7000)
        }
    }
}
