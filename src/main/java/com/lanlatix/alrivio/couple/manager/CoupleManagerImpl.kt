/*
 * Serves the couple features of the signed-in user and shows the couple notices that arrive over
 * the socket. Requests pass through to the lazily made IntimacyApi. Some results also update
 * shared state: the relation cache keyed by uid and type, the remembered partner myCouple, and the
 * badge map loaded once at start. Notices bound for dialogs are queued with enqueueCoupleNotice
 * and shown one at a time, guarded by coupleDialogShowing; partner-online notices use their own
 * queue and flag for floats. Several dialog helpers read the current activity and return silently
 * when it is not a FragmentActivity.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.backpack.CoupleBadge
import app.backpack.CoupleInfo
import app.backpack.CoupleInviteNotify
import app.backpack.CoupleReleasedNotify
import app.backpack.CoupleWeddingStartNotify
import app.backpack.CpAndFriendInfo
import app.backpack.CpEffectEvent
import app.backpack.CpListResponse
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.backpack.CpUsingRingRequest
import app.backpack.CpWeddingTimeRequest
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.SendBackpackItemNotify
import app.net.ApiResponse
import app.torlavel.CoupleNotify
import app.torlavel.DissolveIntimacyReq
import app.torlavel.HangingIntimacyReq
import app.torlavel.InviteIntimacyReq
import app.torlavel.ReportIntimacyOnMicTimeReq
import app.view.ResourceUtils
import app.torlavel.CoupleTypeData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.couple.adapter.CoupleTypeAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.IntimacyStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.module.couple.data.CoupleLevelUpNotify
import app.couple.notify.CoupleOnlineNotify
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import floatview.FloatViewFactory
import couple.api.IntimacyApi
import guessgame.notify.GuessNotifyListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The couple service of the signed-in user: the relation requests, the relations of other users (cached per uid
 * and type), the couple badges of the intimacy config, and the socket notices (invite, break-up,
 * wedding start, the intimacy on-mic effect, backpack items, level up), shown one dialog at a time from a queue.
 * Socket uris CHOSEN: URI_COUPLE_INVITE_NOTIFY, URI_COUPLE_RELEASED_NOTIFY,
 * URI_COUPLE_WEDDING_START_NOTIFY, URI_INTIMACY_ON_MIC_NOTIFY, URI_SEND_BACKPACK_ITEM_NOTIFY, URI_COUPLE_LEVEL_UP_NOTIFY
 * (the level up dialog).
 */
internal class CoupleManager : BaseFrame<GuessNotifyListener>(), CoupleApi {

    /**
     * Created on first use, so no service object exists until a request, or the config load in
     * init, needs one.
     */
    internal val coupleHttpService: IntimacyApi by lazy { CoupleHttpServiceProvider() }

    /**
     * Entries are keyed by buildIntimacyCacheKey and removed on dissolve or hanging, so the next
     * load for that pair goes back to the server.
     */
    internal val intimacyInfoCache by lazy { IntimacyInfoCacheProvider() }

    // The notices waiting for their dialog, oldest first; touched on the serial handler only.
    private val coupleNotices = ArrayDeque<CoupleNotify>()
    /**
     * True from the moment a notice is taken off the queue until setCoupleDialogShowing(false) or
     * clearCoupleNotice runs. While it is true, showNextCoupleNoticeDialog takes nothing.
     */
    private var coupleDialogShowing = false

    // The partner-online notices waiting for their float, oldest first; one float shows at a time.
    private val coupleOnlineNotices = ArrayDeque<CoupleOnlineNotify>()
    /**
     * Plays the same role for the float queue: it is set when a float is about to be made and
     * cleared by setCoupleOnlineNoticeShowing(false).
     */
    private var coupleOnlineNoticeShowing = false

    /**
     * Empty until the intimacy config request in init succeeds, and left empty if it fails, so
     * getCoupleTypeConfig returns null until then.
     */
    private var coupleBadges: Map<Int, CoupleBadge> = emptyMap()

