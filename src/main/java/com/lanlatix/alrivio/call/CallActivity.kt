/*
 * Runs the full-screen call between this user and one peer: it shows both user cards, suggested
 * topics, shared or peer tags, a running duration counter, gift notices and effects, and the
 * end-call dialogs that may mention a reward. onInitViews inflates the layout and wires the
 * buttons. onPreSetup starts the data observers for the peer taken from enterCallInfo and restarts
 * the counter. onHandleIntent swaps in a new call only when the room or the peer changes, tearing
 * the old state down before rerunning onPreSetup. spendSeconds is shared by the counter display
 * and by onEndCallRequested, which uses it to pick a reward dialog.
 */
package com.lanlatix.alrivio.call

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectInfo as EffectAnimation
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.removeCallbacks as cancel
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.module.call.data.EnterCallInfo
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.alrivio.module.call.data.RewardInfo
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.toDynamicProvider
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import alrivio.call.ui.ActivityCallBinding
import unitconvert.UnitConverter
import tag.UserTag as LabelInfo
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import kotlin.LazyThreadSafetyMode

class CallActivity : BaseActivity() {
    /**
     * Inflated on first access without locking; onInitViews must pass its root to setContentView
     * before any other binding use reaches the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCallBinding.inflate(layoutInflater) }

    /**
     * Both view models come from the same factory and are scoped to this activity, so they survive
     * configuration changes.
     */
    private val callViewModel by viewModels<CallViewModel> { CallViewModelFactory() }
    private val callMatchViewModel by viewModels<CallMatchViewModel> { CallViewModelFactory() }

    private val profileViewModel by lazy { ProfileModule.getProfileViewModel(this) }
    private val giftViewModel by LazyFactory.create { GiftModule.getViewModel(this) }

    /**
     * Falls back to 0 while enterCallInfo is null, so any lookup made before an intent is handled
     * queries uid 0.
     */
    private val peerUid: Long get() = enterCallInfo?.peerUid ?: 0

    /**
     * Whole seconds counted by spendTimeRunnable; onPreSetup resets it to 0, and
     * onEndCallRequested compares it with the reward threshold.
     */
    private var spendSeconds = 0L

    // Ticks once per second while the call lasts and shows the elapsed time
    private val spendTimeRunnable by LazyFactory.create {
        // Each run adds one second, shows it, then calls startTimer to schedule the next run, so
        // the chain continues until stopTimer removes it or the destroyed check stops it; after 65
        // runs formatDuration receives 65000 ms.
        Runnable {
            if (NetworkUtil.isActivityDestroyed(this)) return@Runnable
            spendSeconds += 1
            binding.spendTimeText.text = TimeUtils.formatDuration(spendSeconds * 1000)
            startTimer()
        }
    }

    /**
     * Taken from the intent extra in onHandleIntent; null until then.
     */
    var enterCallInfo: EnterCallInfo? = null

    override fun onPreSetup() {
        // On failure, both the tag section and the topic section are hidden; on success, each one
        // is shown or hidden by its own data.
        callMatchViewModel.getCallLabelsAndTopics(peerUid).observe(this) {
            if (it is Resource.Success) {
                showTopics(it.data.topics)
                showTags(it.data.commonTags,it.data.peerTags)
            } else if (it is Resource.Failure) {
                binding.commonLabelLayout.isVisible = false
                binding.topicRecommendLayout.isVisible = false
            }
        }
        // A uid equal to peerUid fills the friend card, a uid equal to the own id fills the own
        // card, and any other uid is ignored; if both ids match, the first branch wins.
        callMatchViewModel.userInfoLiveData.observe(this) { userInfo ->
            when (userInfo.uid) {
                peerUid -> {
                    showLocalUser(userInfo)
                }

                ProfileModule.getSelfUserId() -> showRemoteUser(userInfo)
            }
        }
        callMatchViewModel.currencyLiveData.observe(this) {
        }
        // Filled at once from the cached own profile when present; the name shows a fixed string
        // rather than the user's name.
        ProfileModule.getSelfUserInfo()?.let {
            showSelfCard(it)
        }
        // Only a Success result is used, to style the peer card as a mystery friend; other results
        // leave the card unchanged.
        profileViewModel?.getUidUserInfo(peerUid)?.observe(this) {
            when (it) {
                is Resource.Success -> {
                    showMysteryPeer(it.data)
                }

                else -> {
                }
            }
        }
        // The counter always restarts from zero here, so a new call never carries over the
        // previous duration.
        spendSeconds = 0
        startTimer()
    }

