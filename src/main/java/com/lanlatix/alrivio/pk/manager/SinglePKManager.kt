package com.lanlatix.alrivio.pk.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.net.ApiResponse
import app.pk.api.UserPkApi
import app.pk.model.mapError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import pknotify.SinglePkTimer
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineData
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import floatview.FloatViewFactory
import roomevent.RoomEventListener

/**
 * The single (one to one) PKs of the room the user is in: the server's calls (UserPkApi), the
 * pushes about a PK (its info, the headline of a running PK) and what the room's panel, widgets
 * and headline must do with them. SinglePKViewModel hands these events to the views.
 *
 * Push URIs CHOSEN: URI_SINGLE_PK_INFO_NOTIFY carries a SinglePKInfo whenever a PK changes
 * (matched, scores, over, rejected, cancelled), URI_SINGLE_PK_HEADLINE_NOTIFY a SinglePkTimer (shown as the level headline float),
 * URI_SINGLE_PK_INVITE_NOTIFY a SinglePKInviteNotify (the accept dialog opens on it).
 */
class SinglePKManager : RoomEventListener {

    val api: UserPkApi by lazy { App.instance.networkService.create(UserPkApi::class.java) }

    /** A PK the user has just started or joined: the panel shows it as a new first page. */
    val newPk = PublishData<SinglePKInfo>()

    /** A PK whose info came (a push, or a load): the panel refreshes it, or shows it when new. */
    val pkChanged = PublishData<SinglePKInfo>()

    /** The id of a PK whose page is closed here (closed by the user, or failed to load). */
    val pageClosed = PublishData<String>()

    /** The id of a PK that was rejected or cancelled. */
    val pkStopped = PublishData<String>()

    /** A PK that is over, with its result. */
    val pkOver = PublishData<SinglePKInfo>()

    /** The room's PK pages must be loaded again (the room changed). */
    val reloadPages = PublishData<Unit>()

    /** The panel must make room for the room (zoom out). */
    val panelHidden = PublishData<Unit>()

    /** The room owner's current PK, null when the owner has none. */
    val ownerPk = MutableLiveData<SinglePKInfo?>()

    /** A running PK announced in the headline. */
    val headline = PublishData<SinglePkTimer>()

    /** The PKs whose panel the user is looking at (enterPk / quitPk). */
    private val watchedPkIds = LinkedHashSet<String>()

    private val pkInfoNotify = object : UriSubscriber<SinglePKInfo>() {
        override val uri: String = "URI_SINGLE_PK_INFO_NOTIFY"

        override fun filter(data: SinglePKInfo?): Boolean = data != null

        override fun onReceive(data: SinglePKInfo) = onPkInfo(data)
    }

    private val headlineNotify = object : UriSubscriber<SinglePkTimer>() {
        override val uri: String = "URI_SINGLE_PK_HEADLINE_NOTIFY"

        override fun filter(data: SinglePkTimer?): Boolean = data != null

        override fun onReceive(data: SinglePkTimer) {
            publish(headline, data)
            // The headline float over the page in front (FloatViewFactory -> PKModule's SinglePKLevelHeadlineFloatView).
            runOnUiThread { FloatViewFactory().createFloatView(SinglePKLevelHeadlineData(2, data))?.let { WindowManagerProxy.windowManager.addView(it) } }
        }
    }

    private val inviteNotify = object : UriSubscriber<SinglePKInviteNotify>() {
        override val uri: String = "URI_SINGLE_PK_INVITE_NOTIFY"

        override fun filter(data: SinglePKInviteNotify?): Boolean = data != null

        override fun onReceive(data: SinglePKInviteNotify) = runOnUiThread { showInvite(data) }
    }

    init {
        App.instance.networkService.subscribe(pkInfoNotify)
        App.instance.networkService.subscribe(headlineNotify)
        App.instance.networkService.subscribe(inviteNotify)
        RoomModule.addRoomListener(this)
    }

    /** A PK's info came: tell the pages, the widgets (the owner's PK) and, when it ended, the room. */
    fun onPkInfo(info: SinglePKInfo) {
        updateOwnerPk(info)
        when (SinglePKStatus.fromValue(info.pkStatus)) {
            SinglePKStatus.PKOver -> publish(pkOver, info)
            SinglePKStatus.PKRejected, SinglePKStatus.PKCanceled -> publish(pkStopped, info.pkId)
            else -> publish(pkChanged, info)
        }
    }

    /** Opens the accept dialog of an invite on the page in front. */
    fun showInvite(invite: SinglePKInviteNotify) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        val arguments = Bundle().apply { putParcelable("extra_single_pk_invite_notify", invite) }
        (Router.getFragment("/pk/accept_single_pk", arguments) as? BaseDialogFragment)?.show(activity.supportFragmentManager)
    }

    /** Keeps [ownerPk] on the owner's PK: a PK of the owner replaces it, the owner's PK ending clears it. */
    fun updateOwnerPk(info: SinglePKInfo) {
        val ownerUid = RoomModule.getOwnerUid() ?: return
        if (!info.isInRoom(ownerUid)) return
        val status = SinglePKStatus.fromValue(info.pkStatus)
        val running = status == SinglePKStatus.Matching || status == SinglePKStatus.PKing
        if (running) {
            publish(ownerPk, info)
        } else if (ownerPk.value?.pkId == info.pkId) {
            publish(ownerPk, null)
        }
    }

    /** The user zooms the panel of [pkId] out: the panel hides and the PK is no longer watched. */
    fun zoomOut(pkId: String) {
        watchedPkIds.remove(pkId)
        publish(panelHidden, Unit)
    }

    /** The page of [pkId] goes away. */
    fun closePanel(pkId: String) {
        watchedPkIds.remove(pkId)
        publish(pageClosed, pkId)
    }

    fun enterPk(pkId: String) {
        watchedPkIds.remove(pkId)
        watchedPkIds.add(pkId)
    }

    fun quitPk(pkId: String) {
        watchedPkIds.remove(pkId)
    }

    /** Whether the user looks at a PK's panel. */
    fun isWatchingPk(): Boolean = watchedPkIds.isNotEmpty()

    /** The PK whose panel the user opened last, if any. */
    fun currentPkId(): String? = watchedPkIds.lastOrNull()

    /** Whether the self user is one of the two sides of a running PK the room knows. */
    fun isInPk(): Boolean {
        val info = ownerPk.value ?: return false
        val status = SinglePKStatus.fromValue(info.pkStatus)
        return info.joinedPK && (status == SinglePKStatus.Matching || status == SinglePKStatus.PKing)
    }

    fun clear() {
        watchedPkIds.clear()
        publish(ownerPk, null)
    }

    override fun onRoomIn(roomId: Long) {
        clear()
        publish(reloadPages, Unit)
    }

    override fun onRoomLeave(roomId: Long) = clear()

    /** The data of a call, or its error (mapped to the PK errors); a call with no data fails. */
    fun <T> unwrap(res: Resource<ApiResponse<T>>): Resource<T> = when (res) {
        is Resource.Success -> res.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
        is Resource.Failure -> Resource.Failure(mapError(res.error))
    }

    private fun <T> publish(liveData: MutableLiveData<T>, value: T) = runOnUiThread { liveData.value = value }
}

private val singlePKManager = lazy { SinglePKManager() }

fun getSinglePKManager(): SinglePKManager = singlePKManager.value