    // My couple partner, known after the first profile fetch of the signed-in user.
    private var myCouple: CoupleInfo? = null

    init {
        val network = App.instance.networkService
        // Invite notices are handed to post, putting them on the same queue as the notice-dialog
        // work.
        network.subscribeNotify(notifyOf<CoupleInviteNotify>("URI_COUPLE_INVITE_NOTIFY") { post { handleCoupleInviteNotify(it) } })
        // After the break-up is handled, listeners get onRoundTick with the former partner's uid
        // and the relation type.
        network.subscribeNotify(notifyOf<CoupleReleasedNotify>("URI_COUPLE_RELEASED_NOTIFY") { post { handleCoupleReleasedNotify(it); dispatch { l -> l.onRoundTick(it.userInfo.cpUid, it.type) } } })
        network.subscribeNotify(notifyOf<CoupleWeddingStartNotify>("URI_COUPLE_WEDDING_START_NOTIFY") {
            launch { delayedHandleCoupleWeddingStartNotify(this@CoupleManager, it) }
        })
        network.subscribeNotify(notifyOf<CpEffectEvent>("URI_INTIMACY_ON_MIC_NOTIFY") {
            launch { delayedHandleIntimacyOnMicNotify(this@CoupleManager, it) }
        })
        // Listeners hear onReadyCountDown with the other uid and the new level before the level up
        // itself is handled; both run in one posted block.
        network.subscribeNotify(notifyOf<CoupleLevelUpNotify>("URI_COUPLE_LEVEL_UP_NOTIFY") { runOnMain { dispatch { l -> l.onReadyCountDown(it.otherUid, it.level) }; handleCoupleLevelUpNotify(it) } })
        network.subscribeNotify(notifyOf<CoupleOnlineNotify>("URI_COUPLE_ONLINE_NOTIFY") {
            // The notice is queued first and then a show is tried. If a float is already up, the
            // notice waits until that float's removal shows the next one.
            launch {
                coupleOnlineNotices.addLast(it)
                invokeShowNextCoupleOnlineNotice()
            }
        })
        network.subscribeNotify(notifyOf<SendBackpackItemNotify>("URI_SEND_BACKPACK_ITEM_NOTIFY") {
            post { dispatch(handleSendBackpackItemNotifyAction(it)) }
        })
        // Loads the badge config once per manager; a success whose data is null still yields an
        // empty map.
        launch {
            val config = coupleHttpService.getIntimacyConfigInfo()
            if (config is Resource.Success) coupleBadges = config.value.data.orEmpty()
        }
    }

    /**
     * reified keeps T for the anonymous UriSubscriber's type. crossinline is needed because
     * receive is called from inside the object's onReceive rather than inline. filter drops null
     * payloads, so receive only ever gets a non-null T.
     */
    private inline fun <reified T> notifyOf(uri: String, crossinline receive: (T) -> Unit) = object : UriSubscriber<T>() {
        override val uri: String = uri
        override fun filter(data: T?): Boolean = data != null
        override fun onReceive(data: T) = receive(data)
    }

    fun setCoupleOnlineNoticeShowing(showing: Boolean) {
        coupleOnlineNoticeShowing = showing
    }

    /** Shows the oldest waiting partner-online float unless one is up; its removal (CoupleOnlineFloatRemovedCallback) shows the next. */
    fun invokeShowNextCoupleOnlineNotice() {
        // Returning here leaves the notice queued; it is picked up when the float on screen is
        // removed.
        if (coupleOnlineNoticeShowing) return
        val notice = coupleOnlineNotices.removeFirstOrNull() ?: return
        // The flag is set before the float is built, so a second call arriving meanwhile takes
        // nothing off the queue.
        coupleOnlineNoticeShowing = true
        launch(Dispatcher.main) {
            // When createFloatView gives no view for this notice, the else branch clears the flag
            // and tries the next notice. This way, one notice without a float cannot stall the
            // queue.
            FloatViewFactory().createFloatView(notice)?.let {
                it.setOnSelfRemovedCallback(CoupleOnlineFloatRemovedCallback(this@CoupleManager))
                WindowManagerProxy.windowManager.addView(it)
            } ?: this@CoupleManager.launch {
                setCoupleOnlineNoticeShowing(false)
                invokeShowNextCoupleOnlineNotice()
            }
        }
    }