    /**
     * Supplies the start and end anchors for gift flight animations; any uid other than peerUid,
     * including unknown ones, maps to the own avatar.
     */
    private fun getAvatarView(uid: Long): View {
        return if (uid == peerUid) {
            binding.friendUserInfo.avatar
        } else {
            binding.meUserInfo.avatar
        }
    }

    override fun observeViewModel() {
        // Each observed Boolean is negated before use, so a true value shows the closed icon.
        callViewModel.micLiveData.observe(this) { setMicState(!it) }
        callViewModel.speakerLiveData.observe(this) { setSpeakerState(!it) }
        giftViewModel?.giftListData?.observe(this) {
            handleSendGiftNotify(it)
        }
        // The emitted value is a triple whose second part is the room state and whose third part
        // holds the leave flag.
        callViewModel.roomStateLiveData.observe(this) { data ->
            when (data.second) {
                RoomState.ROOM_IN -> {
                    // Dismisses the rejoin tip once the room is entered again, if a dialog with
                    // that tag is showing.
                    val dialog =
                        supportFragmentManager.findFragmentByTag("RejoinTipDialog") as? CommonDialog
                    dialog?.dismiss()
                }
                RoomState.ROOM_LEAVE -> {
                    val extra = data.third
                    // Only a leave that asks for UI freezes the counter and shows the hang-up
                    // text; other leaves change nothing here.
                    if (extra.leaveUI) {
                        stopTimer()
                        showLeaveButton()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        val currEnterCallInfo = intent?.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        // Same room and same peer means the same call, so nothing is reset; two null infos also
        // compare equal and return here.
        if (enterCallInfo?.roomId == currEnterCallInfo?.roomId && enterCallInfo?.peerUid == currEnterCallInfo?.peerUid) {
            return
        }
        enterCallInfo = currEnterCallInfo
        // The pending tick is removed before onPreSetup posts a new one, so the counter keeps a
        // single one-second chain.
        stopTimer()
        // Observers on these two streams are removed so that onPreSetup does not add a second copy
        // of each.
        callMatchViewModel.userInfoLiveData.removeObservers(this)
        callMatchViewModel.currencyLiveData.removeObservers(this)
        resetViews()
        onPreSetup()
    }

    override fun onInitViews() {
        setContentView(binding.root)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)
        val topParams = binding.topView.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the top spacer to the status bar height, so the content below starts under the
        // bar.
        topParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.topView.layoutParams = topParams
        binding.background.setImageUrl(
            App.instance.aliyunOssService.getUrl("/big_img/call/call_match_bg.jpg")
        )
        binding.endCallIcon.setOnClickListener { onEndClick(it) }
        binding.reportIcon.setOnClickListener { onReportClick(it) }
        binding.speakerIcon.setOnClickListener { onSpeakerClick(it) }
        binding.micIcon.setOnClickListener { onMicClick(it) }
        binding.giftIcon.setOnClickListener { onGiftClick(it) }
        // Only the own card gets a public button; pressing it asks the view model for the public
        // user info.
        binding.friendUserInfo.publicBtn.isVisible = false
        binding.meUserInfo.publicBtn.setOnClickListener {
            onCancelMatchClick(
                it
            )
        }

        // Starts with the optional sections hidden until their data arrives.
        resetViews()
    }

    private fun resetViews() {
        binding.meUserInfo.publicBtn.isVisible = true
        binding.topicRecommendLayout.isVisible = false
        binding.commonLabelLayout.isVisible = false
        binding.giftNotifyText.isVisible = false
        binding.hungUpTipText.isVisible = false
    }

    private fun onMicClick(view: View) {
        toggleMicrophone()
    }

    private fun onGiftClick(view: View) {
        // If the route does not return a BaseDialogFragment, nothing is shown; otherwise the panel
        // receives the peer as the gift recipient.
        val dialog = (Router.findFragment("/room/send_gift_panel") as? BaseDialogFragment)
        dialog?.apply {
            arguments = Bundle().apply {
                putLong("extra_to_uid", peerUid)
            }
            show(this@CallActivity.supportFragmentManager, "SendGiftPanel")
        }
    }

    private fun onCancelMatchClick(view: View) {
        callMatchViewModel.requestPublicUserInfo()
    }

    private fun openLocalUserProfile(userInfo: UserInfo) {
        Router.navigate(this, "/userProfile")
            .withLong("extra_uid",userInfo.uid)
            .start()
    }

    private fun openRemoteUserProfile(userInfo: UserInfo) {
        Router.navigate(this, "/userProfile")
            .withLong("extra_uid",userInfo.uid)
            .start()
    }

    /**
     * Confirming leaves the call with the INITIATIVE reason and then closes the screen; cancelling
     * keeps the call running.
     */
    private fun showCommonEndCallDialog() {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.call_sure_end_chat))
            .setOnConfirm {
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "EndCallDialog")
    }

    private fun showReportDialog() {
        // Opens the report panel for the peer, tagged with the CALL scene; it shows nothing if the
        // route returns no dialog.
        val dialog = Router.findFragment("/common_report") as? BaseDialogFragment
        dialog?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", peerUid)
                putInt("extra_report_from", ReportFrom.CALL.scene)
            }
            show(this@CallActivity.supportFragmentManager)
        }
    }

    private fun showLocalUser(userInfo: UserInfo) {
        binding.friendUserInfo.avatar.setImageUrl(userInfo.url)
        binding.friendUserInfo.nameText.text = userInfo.name
        binding.friendUserInfo.avatar.setOnClickListener {
            openLocalUserProfile(userInfo)
        }
    }

    private fun showRemoteUser(userInfo: UserInfo) {
        // Hidden with isInvisible rather than isVisible, so the button keeps its space in the
        // layout.
        binding.meUserInfo.publicBtn.isInvisible = true
        binding.meUserInfo.avatar.setImageUrl(userInfo.url)
        binding.meUserInfo.nameText.text = userInfo.name
        binding.meUserInfo.avatar.setOnClickListener {
            openRemoteUserProfile(userInfo)
        }
    }

    private fun toggleMicrophone() {
        callViewModel.cancelCall()
    }

    private fun onReportClick(view: View) {
        showReportDialog()
    }

    private fun onEndClick(view: View) {
        onEndCallRequested()
    }

    private fun onSpeakerClick(view: View) {
        toggleSpeaker()
    }

    private fun toggleSpeaker() {
        callViewModel.acceptCall()
    }

    /**
     * Common tags take priority over peer tags, and at most three are shown: five common and two
     * peer tags show the first three common ones under the common label; zero common and two peer
     * tags show both peer tags under the peer label; if both lists are empty, the section is
     * hidden and the old text stays.
     */
    private fun showTags(commonTags: List<LabelInfo>, peerTags: List<LabelInfo>){
        binding.commonLabelLayout.isVisible = commonTags.isNotEmpty() || peerTags.isNotEmpty()
        if (commonTags.isNotEmpty()) {
            binding.commonLabelText.text = ResourceUtils.getString(R.string.call_common_label)
            binding.tagsLayout.setTags(commonTags.take(3).map {
                TagsLayout.TagItem(it.text, it.icon, it.color)
            })
        } else if (peerTags.isNotEmpty()) {
            binding.commonLabelText.text = ResourceUtils.getString(R.string.call_peer_label)
            binding.tagsLayout.setTags(peerTags.take(3).map {
                TagsLayout.TagItem(it.text, it.icon, it.color)
            })
        }
    }

    private fun showMysteryPeer(userInfo: UserInfo) {
        binding.friendUserInfo.sexLayout.isVisible = true
        // Any gender value other than the female one gets the male styling.
        if (userInfo.gender == Gender.FEMALE.gender) {
            binding.friendUserInfo.sexLayout.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_female_bg)
            binding.friendUserInfo.sexIcon.setImageResource(com.lanlatix.alrivio.R.drawable.common_female_ic)
        } else {
            binding.friendUserInfo.sexLayout.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_male_bg)
            binding.friendUserInfo.sexIcon.setImageResource(com.lanlatix.alrivio.R.drawable.common_male_ic)
        }
        binding.friendUserInfo.avatar.setImageUrl(userInfo.url)
        // The real name is replaced with a fixed mystery label, which overrides a name set by
        // showLocalUser if this result arrives later.
        binding.friendUserInfo.nameText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mystery_friend)
    }

    private fun showTopics(topics: List<String>) {
        if (topics.isEmpty()) {
            binding.topicRecommendLayout.isVisible = false
        } else {
            binding.topicRecommendLayout.isVisible = true
            val builder = StringBuilder()
            // Joins the formatted items with newlines and adds no trailing one; ["a","b"] gives
            // two lines, one per topic.
            for (i in topics.indices) {
                builder.append(ResourceUtils.getString(R.string.call_topic_item, topics[i]))
                if (i != topics.lastIndex) {
                    builder.append("\n")
                }
            }
            binding.topicsText.text = builder.toString()
        }
    }

    private fun showSendGiftNotice(notify: SendGiftNotify) {
        binding.giftNotifyText.isVisible = true
        val giftInfo = ResourceUtils.getString(
            com.lanlatix.alrivio.R.string.common_x_count,
            notify.giftInfo.name,
            notify.count
        )
        // If the sender is this user, the "you send" wording is used; otherwise the "sent to you"
        // wording, each built around the name-and-count text.
        val text = if (notify.senderUid == ProfileModule.getSelfUserId()) {
            ResourceUtils.getString(R.string.call_you_send, giftInfo)
        } else {
            ResourceUtils.getString(R.string.call_send_you, giftInfo)
        }
        binding.giftNotifyText.text = text
    }

    private fun showSelfCard(userInfo: UserInfo) {
        binding.meUserInfo.avatar.setImageUrl(userInfo.url)
        binding.meUserInfo.nameText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_me)
    }

    private fun setMicState(isMicOpened: Boolean) {
        binding.micIcon.setImageResource(if (isMicOpened) R.drawable.call_mic_open_ic else R.drawable.call_mic_close_ic)
    }

    private fun setSpeakerState(isOpened: Boolean) {
        binding.speakerIcon.setImageResource(if (isOpened) R.drawable.call_speaker_open_ic else R.drawable.call_speaker_close_ic)
    }

    private fun showLeaveButton() {
        binding.hungUpTipText.isVisible = true
        binding.hungUpTipText.text = ResourceUtils.getString(R.string.call_leave)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.register(this)
    }
    
    /**
     * Schedules one tick a second from now; the runnable calls this again to keep counting.
     */
    private fun startTimer() {
        postDelayed(spendTimeRunnable, 1000L)
    }

    private fun stopTimer() {
        cancel(spendTimeRunnable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed to the end-call flow, so it never closes the screen
        // directly.
        return when (event!!.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onEndCallRequested()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun onEndCallRequested() {
        val rewardInfo = enterCallInfo?.rewardInfo
        // Without a reward, the plain dialog is shown; otherwise the threshold picks the dialog.
        // With rewardChatDurationS = 60, spendSeconds 75 shows the earned dialog and 30 shows the
        // not-yet-earned one.
        if (rewardInfo == null || !rewardInfo.hasReward) {
            showCommonEndCallDialog()
        } else if (spendSeconds >= rewardInfo.rewardChatDurationS) {
            showGetRewardEndCallDialog(rewardInfo)
        } else {
            showUnGetRewardEndCallDialog(rewardInfo)
        }
    }

    private fun showUnGetRewardEndCallDialog(rewardInfo: RewardInfo) {
        // The currency code is narrowed to a byte and matched against the Currency values; an
        // unmatched code leaves the message empty. This message states both the reward value and
        // the required duration.
        val message = when (rewardInfo.rewardCurrency.toByte()) {
            Currency.Diamond.value -> {
                TextUtil.fromHtml(
                    ResourceUtils.getString(
                        R.string.call_end_chat_un_get_diamonds,
                        rewardInfo.rewardValue,
                        rewardInfo.rewardChatDurationS
                    )
                )
            }
            Currency.Coin.value -> {
                TextUtil.fromHtml(
                    ResourceUtils.getString(
                        R.string.call_end_chat_un_get_coins,
                        rewardInfo.rewardValue,
                        rewardInfo.rewardChatDurationS
                    )
                )
            }
            else -> ""
        }
        CommonDialog.CommonDialogBuilder()
            .setHeaderImage(
                App.instance.aliyunOssService.getUrl("/big_img/call/call_no_reward_header_ic.png")
            )
            .setMessage(message)
            .setOnConfirm {
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "RewardEndCallDialog")
    }

    private fun showGetRewardEndCallDialog(rewardInfo: RewardInfo) {
        // Same currency matching as the not-yet-earned dialog, but only the reward value is put
        // into the message.
        val message = when (rewardInfo.rewardCurrency.toByte()) {
            Currency.Diamond.value -> {
                TextUtil.fromHtml(ResourceUtils.getString(R.string.call_end_chat_get_diamonds, rewardInfo.rewardValue))
            }
            Currency.Coin.value -> {
                TextUtil.fromHtml(ResourceUtils.getString(R.string.call_end_chat_get_coins, rewardInfo.rewardValue))
            }
            else -> ""
        }
        // Unlike the other end-call dialogs, no setCancelable call is made here, so the builder's
        // default applies; both reward dialogs share one fragment tag.
        CommonDialog.CommonDialogBuilder()
            .setHeaderImage(
                App.instance.aliyunOssService.getUrl("/big_img/call/call_get_reward_header_ic.png")
            )
            .setMessage(message)
            .setOnConfirm {
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .build()
            .show(supportFragmentManager, "RewardEndCallDialog")
    }

    companion object {
    }

    private fun handleSendGiftNotify(result: SendGiftNotify) {
        // The text notice is always shown first, then one of two effects is chosen from the
        // animation type.
        showSendGiftNotice(result)
        val notify = result.giftInfo
        val save = notify.effectSaveResource
        val fileName = save?.effectFile?.use()
        val animType = save?.animType
        // Entities carried by the notification take priority over those stored on the gift.
        val dynamicEntities = result.dynamicEntities ?: notify.dynamicEntities
        val type = EffectAnimType.fromValue(animType)
        // File-based types play only when a resolved file name exists, starting after a 15000 ms
        // delay; any other or unrecognized type flies the gift icon from the sender's avatar to
        // each receiver's avatar.
        if (type == EffectAnimType.SVGA || type == EffectAnimType.MP4 || type == EffectAnimType.TC) {
            if (!fileName.isNullOrEmpty()) {
                binding.giftEffectView.play(EffectAnimation(
                    file = fileName,
                    resourceUrl = notify.newResourceUrl,
                    dynamicProvider = dynamicEntities?.toDynamicProvider(),
                    delayMs = 15000
                ))
            }
        } else {
            binding.giftEffectView.play(
                CommonGiftEffectEntity(
                    path = notify.iconUrl,
                    giftImgSizePx = UnitConverter.scaleIntToInt(80),
                    fromUid = result.senderUid,
                    toUidSet = result.receiverUids.toSet(),
                    startView = ::getAvatarView,
                    endViews = { toUids ->
                        toUids.map { uid -> getAvatarView(uid) }.toSet()
                    },
                    windowLocation = {
                        ViewClickUtil.getSlotIndices(binding.giftEffectView)
                    },
                    windowCenterLocation = {
                        ViewClickUtil.getSlotCenters(binding.giftEffectView)
                    }
                )
            )
        }
    }
}
