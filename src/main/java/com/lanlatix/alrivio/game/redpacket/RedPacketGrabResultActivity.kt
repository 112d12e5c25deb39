/*
 * Shows the result page of a red packet: who sent it, how many shares and coins are taken, the
 * list of grab records, and what the current user got. Launch fields set the display mode before
 * setup, and the mode decides which view-model request runs. A successful result replaces
 * redPacketInfo and grabRecords, then refreshAll redraws every section in a fixed order. Mode 3
 * with an effect config plays a looping downloaded animation behind a rebound layout; every other
 * case slides a static top image in. Taps on the arrow, the avatar and the go button close the
 * page or route to another screen.
 */
package com.lanlatix.alrivio.game.redpacket

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.game.binding.RedPacketGrabResultBinding
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.view.GrabRecordAdapter
import com.lanlatix.alrivio.game.redpacket.view.ReBoundLayoutKt
import com.lanlatix.alrivio.game.redpacket.view.RedCoverListener
import com.lanlatix.alrivio.game.redpacket.view.RedPacketMemberAdapter
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.tencent.qgame.animplayer.util.ScaleType
import diff.DiffCallback
import diff.ListItemFactory
import app.download.types.RedPacketResType
import java.io.File
import app.redpacket.GrabRecordItem
import app.redpacket.TimedToggle
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.toastResult
import unitconvert.UnitConverter