    fun runOnMain(block: () -> Unit) {
        // The block is posted, not run inline, so it runs after the caller returns, on the thread
        // behind Dispatcher.handler().
        Dispatcher.post(Dispatcher.handler(), Runnable { block() })
    }

    /**
     * Joins the uid and the type's number with an underscore. For uid 42 and a type whose number
     * is 1 the key is "42_1", so one user has a separate entry per relation type.
     */
    internal fun buildIntimacyCacheKey(uid: Long, type: CoupleType): String = "${uid}_${type.type}"

    override suspend fun getIntimacyInfo(toUid: Long, sex: Int?, currentUidSex: Int): Resource<ApiResponse<CpListResponse>> =
        coupleHttpService.getIntimacyInfo(toUid, sex, currentUidSex)

    /** Reports [type] seconds on the mic with the partners [filterUids] (CoupleOnMicManager, each minute). */
    override suspend fun filterIntimacyUids(filterUids: List<Long>, type: Long): Resource<Any> =
        coupleHttpService.reportIntimacyOnMicTime(ReportIntimacyOnMicTimeReq(filterUids, type))

    /**
     * Posted so it runs in order with the other queue work. Dropping the flag lets the next notice
     * show even if a dialog was still up.
     */
    override fun clearCoupleNotice() {
        post {
            coupleNotices.clear()
            coupleDialogShowing = false
        }
    }

    override fun showGuardianEntry() {
        // Does nothing when there is no current activity or it is not a FragmentActivity.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        com.lanlatix.frame.router.Router.build(activity, "/guard").start()
    }

    override fun showCoupleEntry() {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        com.lanlatix.frame.router.Router.build(activity, "/love_house").start()
    }

    /**
     * Null for a type with no badge in the config, or before the config has loaded.
     */
    override fun getCoupleTypeConfig(type: Int): CoupleBadge? = coupleBadges[type]

    override suspend fun cpProposalIm(request: CpProposalImRequest) = coupleHttpService.cpProposalIm(request)

    override suspend fun unlockedFriendPosition() = coupleHttpService.unlockedFriendPosition()

    /** Unlocks one more friend slot, then invites [uid] into it as a friend (ConfirmInviteFriendAction). */
    fun unlockPositionAndInviteFriend(uid: Long) {
        launch {
            // The invite is sent only when unlocking succeeded; its own result is neither shown
            // nor returned.
            if (unlockedFriendPosition() is Resource.Success) inviteIntimacy(InviteIntimacyReq(uid, CoupleType.Friend.type))
        }
    }

    override suspend fun dissolveIntimacy(request: DissolveIntimacyReq, otherUid: Long): Resource<ApiResponse<Any>> {
        // The caches are cleared only on success; any failure is returned unchanged.
        val result = coupleHttpService.dissolveIntimacy(request)
        if (result is Resource.Success) onIntimacyDissolved(otherUid, request.type)
        return result
    }

    override suspend fun hangingIntimacy(request: HangingIntimacyReq, uid: Long): Resource<ApiResponse<Any>> {
        val result = coupleHttpService.hangingIntimacy(request)
        // Only the entry of uid for this type is dropped, and only when request.type maps to a
        // known CoupleType.
        if (result is Resource.Success) CoupleType.fromType(request.type)?.let { intimacyInfoCache.remove(buildIntimacyCacheKey(uid, it)) }
        return result
    }

    override fun getIntimacyLevelText(level: Int, type: Int): String =
        ResourceUtils.getString(R.string.couple_intimacy_level, level)

    override fun getCoupleTypeTitle(type: Int): String = ResourceUtils.getString(
        if (type == CoupleType.Friend.type) R.string.couple_friend else R.string.couple_couple
    )

