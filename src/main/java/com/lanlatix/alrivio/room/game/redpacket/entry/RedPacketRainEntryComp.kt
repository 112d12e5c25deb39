/*
 * Drives a draggable room entry for red packet rain from the controller's rain list, countdown and
 * summary streams and from the user's dialog switch decoration. Each list change sends the head
 * item through processNextRedPacket. That method prefetches the item's falling image, then reports
 * an expired item, opens the rain dialog for a running one, or starts an entry countdown with a
 * preview for an upcoming one. Two coroutine jobs share currentRedPacket and rainDuration and are
 * cancelled when restarted and in onDestroy: a countdown that opens the rain dialog at five
 * seconds, and a timer that hides the entry once the last packet ends.
 */
package com.lanlatix.alrivio.room.game.redpacket.entry

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.dot.DotLabel
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.game.redpacket.RedPacketPreviewFragment
import com.lanlatix.alrivio.room.game.redpacket.RedPacketRainFragment
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.download.types.RedPacketResType
import game.viewmodel.RedPacketRainController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import valnoto.ValnoToDefaults
import user.profile.DecorService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import java.util.Locale

class RedPacketRainEntryComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>,
) :
    BaseRoomComp(lifecycleOwner) {

    val dynamicLayers: DynamicLayers<*, *>

    init {
        this.dynamicLayers = dynamicLayers
    }

    /**
     * Falls back to 0 when getOwnerUid returns null; this value is passed as the room id to both
     * result screens.
     */
    private val roomId: Long = RoomModule.getOwnerUid() ?: 0

    /**
     * Built lazily from the host activity on first access; if it is null, every controller
     * observer below is skipped.
     */
    private val redPacketViewModel: RedPacketRainController? by fastLazy {
        GameModule.createPanelController(requireHostActivity())
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    /**
     * The head item last scheduled; the entry click and the completed grab dialog both read it.
     */
    private var currentRedPacket: RedPacketRainInfo? = null
    /**
     * Grab window in milliseconds for the rain dialog: the time left if the rain has already
     * started, otherwise the full start-to-end window.
     */
    private var rainDuration: Long = 0


    private val userDecorViewModel: DecorService? by fastLazy {
        ProfileModule.getFollowViewModel(getViewModelStoreOwner())
    }

    /**
     * Starts true until decoration data arrives; it gates only automatic dialogs, not taps on the
     * entry.
     */
    private var dialogEnabled: Boolean = true
    override fun load() {
        userDecorViewModel?.getDecoration(
            ProfileModule.getSelfUserId(),
            DecorType.RED_PACKET_DIALOG,
            true
        )?.observe(viewLifecycleOwner()) { data ->
            if (data is Resource.Success) {
                // Only a Success result updates the switch, and any value other than an open
                // CommonSwitchDecor sets it false.
                dialogEnabled = (data.data as? CommonSwitchDecor)?.isOpen() == true
            }
        }
    }

    override fun observeViewModel() {
        userDecorViewModel?.getAllDecorations()?.observe(viewLifecycleOwner()) {
            val uid = ProfileModule.getSelfUserId()
            // A missing uid leaves the switch unchanged.
            if (!it.containsKey(uid)) {
                return@observe
            }
            it[uid].apply {
                // A present map without the key also leaves it unchanged, but a null map for the
                // uid falls through and sets the switch false.
                if (this?.containsKey(DecorType.RED_PACKET_DIALOG) == false) {
                    return@observe
                }
                val decorInfo = this?.get(DecorType.RED_PACKET_DIALOG)
                dialogEnabled = (decorInfo as? CommonSwitchDecor)?.isOpen() == true
            }

        }
        // The emitted list is ignored; processNextRedPacket reads the current value again and acts
        // only on its first item.
        redPacketViewModel?.redPacketRainList?.observe(lifecycleOwner) {
            processNextRedPacket()
        }
        redPacketViewModel?.rainCountdown?.observe(lifecycleOwner) {
            // A non-negative count cancels a pending hide so the entry stays visible; a negative
            // count hides the entry through showQueueLen.
            if (it >= 0) {
                hideEntryJob?.cancel()
                hideEntryJob = null
            }
            showQueueLen(it)
        }
        redPacketViewModel?.rainSummary?.observe(lifecycleOwner) { result ->
            countDownJob?.cancel()
            countDownJob = null
            if (result == null) return@observe
            val uids = result.results.map { it.uid }
            var joined = false
            // If the user appears in the results, the grab result page opens; otherwise a
            // completed grab dialog opens, built from currentRedPacket, which may be null.
            if (uids.contains(ProfileModule.getSelfUserId())) {
                joined = true
                getActivity()?.let { activity ->
                    Router.of(activity, "/game/grab_result")
                        .withString(
                            "extra_red_packet_id", result.redPacketId
                        )
                        .withLong(
                            "extra_room_id", roomId
                        )
                        .start()
                }
            }

            if (!joined) {
                (Router.getFragment("/game/grab_red_packet") as? BaseDialogFragment)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_red_packet_info", currentRedPacket?.toRedPacketInfo())
                        putLong("extra_room_id", roomId)
                        putBoolean("extra_red_packet_complete", true)
                    }
                    show(this@RedPacketRainEntryComp.getFragmentManager(), "GrabRedPacket")
                }
            }

        }
    }

    /**
     * Evaluates only the head of the list; an empty or null list hides the entry and nothing else
     * runs.
     */
    private fun processNextRedPacket() {
        val redPacketList = redPacketViewModel?.redPacketRainList?.value
        if (redPacketList.isNullOrEmpty()) {
            entryView.hide()
            return
        }
        val redPacketInfo = redPacketList.firstOrNull() ?: return
        val fallingImageUrl = redPacketInfo.effectConfig?.fallingImageUrl ?: ""
        if (fallingImageUrl.isNotEmpty()) {
            // The download finishes asynchronously, so the label is set after this method has
            // returned and only on success.
            lifecycleScope.launch {
                val result = getDownloadManager().downloadResource(
                    fallingImageUrl,
                    TaskPriority.HIGH,
                    RedPacketResType()
                )
                if (result is Resource.Success) {
                    result.data.use()?.let { path ->
                        ValnoToDefaults.label = path
                    }
                }
            }
        } else {
            // An item without a falling image sets the shared label to an empty string.
            ValnoToDefaults.label = ""
        }

        // The hide timer is scheduled only when the head is the sole remaining item.
        val isLast = redPacketList.size == 1
        val now = System.currentTimeMillis()
        if (redPacketInfo.grabEndTime < now) {
            // An ended head is handed to the controller by id; currentRedPacket and the timers are
            // left untouched.
            redPacketViewModel?.showMessage(redPacketInfo.redPacketId)
            return
        }
        if (redPacketInfo.grabStartTime <= now) {
            currentRedPacket = redPacketInfo
            // For a grab from 10:00:00 to 10:01:00 with now at 10:00:20, rainDuration is 40000 ms
            // and the entry hides 40 s later if this is the last item.
            rainDuration = redPacketInfo.grabEndTime - now
            if (isLast) {
                scheduleHideEntry(rainDuration)
            }
            if (dialogEnabled &&
                attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG)
            ) {
                // The dialog opens only when no rain is active; otherwise control falls through to
                // the same log line used when the switch is off.
                val active = redPacketViewModel?.isRainActive == true
                if (!active) {
                    val supportFragmentManager = requireHostActivity().supportFragmentManager
                    RedPacketRainFragment().apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putBoolean("extra_show_count_down", false)
                            bundle.putParcelable("extra_new_red_packet_info", redPacketInfo)
                            bundle.putLong("extra_red_packet_rain_time", rainDuration)
                        }
                    }.show(supportFragmentManager)
                    return
                }
            }
            Log.i("tag_red_packet_rain", "redPacketDialog closed, skip show")
            return
        }
        currentRedPacket = redPacketInfo
        // For a grab starting in 12 s with a 60 s window, rainDuration is 60000, countDown is
        // 12000 and, if last, the hide timer is 72000 ms.
        rainDuration = redPacketInfo.grabEndTime - redPacketInfo.grabStartTime
        val countDown = redPacketInfo.grabStartTime - now
        if (isLast) {
            scheduleHideEntry(redPacketInfo.grabEndTime - now)
        }
        var show = dialogEnabled
        if (show) {
            show = attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG)
        }
        // close stays true when the switch or global config is off or a rain is already active;
        // the entry countdown still runs but will not open the dialog.
        var close = true
        if (show) {
            close = redPacketViewModel?.isRainActive == true
        }
        startDownTime(countDown, close)
        if (close) {
            Log.i("tag_red_packet_rain", "redPacketDialog closed, skip show")
            return
        }
        // Above 5000 ms a preview opens now and the countdown opens the rain dialog at 5. Below
        // 5000 ms, such as 4500, initialTime is 4, so no dialog opens automatically.
        if (countDown > 5000) {
            val supportFragmentManager = requireHostActivity().supportFragmentManager
            RedPacketPreviewFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable("extra_new_red_packet_info", redPacketInfo)
                }
            }.show(supportFragmentManager)
        }
    }

    private var hideEntryJob: Job? = null

    /**
     * Starting a new timer cancels the earlier one, so only the latest schedule decides when the
     * entry hides.
     */
    private fun scheduleHideEntry(delayMillis: Long) {
        hideEntryJob?.cancel()
        hideEntryJob = lifecycleScope.launch {
            delay(delayMillis)
            // 进入请求后，超过开始时间，结束时间，隐藏入口
            entryView.hide()
        }
    }

    private fun showQueueLen(len: Int) {
        // 150 shows "99+" and 7 shows "7". Zero hides only the dot and leaves the entry visible,
        // while a negative value hides the whole entry.
        if (len >= 0) {
            entryView.show()
            entryView.withView { view ->
                when {
                    len > 99 -> {
                        view.viewBinding.dot.visibility = View.VISIBLE
                        view.viewBinding.dot.setDotLabel(DotLabel("99+", true))
                    }

                    len == 0 -> view.viewBinding.dot.gone()
                    else -> {
                        view.viewBinding.dot.visibility = View.VISIBLE
                        view.viewBinding.dot.setDotLabel(DotLabel("$len", true))
                    }
                }
            }
        } else {
            // 入口状态要隐藏
            entryView.hide()
        }
    }

    private var countDownJob: Job? = null
    private fun startDownTime(
        countDown: Long,
        close: Boolean,
    ) {
        // Cancelling first keeps a single countdown writing to the text view.
        countDownJob?.cancel()
        countDownJob = null
        // Integer division truncates, so 12999 ms gives 12 and the loop shows 12 down to 0, one
        // second apart.
        val initialTime = (countDown / 1000).toInt()
        entryView.withView { view ->
            countDownJob = lifecycleScope.launch {
                var time = initialTime
                while (time >= 0) {
                    // At exactly five seconds left, the dialog gets rainDuration + 5000, covering
                    // the rest of the countdown plus the full window.
                    if (time == 5) {
                        if (!close) {
                            // 只有5s的时候允许弹窗
                            val supportFragmentManager = requireHostActivity().supportFragmentManager
                            RedPacketRainFragment().apply {
                                arguments = Bundle().also { bundle ->
                                    bundle.putBoolean(
                                        "extra_show_count_down",
                                        true
                                    )
                                    bundle.putParcelable(
                                        "extra_new_red_packet_info",
                                        currentRedPacket
                                    )
                                    bundle.putLong(
                                        "extra_red_packet_rain_time",
                                        rainDuration + 5000
                                    )
                                }
                            }.show(supportFragmentManager)
                        }
                    }
                    val minutes = time / 60
                    // For 75 s this gives minutes 1 and seconds 15, shown as "01:15"; Locale.US
                    // keeps the digits ASCII.
                    val seconds = time % 60
                    view.viewBinding.tvCountdown.text =
                        String.format(Locale.US, "%02d:%02d", minutes, seconds)
                    time--
                    delay(1000)
                }
            }
        }
    }

    /**
     * Created lazily inside the given layers under a fixed id and starts hidden until showQueueLen
     * shows it.
     */
    val entryView: IDynamicView<RedPacketRainEntryView> by fastLazy {
        object :
            IDynamicView<RedPacketRainEntryView>(dynamicLayers, R.id.id_chat_room_red_packet_rain_view) {
            override fun onViewCreated(view: RedPacketRainEntryView) {
                view.gone()
                view.setOnDebounceClickListener {
                    // A tap does nothing without a current packet or once that packet has ended,
                    // and it ignores dialogEnabled.
                    val redPacketInfo = currentRedPacket ?: return@setOnDebounceClickListener
                    // 当前时间已经超过结束时间
                    if (redPacketInfo.grabEndTime < System.currentTimeMillis()) {
                        return@setOnDebounceClickListener
                    }
                    // Before the start time the preview opens; afterwards the rain dialog opens
                    // with the time left, measured at the moment of the tap.
                    if (redPacketInfo.grabStartTime - System.currentTimeMillis() > 0) {
                        val supportFragmentManager = requireHostActivity().supportFragmentManager
                        RedPacketPreviewFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("extra_new_red_packet_info", redPacketInfo)
                            }
                        }.show(supportFragmentManager)
                    } else {
                        val supportFragmentManager = requireHostActivity().supportFragmentManager
                        RedPacketRainFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("extra_show_count_down", false)
                                putParcelable("extra_new_red_packet_info", redPacketInfo)
                                putLong(
                                    "extra_red_packet_rain_time",
                                    redPacketInfo.grabEndTime - System.currentTimeMillis()
                                )
                            }
                        }.show(supportFragmentManager)
                    }
                }
                // Makes the entry draggable.
                DragViewUtil.makeDraggable(view)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both jobs run in lifecycleScope but are cancelled here explicitly, after the base
        // teardown.
        countDownJob?.cancel()
        countDownJob = null
        hideEntryJob?.cancel()
        hideEntryJob = null
    }

}