class RedPacketGrabResultActivity : BaseActivity() {
    /**
     * Inflated on first use from the main thread only, so no lock is needed; onInitViews hands its
     * root to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedPacketGrabResultBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    var roomId = 0L
    var redPacketId: String? = null
    var redPacketInfo: RedPacketInfo? = null
    private var grabRecords: List<RedPacketGrabRecord>? = null
    /**
     * Stays null until updateMyReward finds the self user's record, then is kept on later
     * refreshes.
     */
    var grabRecord: RedPacketGrabRecord? = null // 自己的领取信息
    private var isFullyGrabbed = false // 是否集满了
    private var isNoneGrabbed = true // 是否没人领取了
    /**
     * 1, 2 or 3, set once in onPreCreate after Router.inject and read by setup, the record adapter
     * and updateCoverUi.
     */
    private var displayMode = 3
    private val redPacketViewModel: RedPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }
    val downloadViewModel: DownloadViewModel by viewModels()

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
        // Worked cases: a type 2 packet, or any non-null redPacketId, gives 2; otherwise type 1
        // gives 1; any other type, or no info at all, gives 3.
        displayMode = if (redPacketInfo?.type != 2 && redPacketId == null) {
            if (redPacketInfo?.type == 1) 1 else 3
        } else 2
    }

    override fun onPreSetup() {
        // Prefers the explicit id and falls back to the one inside redPacketInfo; with neither, no
        // request is made and the page stays empty.
        val redPacketId = redPacketId ?: redPacketInfo?.redPacketId ?: return
        if (displayMode == 3) {
            // Only mode 3 asks for grab records, and only this call passes roomId; modes 1 and 2
            // load the detail by id alone.
            redPacketViewModel.getRedPacketGrabRecords(roomId, redPacketId)
        } else {
            redPacketViewModel.getRedPacketDetail(redPacketId)
        }
    }

    override fun onPostSetup() {
        // A success carries a pair: the packet info first and the record list second. Both replace
        // the current fields before the full redraw.
        redPacketViewModel.grabRecords.observe(this) {
            when (it) {
                is Resource.Success -> {
                    redPacketInfo = it.value.first
                    grabRecords = it.value.second
                    refreshAll()
                }
                is Resource.Failure -> {
                    it.toastResult()
                }
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)
        // The status bar is translucent, so the arrow's top margin adds the status bar height to
        // 12dp to keep it below the bar.
        binding.arrowIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@RedPacketGrabResultActivity) + ScreenUtils.dp2px(12f)
        }
        binding.arrowIcon.setOnClickListener {
            onCloseClick(it)
        }
        // Mode 1 is passed to the record adapter as the gift flag, so the mode must already be set
        // when the views are built.
        val isNewGift = displayMode == 1
        listAdapter.register(GrabRecordItem::class.java, GrabRecordAdapter(isNewGift))
        listAdapter.register(TimedToggle::class.java, RedPacketMemberAdapter())
        binding.recordList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketGrabResultActivity)
        }
        binding.senderAvatar.setOnClickListener {
            onSenderClick(it)
        }
    }

    /**
     * Order matters: updateDesc sets isFullyGrabbed before updateGrabList builds the trailing
     * toggle item from it.
     */
    private fun refreshAll() {
        updateSenderInfo()
        updateDesc()
        updateGrabList()
        updateMyReward()
        updateCoverUi()
    }

    private fun updateSenderInfo() {
        redPacketInfo?.let {
            binding.senderAvatar.setImageUrl(it.senderAvatarUrl)
            binding.fromText.text = ResourceUtils.getString(R.string.game_red_packet_from, it.senderNick)
        }
    }

    private fun updateDesc() {
        redPacketInfo?.let {
            binding.grabDetailText.text = ResourceUtils.getString(
                R.string.game_grab_desc,
                it.grabbedNum,
                it.maxGrabNum,
                it.coinGrabbedValue,
                it.coinValue
            )
            // With maxGrabNum 10, grabbedNum 10 sets full and grabbedNum 0 sets none grabbed. With
            // maxGrabNum 0, both flags are false.
            isFullyGrabbed = it.maxGrabNum > 0 && it.grabbedNum == it.maxGrabNum
            isNoneGrabbed = it.maxGrabNum > 0 && it.grabbedNum == 0
            // When nobody has grabbed yet, the top spacer is removed.
            binding.topSpace.visibility = if (isNoneGrabbed) View.GONE else View.VISIBLE
        }
    }

    private fun updateGrabList() {
        redPacketInfo?.let {
            val sender = it.sender
            // Each record becomes one row, and a single TimedToggle with the full flag and the
            // sender always goes last, even when grabRecords is null.
            val grabItems = mutableListOf<DiffCallback>().apply {
                grabRecords?.forEach {
                    add(GrabRecordItem(it))
                }
                add(TimedToggle(isFullyGrabbed, sender))
            }
            listAdapter.setItems(grabItems)
        }
    }

    private fun updateMyReward() {
        // Searches only while no record is held, matching grabUid against the self user id; the
        // first match wins.
        if (grabRecord == null) grabRecord = grabRecords?.firstOrNull {
            it.grabUid == ProfileModule.instance.getSelfUserId()
        }
        // The user grabbed nothing, so all three reward views are hidden.
        if (grabRecord == null) {
            binding.giftGrabRecord.root.gone()
            binding.receiveNumLayout.gone()
            binding.goText.gone()
            return
        }
        // Packets that are not type 1 show only a coin count, falling back to an empty string when
        // grabCoin is missing.
        if (redPacketInfo?.type != 1) {
            binding.goText.gone()
            binding.giftGrabRecord.root.gone()
            binding.receiveNumLayout.visible()
            binding.grabNumText.text = grabRecord?.grabCoin?.toString() ?: ""
            return
        }
        // Type 1 shows the gift card (icon, coin value and "x" plus quantity) and the go button
        // that opens the room.
        binding.giftGrabRecord.root.visible()
        binding.goText.visible()
        binding.receiveNumLayout.gone()
        binding.giftGrabRecord.ivGift.run {
            setImageUrl(grabRecord?.giftIcon ?: "")
        }
        binding.giftGrabRecord.tvCoin.run {
            text = grabRecord?.coinValue?.toString() ?: ""
        }
        binding.giftGrabRecord.tvCount.run {
            setTextSize(15f)
            text = "x" + grabRecord?.quantity
        }
        binding.goText.setOnClickListener {
            onRoomClick(it)
        }
    }

    private fun updateCoverUi() {
        binding.rootContent.orientation = LinearLayout.VERTICAL
        // The static-image path is used whenever there is no effect config or the mode is not 3.
        if (redPacketInfo?.effectConfig == null || displayMode != 3) {
            binding.topBgImage.visible()
            binding.videoContainer.gone()
            binding.scrollContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The scroll container's top margin is reset to the scaled value of 0 on this
                // path.
                topMargin = UnitConverter.scaleIntToInt(0)
            }
            showTopBgAnim()
            return
        }else {
            val dynamicUrl = redPacketInfo?.effectConfig?.dynamicResourceUrl ?: ""
            if (dynamicUrl.isNotEmpty()) {
                // Download errors or a missing path are ignored, so the animation view simply
                // stays as it was. On success the file plays looped Int.MAX_VALUE times, stretched
                // to fit.
                downloadViewModel.download(dynamicUrl, TaskPriority.HIGH, RedPacketResType()).observe(this) { file ->
                    if (file == null) return@observe
                    val realPath = file.use() ?: return@observe
                    binding.animView.visible()
                    binding.animView.setScaleType(ScaleType.FIT_XY)
                    binding.animView.setLoop(Int.MAX_VALUE)
                    binding.animView.startPlay(File(realPath))
                }
            }
            binding.topBgImage.gone()
            binding.senderAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = UnitConverter.scaleIntToInt(18)
            }
            // The same scaled 190 serves as both the maximum pull distance and the reset distance.
            val maxDistance = UnitConverter.scaleIntToInt(190)
            binding.rootContent.run {
                orientation = LinearLayout.VERTICAL
                setMaxScrollDistance(maxDistance)
                setResetDistance(maxDistance)
                needReset = true
                setMDuration(600)
                setOnBounceDistanceChangeListener(object : RedCoverListener {
                    // During a pull-down, the video container jumps with no delay by the reported
                    // distance, so it follows the finger.
                    override fun onCoverAnimStart(distance: Int, state: Int) {
                        if (state == ReBoundLayoutKt.STATE_PULL_DOWN) {
                            binding.videoContainer.animate().run {
                                translationY(distance.toFloat())
                                setDuration(0)
                            }.start()
                        }
                    }

                    override fun onCoverAnimEnd(distance: Int, state: Int) {
                        // On release it eases back to 0 over 600ms, the same duration given to
                        // setMDuration.
                        if (state == ReBoundLayoutKt.STATE_PULL_DOWN) {
                            binding.videoContainer.animate().run {
                                translationY(0f)
                                setDuration(600)
                            }.start()
                        }
                    }
                })
            }
        }
    }

    private fun showTopBgAnim() {
        // The image starts 120dp above its place and slides down to 0 in 200ms.
        val offset = -ScreenUtils.dp2px(120f)
        binding.topBgImage.translationY = offset.toFloat()
        binding.topBgImage.visible()
        binding.topBgImage.animate().run {
            translationY(0f)
            setDuration(200)
        }.start()
    }

    override fun onDestroy() {
        // Stops the running slide before the activity goes away.
        binding.topBgImage.animate().cancel()
        super.onDestroy()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRoomClick(view: View) {
        // Opens the packet's room with the backpack open, tagged as a deeplink join.
        Router.build(this, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.DEEPLINK.from))
            .withBoolean("extra_open_backpack", true)
            .start()
    }

    private fun onSenderClick(view: View) {
        // Does nothing until redPacketInfo has loaded; after that it opens the sender's profile by
        // uid.
        redPacketInfo?.let {
            val uid = it.sender
            Router.build(this, "/userProfile")
                .withLong("extra_uid", uid)
                .start()
        }
    }
}