    override fun getCoupleTypeDesc(type: Int): String = ResourceUtils.getString(
        if (type == CoupleType.Friend.type) R.string.couple_friend_over else R.string.couple_over
    )

    /** The couple of [show] (a uid): the first confirmed couple relation. */
    override suspend fun fetchCoupleProfile(show: Long): Resource<CpAndFriendInfo> {
        // Asks for the confirmed relations of show. A success with no couple gives a
        // CpAndFriendInfo holding null; a failure passes through as it is.
        return when (val result = getIntimacyInfo(show, null, IntimacyStatus.Confirmed.status)) {
            is Resource.Success -> {
                val couple = result.value.data?.cpList?.firstOrNull()
                // Only a lookup of the signed-in user's own profile updates myCouple, and it sets
                // myCouple to null when no couple is listed.
                if (show == ProfileModule.getSelfUserId()) myCouple = couple
                Resource.Success(CpAndFriendInfo(couple))
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun inviteProposal(request: CpProposalArgs) = coupleHttpService.inviteProposal(request)

    override suspend fun replyProposal(request: CpReplyArgs) = coupleHttpService.replyProposal(request)

    override suspend fun updateCpWeddingTime(request: CpWeddingTimeRequest) = coupleHttpService.updateCpWeddingTime(request)

    override suspend fun updateCpUsingRing(request: CpUsingRingRequest) = coupleHttpService.updateCpUsingRing(request)

    override suspend fun getGuardianList(request: GuardianRequest): Resource<ApiResponse<GuardianListResponse>> =
        coupleHttpService.cpProtectRankBoard(request)

    override suspend fun inviteIntimacy(request: InviteIntimacyReq) = coupleHttpService.inviteIntimacy(request)

    override suspend fun getIntimacyByUids(uids: List<Long>, type: CoupleType, cached: Boolean): Map<Long, List<CoupleInfo>> =
        loadIntimacyInfo(this, uids, cached, type)

    /**
     * Null until fetchCoupleProfile for the self uid or getCoupleUids has run, and again after the
     * couple is dissolved or clear is called.
     */
    override fun getCoupleUid(): Long? = myCouple?.cpUid

    /** The partners of all my confirmed relations. */
    override suspend fun getCoupleUids(): Set<Long> {
        // The same request also refreshes myCouple from the first couple in the reply.
        val result = getIntimacyInfo(ProfileModule.getSelfUserId(), null, IntimacyStatus.Confirmed.status)
        if (result !is Resource.Success) return emptySet()
        val list = result.value.data ?: return emptySet()
        myCouple = list.cpList?.firstOrNull()
        // Couples and other relations are merged and reduced to uids; a uid found in both lists
        // counts once in the set.
        return (list.cpList.orEmpty() + list.intimacyList.orEmpty()).map { it.cpUid }.toSet()
    }

    override fun showNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType) {
        launch { remindNoIntimacy(inviteUid, blockType, this@CoupleManager) }
    }

    /** A relation with [otherUid] ended: its cached relations go. */
    internal fun onIntimacyDissolved(otherUid: Long, type: Int) {
        // A type number with no CoupleType stops here, and nothing is removed.
        val coupleType = CoupleType.fromType(type) ?: return
        intimacyInfoCache.remove(buildIntimacyCacheKey(otherUid, coupleType))
        // Both sides' entries go, since the ended relation may have been cached under either uid.
        intimacyInfoCache.remove(buildIntimacyCacheKey(ProfileModule.getSelfUserId(), coupleType))
        // myCouple is forgotten only when the ended relation was the couple with this partner;
        // ending a friendship leaves it as it is.
        if (myCouple?.cpUid == otherUid && coupleType == CoupleType.Couple) myCouple = null
    }

    internal fun enqueueCoupleNotice(notify: CoupleNotify) {
        // Queues the notice without showing it; a call to showNextCoupleNoticeDialog or
        // invokeShowNextCoupleNoticeDialog has to follow.
        coupleNotices.addLast(notify)
    }

    internal fun setCoupleDialogShowing(showing: Boolean) {
        coupleDialogShowing = showing
    }

    /** Shows the oldest waiting notice, unless one is on screen. */
    internal fun showNextCoupleNoticeDialog() {
        if (coupleDialogShowing) return
        // Returns quietly when the queue is empty, leaving the flag false.
        val notify = coupleNotices.removeFirstOrNull() ?: return
        // The flag goes up before the dialog is posted, so two calls in a row cannot take two
        // notices.
        coupleDialogShowing = true
        runOnMain { showNextCoupleNotice(notify, this) }
    }

    /**
     * Goes through post, so taking a notice is ordered with enqueueing and clearing.
     */
    internal fun invokeShowNextCoupleNoticeDialog() = post { showNextCoupleNoticeDialog() }

    internal fun handleCoupleWeddingStartNotify(notify: CoupleWeddingStartNotify) {
        launch {
            // Uses the known partner if there is one; otherwise it refreshes through getCoupleUids
            // and tries again. Without a partner the notice is dropped.
            val partner = myCouple?.cpUid ?: run { getCoupleUids(); myCouple?.cpUid } ?: return@launch
            val self = ProfileModule.getSelfUserId()
            val users = ProfileModule.fetchUserInfos(setOf(self, partner), false, null)
            if (users is Resource.Success) {
                val list = listOfNotNull(users.value[self], users.value[partner])
                // The dialog appears only when both profiles came back; if the partner's profile
                // is missing from the result, nothing is shown.
                if (list.size == 2) withContext(Dispatcher.main) { showCoupleWeddingStartDialog(list, notify) }
            }
        }
    }

    internal fun handleIntimacyOnMicNotify(notify: CpEffectEvent) {
        post { dispatch(handleIntimacyOnMicNotifyAction(notify)) }
    }

    /** An invitation: accepting it invites the inviter back into the same relation. */
    internal fun invokeShowInviteNotice(notify: CoupleNotify, activity: FragmentActivity, dismiss: Runnable) {
        // The inviter's name fills the message. The caller's dismiss runnable goes to the dismiss
        // action instead of being run here.
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.couple_invite_message, notify.coupleUserInfo.cpName))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setOnPositiveClick {
                innerSendInviteAndTip(notify.coupleUserInfo.cpUid, notify.coupleType, ResourceUtils.getString(R.string.couple_invited_sent))
            }
            .onDismiss(InviteNoticeDismissAction(dismiss))
            .build()
            .show(activity.supportFragmentManager)
    }

    internal fun invokeShowBreakupNotice(notify: CoupleNotify, activity: FragmentActivity, dismiss: Runnable) {
        // Shows only a confirm button, with a fixed title and text; the caller's runnable goes to
        // BreakupNoticeRun on dismissal.
        CommonDialog.CommonDialogBuilder()
            .setTitle(ResourceUtils.getString(R.string.couple_divorce))
            .setMessage(ResourceUtils.getString(R.string.couple_divorce_text))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .onDismiss(BreakupNoticeRun(dismiss))
            .build()
            .show(activity.supportFragmentManager)
    }

    internal fun invokeShowProposedNotice(notify: CoupleNotify, activity: FragmentActivity, dismiss: Runnable) {
        // The positive button opens the invitation through ProposedNoticeOpenAction with this
        // activity; on dismissal the caller's runnable is handed on.
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.couple_proposal_success_tips))
            .setPositiveText(ResourceUtils.getString(R.string.couple_view_invitation))
            .setOnPositiveClick(ProposedNoticeOpenAction(activity))
            .onDismiss(ProposedNoticeDismissAction(dismiss))
            .build()
            .show(activity.supportFragmentManager)
    }

    internal fun invokeShowCpPartyNotify(notify: CoupleNotify, activity: FragmentActivity, dismiss: Runnable) {
        // The same shape as the proposal notice, except that the positive button routes through
        // CpPartyRouteAction.
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.couple_host_party_tips))
            .setPositiveText(ResourceUtils.getString(R.string.couple_view_invitation))
            .setOnPositiveClick(CpPartyRouteAction(activity))
            .onDismiss(CpPartyDismissAction(dismiss))
            .build()
            .show(activity.supportFragmentManager)
    }

    /** Invites [inviteUid] into a relation of [type]; success shows [tipMessage]. */
    internal fun innerSendInviteAndTip(inviteUid: Long, type: CoupleType, tipMessage: String) {
        // The request runs in this manager's coroutine; the tip, for success or failure, is shown
        // on Dispatcher.main.
        launch {
            val result = inviteIntimacy(InviteIntimacyReq(inviteUid, type.type))
            withContext(Dispatcher.main) { sendInviteTip(result, tipMessage) }
        }
    }

    internal fun sendInviteAndTip(inviteUser: Long, type: CoupleType, tipMessage: String) =
        innerSendInviteAndTip(inviteUser, type, tipMessage)

    internal fun invokeRelieveIntimacyAndTip(otherUid: Long, type: CoupleType, intimacyId: Long) {
        launch {
            // The id is sent as a string. Because this goes through dissolveIntimacy, the caches
            // are cleared on success before the tip is shown.
            val result = dissolveIntimacy(DissolveIntimacyReq(intimacyId.toString(), type.type), otherUid)
            withContext(Dispatcher.main) { relieveIntimacyTip(result, type) }
        }
    }

    /** The choice of relation to invite [inviterUserInfo] into; confirming checks both sides' relations first. */
    internal fun invokeShowChooseInviteTypeDialog(inviterUserInfo: UserInfo) {
        runOnMain {
            // A FragmentActivity is needed to host the dialog; without one nothing is shown.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@runOnMain
            val adapter = MultiTypeListAdapter<CoupleTypeData>()
            adapter.register(CoupleTypeData::class.java, CoupleTypeAdapter(InviteTypeSelectListener(adapter)))
            // Builds one row per CoupleType; only the Couple row is marked, through the second
            // argument of CoupleTypeData.
            adapter.submitList(CoupleType.values().map { CoupleTypeData(it, it == CoupleType.Couple) })
            val list = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                this.adapter = adapter
            }
            CommonDialog.CommonDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.couple_add))
                .contentView(list)
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                .setOnPositiveClick(InviteTypeConfirmAction(adapter, this, inviterUserInfo))
                .build()
                .show(activity.supportFragmentManager)
        }
    }

    internal fun invokeOnInviteTypeDialogConfirmClick(inviterUserInfo: UserInfo, type: CoupleType) {
        launch {
            // The two lookups run one after the other; a failure of either reaches
            // inviteTypeConfirm as null.
            val mine = fetchMyCpAndFriendInfo(this@CoupleManager)
            val others = fetchOthersCpAndFriendInfo(this@CoupleManager, inviterUserInfo)
            withContext(Dispatcher.main) {
                inviteTypeConfirm((mine as? Resource.Success)?.value, (others as? Resource.Success)?.value, type, this@CoupleManager, inviterUserInfo)
            }
        }
    }

    /** I already have a couple: offer to end it first. */
    internal fun showInviteNewCpRemind(coupleInfo: CoupleInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        InviteNewCpRemindAction(activity, this, coupleInfo).invoke()
    }

    internal fun showInviteOtherHasCpDialog(myInfo: CpAndFriendInfo, inviteUserInfo: UserInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.couple_over))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .build()
            .show(activity.supportFragmentManager)
    }

    internal fun handleConfirmInviteFriend(myInfo: CpAndFriendInfo, inviteUserInfo: UserInfo) {
        // Invites the user as a friend and shows the standard sent tip.
        innerSendInviteAndTip(inviteUserInfo.uid, CoupleType.Friend, ResourceUtils.getString(R.string.couple_invited_sent))
    }

    override fun clear() {
        // The notice queue is emptied later, through post, while myCouple is dropped at once; the
        // badges and the relation cache stay.
        clearCoupleNotice()
        myCouple = null
    }
}
