/*
 * Receives anchor messages pushed under one notification URI and shows the supported ones to the
 * user one at a time, as dialogs or routed dialog fragments. Messages that arrive while one is on
 * screen wait in pendingMessages, and each handler gets a dismiss Runnable that shows the next
 * waiting message. A second, server-fetched list (anchorMessages) is sorted, stripped of handled
 * ids and offered first-item-first to the frame's listeners, and replying to or ignoring a message
 * removes it and refetches when the list is empty. The class also wraps the anchor remote calls,
 * caching the anchor type for ten minutes and turning null payloads and wrong roles into specific
 * failures.
 */
package com.lanlatix.alrivio.anchor.manager

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anchor.data.AgencyActiveInfo
import anchor.data.AgencyInfo
import anchor.data.AgencyManagerInfo
import anchor.data.AnchorActionReport
import anchor.data.AnchorCenterGuideRes
import anchor.data.AnchorSettingInfo as AnchorDetailInfo
import anchor.data.AnchorInfo
import anchor.data.AnchorMessage
import anchor.data.AnchorMessageButton
import anchor.data.AnchorReplyRequest
import anchor.data.AnchorRequest
import anchor.data.CannotHandleMessage
import anchor.data.SalaryVerifyInfo
import anchor.data.UnionAssistantInfo
import anchor.error.convertAnchorError
import anchor.remote.AnchorRemoteService
import app.callback2.HandlerListener
import app.checklist.CheckListAdapter
import app.checklist.DialogCheckItem
import app.callback.ConfigCallback
import app.helpers.DeepLinkRouter
import app.log.Logger as AppLogger
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.AppHolder
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonNoOperatePermissionError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import app.net.ApiResponse
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.constant.AnchorNoAgencyManagerError
import com.lanlatix.alrivio.anchor.constant.AnchorNoAnchorError
import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageTemplateType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorMsgBtnAction
import com.lanlatix.alrivio.module.anchor.data.AnchorMsgBtnType
import com.lanlatix.alrivio.module.anchor.data.AnchorStatEvent
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.level.data.CommonLevelChangeNotify
import com.lanlatix.alrivio.module.level.data.SVIPLevelChangeNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * Two message paths share state here: pushed messages flow through pendingMessages and
 * isHandlingMessage on the UI thread, while fetched messages live in anchorMessages and are
 * changed inside the frame's own coroutine context; both paths end in removeAnchorMessage through
 * a reply, ignore or cannot-handle call.
 */
class AnchorManager : BaseFrame<HandlerListener>(), AnchorManagerApi {

    /**
     * Created on first use through AnchorHttpServiceInitializer; every server call in this class
     * goes through it.
     */
    internal val anchorHttpService: AnchorRemoteService by lazy(AnchorHttpServiceInitializer)

    /**
     * Holds the persisted cannot-handle records, read once in init and rewritten by
     * addToCannotHandleMsgList.
     */
    private val anchorLocalService: AnchorLocalService by lazy {
        AnchorLocalService()
    }

    /**
     * Cached type shared by getAnchorType and checkAnchorType, so a fetch by either one refreshes
     * the cache for both; clear resets it to null.
     */
    private var anchorType: AnchorType? = null
    /**
     * SystemClock.elapsedRealtime of the last successful type fetch; 0 together with a null type
     * means no usable cache.
     */
    private var lastAnchorTypeTime: Long = 0L

    /**
     * Each record pairs a message id with the day it was added; the whole list is saved again on
     * every addition and is never pruned here.
     */
    private var cannotHandleMessages = ArrayList<CannotHandleMessage>()
    /**
     * Fetched messages sorted by messageId with handled ids removed; element 0 is the one handed
     * to listeners.
     */
    private var anchorMessages = ArrayList<AnchorMessage>()

    /**
     * 记录已处理的消息id
     */
    private var handledMessageIds = ArrayList<Long>()

    // messages that arrive while another one is being shown wait here
    private var pendingMessages = LinkedList<AnchorMessage>()
    /**
     * Set when a pushed message is dispatched and cleared only when the next-message runnable
     * finds pendingMessages empty; it is read and written only inside runOnUiThread blocks.
     */
    private var isHandlingMessage = false

    /**
     * The filter drops null payloads, so onReceive always gets a non-null message.
     */
    private val anchorMessageNotify = object : UriSubscriber<AnchorMessage>() {
        private val notifyUri = "ANCHOR_MESSAGE_NOTIFY"

        override fun filter(data: AnchorMessage?): Boolean {
            return data != null
        }

        override fun onReceive(data: AnchorMessage) {
            handleAnchorMessageNotify(data)
        }

        override val uri: String get() {
            return notifyUri
        }
    }

    /**
     * The handled ids are seeded before the listener is registered, so a fetch started after
     * construction already skips them. A record whose day equals or follows AppInfo.today() stays
     * handled, while an older one does not, so that message can be shown again on a later day.
     */
    init {
        cannotHandleMessages =
            ArrayList(anchorLocalService.getCannotHandleMessages())

        val now = AppInfo.today()
        for (it in cannotHandleMessages) {
            if (it.day >= now) {
                handledMessageIds.add(it.messageId)
            }
        }
        App.instance.networkService.addListener(anchorMessageNotify)
    }

    /**
     * Pushed messages are filtered and queued on the UI thread. A message passes when it has a
     * template type other than Non, or when its messageType is one of the eight listed types; any
     * other message is dropped without a reply. The busy flag is set before dispatch, so a message
     * that arrives while the first is being set up waits in pendingMessages instead of opening a
     * second dialog.
     */
    private fun handleAnchorMessageNotify(message: AnchorMessage) {
        AppLogger.i(
            "tag_anchor",
            "handleAnchorMessageNotify, messageId:${message.messageId}, messageType: ${message.messageType}, templateMessage:${message.templateMessage}"
        )
        runOnUiThread {
            val templateType = AnchorMessageTemplateType.findByType(message.templateMessage)
            val type = AnchorMessageType.findByType(message.messageType)
            if (
                (templateType != null && templateType != AnchorMessageTemplateType.Non)
                || type == AnchorMessageType.ANCHOR_INVITE
                || type == AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2
                || type == AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY
                || type == AnchorMessageType.LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE
                || type == AnchorMessageType.SVIP_LEVEL_CHANGE_REWARD
                || type == AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY
                || type == AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY
                || type == AnchorMessageType.LUCKY_GIFT_JACKPOT_RANK_NOTIFY
            ) {
                if (isHandlingMessage) {
                    pendingMessages.add(message)
                } else {
                    isHandlingMessage = true
                    dispatchAnchorMessage(message)
                }
            }
        }
    }

    /**
     * The local copy is removed whether the reply succeeded or failed, which also notifies
     * listeners of the next fetched message and may start a refetch before this call returns. A
     * failure's error is converted through convertAnchorError, and a success is returned
     * unchanged.
     */
    override suspend fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        code: AnchorMessageReplyCode
    ): Resource<ApiResponse<Any>> {
        val resource = anchorHttpService.replyAnchorMessage(AnchorReplyRequest(messageId, messageType, code.code))
        AppLogger.i("tag_anchor", "replyAnchorMessage", resource)
        removeAnchorMessage(messageId, messageType)
        return when (resource) {
            is Resource.Success -> resource
            is Resource.Failure -> Resource.Failure(convertAnchorError(resource.error))
        }
    }

    /**
     * A body that fails to parse, or parses to null, runs dismiss at once so the queue moves on,
     * and no reply is sent. With a current BaseActivity the jackpot dialog fragment is shown, and
     * the reply is sent whether or not the router returned a fragment; dismiss then runs from the
     * dialog's dismiss callback.
     */
    private fun handleLuckyGiftJackpotRankMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        val data = try {
            getGson().fromJson<LuckyGiftJackpotNotify>(
                message.messageBody,
                object : TypeToken<LuckyGiftJackpotNotify>() {}.type
            )
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: run {
            dismiss?.run()
            return
        }

        launch(Dispatcher.UI) {
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@launch
            }

            (Router.getFragment("/gift/jackpot_rank_reward_dialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_notify_data", data)
                }
                // The show call sits behind a safe call, so it runs only when setDismissCallback
                // returns a non-null fragment.
                it.setDismissCallback { dismiss?.run() }?.show(ctx.supportFragmentManager)
            }
            replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
        }
    }

    /**
     * The template's title, description and image URL are handed to the dialog as string
     * arguments; with no template the arguments bundle stays empty but the dialog is still
     * requested and the message is still marked read.
     */
    override fun handleSVIPDailyRewardMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        launch(Dispatcher.UI) {
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@launch
            }

            (Router.getFragment("/level/sivp_daily_reward_dialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    message.template?.let { content ->
                        putString("key_title", content.title)
                        putString("key_desc", content.desc)
                        putString("key_image_url", content.imageUrl)
                    }
                }
                it.setDismissCallback { dismiss?.run() }?.show(ctx.supportFragmentManager)
            }

            replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
        }
    }

    /**
     * A cached type is used only when useCache is set, a type is held and less than 600000 ms (10
     * * 60 * 1000) have passed. For example, after a fetch at elapsed time 1000000, a call at
     * 1500000 (500000 ms later) uses the cache, while a call at 1700000 (700000 ms later)
     * refetches. A failed fetch leaves the older cached type and its time as they were.
     */
    override suspend fun getAnchorType(useCache: Boolean): Resource<AnchorType> {
        if (useCache && anchorType != null && SystemClock.elapsedRealtime() - lastAnchorTypeTime < 10 * 60 * 1000) {
            return Resource.Success(anchorType!!)
        }
        val resource = anchorHttpService.getAnchorType()
        return when (resource) {
            is Resource.Success -> {
                anchorType = AnchorType.fromType(resource.data.data)
                lastAnchorTypeTime = SystemClock.elapsedRealtime()
                Resource.Success(anchorType!!)
            }

            is Resource.Failure -> resource
        }
    }

    /**
     * A success with a null payload throws NullPointerException through the !! operator instead of
     * returning a Failure.
     */
    override suspend fun isSignedAnchor(uid: Long): Resource<Boolean> {
        return when (val resource = anchorHttpService.isSignedAnchor(uid)) {
            is Resource.Success -> {
                Resource.Success(resource.data.data!!)
            }

            is Resource.Failure -> {
                resource
            }
        }
    }

    /**
     * Routing is by template type alone: Normal opens a button dialog, Radio opens a single-choice
     * list, and any other result, null included, ignores the message, which marks it handled,
     * removes it and runs dismiss.
     */
    override fun handleAnchorTemplateMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        when (AnchorMessageTemplateType.findByType(message.templateMessage)) {
            AnchorMessageTemplateType.Normal -> {
                handleNormalTemplateAnchorMsg(message, dismiss)
            }
            AnchorMessageTemplateType.Radio -> {
                handleRadioTemplateTypeMsg(message, dismiss)
            }
            else -> {
                ignoreAnchorMessage(message, dismiss)
            }
        }
    }

    /**
     * A missing template or an empty button list ignores the message instead of showing an empty
     * dialog.
     */
    private fun handleNormalTemplateAnchorMsg(message: AnchorMessage, dismiss: Runnable?) {
        runOnUiThread {
            val content = message.template
            val buttons = content?.buttons
            if (content == null || buttons.isNullOrEmpty()) {
                ignoreAnchorMessage(message, dismiss)
                return@runOnUiThread
            }

            val title = content.title
            val desc = content.desc
            val imageUrl = content.imageUrl

            // Declared before the builder so the click lambdas can dismiss the dialog that build
            // assigns to it later.
            var dialog: CommonDialog? = null
            val builder = CommonDialog.CommonDialogBuilder()
            if (title != null) {
                builder.setTitle(title)
            }
            if (desc != null) {
                builder.setMessage(desc)
            }
            if (imageUrl != null) {
                builder.setImage(imageUrl)
            }

            // at most two buttons are shown
            var index = 0
            // Strong buttons fill the positive slot and Normal buttons the negative one; buttons
            // of other types are skipped and not counted. For example, [Normal, other, Strong,
            // Strong] sets the negative text from the first, skips the second, sets the positive
            // text from the third and skips the fourth because index has reached 2. Two Strong
            // buttons in a row fill the positive slot twice, and the later one wins.
            buttons.forEach { button ->
                if (index >= 2) return@forEach
                if (button.buttonType == AnchorMsgBtnType.Strong.type) {
                    builder.setPositiveText(button.buttonText)
                    builder.setOnPositiveClick {
                        onMsgButtonClick(button, message)
                        dialog?.dismiss()
                    }
                    index += 1
                }
                if (button.buttonType == AnchorMsgBtnType.Normal.type) {
                    builder.setNegativeText(button.buttonText)
                    builder.setOnNegativeClick {
                        onMsgButtonClick(button, message)
                        dialog?.dismiss()
                    }
                    index += 1
                }
            }

            // When no Strong or Normal button was found, the positive click simply marks the
            // message read and closes the dialog; no positive text is set here.
            if (index == 0) {
                builder.setOnPositiveClick {
                    launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
                    dialog?.dismiss()
                }
            }

            // With autoDismiss off, each click handler closes the dialog itself; the dialog cannot
            // be cancelled, so it closes only through a button, and closing it runs dismiss to
            // advance the queue.
            builder.autoDismiss(false).setCancelable(false)
                .onDismiss { dismiss?.run() }
            dialog = builder.build()
            // The activity is looked up after the dialog is built; with no BaseActivity the built
            // dialog is dropped and the queue moves on without a reply.
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@runOnUiThread
            }
            // The dialog goes into the activity's dialog queue at HIGH priority, keyed by the
            // message id as a string.
            ctx.offerDialog(message.messageId.toString(), Priority.HIGH, ctx.supportFragmentManager, dialog)
        }
    }

    /**
     * Each button becomes a checkable item in a two-column grid, with the first item checked at
     * the start. The activity is needed earlier than in the Normal case because the RecyclerView
     * is built with it as its context.
     */
    private fun handleRadioTemplateTypeMsg(message: AnchorMessage, dismiss: Runnable?) {
        runOnUiThread {
            val content = message.template
            val buttons = content?.buttons
            if (content == null || buttons.isNullOrEmpty()) {
                ignoreAnchorMessage(message, dismiss)
                return@runOnUiThread
            }

            val title = content.title
            val desc = content.desc
            val imageUrl = content.imageUrl

            val builder = CommonDialog.CommonDialogBuilder()
            if (title != null) {
                builder.setTitle(title)
            }
            if (desc != null) {
                builder.setMessage(desc)
            }
            if (imageUrl != null) {
                builder.setImage(imageUrl)
            }
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@runOnUiThread
            }
            val recyclerView = RecyclerView(ctx)

            val multiTypeListAdapter = MultiTypeListAdapter<DialogCheckItem>()
            // Rebuilds the whole list with only the tapped id checked, so exactly one item stays
            // selected.
            val listener = { checkedItem: DialogCheckItem ->
                multiTypeListAdapter.updateItems(multiTypeListAdapter.currentList.map { item ->
                    DialogCheckItem(item.id, item.name, item.id == checkedItem.id)
                })
            }
            multiTypeListAdapter.register(DialogCheckItem::class.java, CheckListAdapter(object : ConfigCallback { override fun onConfig(item: DialogCheckItem) = listener(item) }))
            val items = ArrayList<DialogCheckItem>()
            // Each item id is the button's index in the list, which lets getOrNull(item.id) map
            // the checked item back to its button.
            buttons.forEachIndexed { i, anchorMessageButton ->
                val name = anchorMessageButton.buttonText
                items.add(DialogCheckItem(i, name, i == 0))
            }
            multiTypeListAdapter.updateItems(items)

            recyclerView.layoutManager = GridLayoutManager(ctx, 2)
            recyclerView.adapter = multiTypeListAdapter
            // Both gaps are 8 dp converted to pixels, and 2 matches the grid's span count.
            val horizontalSpace = ScreenUtils.dp2px(8f)
            val verticalSpace = ScreenUtils.dp2px(8f)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(2, horizontalSpace, verticalSpace, false))

            // When no item is checked or its index has no button, the click sends no reply;
            // autoDismiss(true) still closes the dialog, and its dismiss callback still advances
            // the queue.
            builder.setCustomView(recyclerView).setOnPositiveClick {
                val checkedItem = multiTypeListAdapter.currentList.firstOrNull { item -> item.checked }
                val button = checkedItem?.let { item -> buttons.getOrNull(item.id) }
                if (button != null) {
                    onMsgButtonClick(button, message)
                }
            }

            builder.setCancelable(false).setCanceledOnTouchOutside(false).autoDismiss(true)
                .onDismiss { dismiss?.run() }
            val dialog = builder.build()
            ctx.offerDialog(message.messageId.toString(), Priority.HIGH, ctx.supportFragmentManager, dialog)
        }
    }

    /**
     * Only a TradeUnionManager type reaches the server call; any other type fails with
     * AnchorNoAgencyManagerError, and a success with a null payload fails with
     * CommonDataNullError. The type may come from the ten-minute cache.
     */
    override suspend fun getAgencyManagerInfo(): Resource<AgencyManagerInfo> {
        val typeResource = getAnchorType()
        return when (typeResource) {
            is Resource.Success -> {
                if (typeResource.data == AnchorType.TradeUnionManager) {
                    when (val resource = anchorHttpService.getAgencyManagerInfo()) {
                        is Resource.Success -> {
                            resource.data.data?.let { Resource.Success(it) }
                                ?: Resource.Failure(CommonDataNullError())
                        }

                        is Resource.Failure -> {
                            resource
                        }
                    }
                } else {
                    Resource.Failure(AnchorNoAgencyManagerError())
                }
            }

            is Resource.Failure -> {
                typeResource
            }
        }
    }

    /**
     * The body is parsed before anything is shown, and a parse failure only runs dismiss. After
     * the upgrade dialog is requested, the message is marked read, LevelModule.preload runs and
     * the cached own user info takes the new level from nextLevel; these steps do not wait for the
     * dialog to close.
     */
    override fun handleSVIPLevelChangedMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        val data = try {
            getGson().fromJson<SVIPLevelChangeNotify>(
                message.messageBody,
                object : TypeToken<SVIPLevelChangeNotify>() {}.type
            )
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: run {
            dismiss?.run()
            return
        }

        launch(Dispatcher.UI) {
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@launch
            }
            (Router.getFragment("/level/sivp_upgrade_dialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_upgrade_data", data)
                }
                it.setDismissCallback { dismiss?.run() }?.show(ctx.supportFragmentManager)
            }
            replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
            LevelModule.preload()
            ProfileModule.selfUserInfo?.let { userInfo ->
                userInfo.sVipLevel = data.nextLevel
            }
        }
    }

    /**
     * Records the message with today's day, saves the whole list, marks the id handled and removes
     * it from the fetched list, all in one launched coroutine; no reply is sent to the server.
     */
    override fun addToCannotHandleMsgList(message: AnchorMessage) {
        launch {
            cannotHandleMessages.add(CannotHandleMessage(message.messageId, AppInfo.today()))
            anchorLocalService.saveCannotHandleMessages(cannotHandleMessages)
            handledMessageIds.add(message.messageId)
            removeAnchorMessage(message.messageId, message.messageType)
        }
    }

    /**
     * Fire-and-forget reply: the returned resource is discarded, but the local removal inside
     * replyAnchorMessage still happens.
     */
    internal fun launchReplayAnchorMessage(message: AnchorMessage, code: AnchorMessageReplyCode) {
        launch {
            replyAnchorMessage(message.messageId, message.messageType, code)
        }
    }

    /**
     * Hands the first fetched message to every frame listener through handleAction, and does
     * nothing when the list is empty.
     */
    private suspend fun notifyNextAnchorMessage() {
        withContext(this.coroutineContext) {
            val first = anchorMessages.getOrNull(0) ?: return@withContext
            dispatch { listener ->
                listener.handleAction(first)
            }
        }
    }

    /**
     * A template type other than Non takes precedence, so a templated invite goes to the template
     * handler. Types that pass the push filter but have no branch here, such as
     * LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE, run nextRunnable at once with no reply.
     */
    private fun dispatchAnchorMessage(message: AnchorMessage) {
        val templateType = AnchorMessageTemplateType.findByType(message.templateMessage)
        // shows the next queued message once the current one is done
        val nextRunnable = Runnable {
            runOnUiThread {
                val next = pendingMessages.poll()
                if (next == null) {
                    isHandlingMessage = false
                } else {
                    dispatchAnchorMessage(next)
                }
            }
        }
        if (templateType != null && templateType != AnchorMessageTemplateType.Non) {
            handleAnchorTemplateMessage(message, nextRunnable)
            return
        }
        when (AnchorMessageType.findByType(message.messageType)) {
            AnchorMessageType.ANCHOR_INVITE -> {
                handleAnchorInviteMessage(message, nextRunnable)
            }

            AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2, AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY -> {
                handleAnchorExitAgencyMessage(message, nextRunnable)
            }

            AnchorMessageType.SVIP_LEVEL_CHANGE_REWARD -> {
                handleSVIPDailyRewardMessage(message, nextRunnable)
            }

            AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY -> {
                handleSVIPLevelChangedMessage(message, nextRunnable)
            }

            AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY -> {
                handleWealthLevelChangedMessage(message, nextRunnable)
            }

            AnchorMessageType.LUCKY_GIFT_JACKPOT_RANK_NOTIFY -> {
                handleLuckyGiftJackpotRankMessage(message, nextRunnable)
            }

            else -> {
                nextRunnable.run()
            }
        }
    }

    /**
     * For a Deeplink button, nothing happens without a current activity. Only the URL's path is
     * matched against the router, but the full URL is opened; an empty URL, a null path or a path
     * with no route marks the message as cannot-handle. HttpPost and NO both mark the message
     * read, HttpPost also showing a toast on failure, and any other action is recorded as
     * cannot-handle.
     */
    internal fun onMsgButtonClick(button: AnchorMessageButton, message: AnchorMessage) {
        when (AnchorMsgBtnAction.fromAction(button.actionType)) {
            AnchorMsgBtnAction.Deeplink -> {
                val ctx = AppUtil.currentActivity ?: return
                val deeplinkPath = if (button.buttonActionUrl.isEmpty()) null else Uri.parse(button.buttonActionUrl).path
                val item = if (deeplinkPath == null) null else Router.findRoute(deeplinkPath)
                if (item == null) {
                    addToCannotHandleMsgList(message)
                } else {
                    DeepLinkRouter.open(ctx, button.buttonActionUrl)
                    launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
                }
            }

            AnchorMsgBtnAction.HttpPost -> {
                launch {
                    replyAnchorMessageAndToastResult(
                        message.messageId,
                        message.messageType,
                        AnchorMessageReplyCode.REPLY_READ
                    )
                }
            }

            AnchorMsgBtnAction.NO -> {
                launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
            }

            else -> {
                addToCannotHandleMsgList(message)
            }
        }
    }

    /**
     * Same parse and show pattern as the SVIP change: a body that cannot be parsed only advances
     * the queue, and the wealth dialog gets the parsed data under the same extra_upgrade_data key.
     */
    override fun handleWealthLevelChangedMessage(message: AnchorMessage, dismiss: Runnable?) {
        val data = try {
            getGson().fromJson<CommonLevelChangeNotify>(
                message.messageBody,
                object : TypeToken<CommonLevelChangeNotify>() {}.type
            )
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: run {
            dismiss?.run()
            return
        }

        launch(Dispatcher.UI) {
            val ctx = AppUtil.currentActivity as? BaseActivity ?: run {
                dismiss?.run()
                return@launch
            }

            (Router.getFragment("/level/wealth_upgrade_dialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_upgrade_data", data)
                }
                it.setDismissCallback { dismiss?.run() }?.show(ctx.supportFragmentManager)
            }

            // Wealth info, the own profile and all decor types are refetched, with false passed in
            // each call; then the lucky-game permission (the room owner's wealth among its checks)
            // is checked again for the user's role in the room now.
            replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
            WealthLevelModule.refresh()
            ProfileModule.getUserInfoByUid(ProfileModule.selfUserId, false)
            val selfUid = ProfileModule.selfUserId
            ProfileModule.fetchDecorations(selfUid, DecorType.entries.toSet(), false)
            luckyGamePermissionManager.recheckCurrentPermission(wpRoomService().memberController.getMemberRole(selfUid))
        }
    }

    /**
     * A null payload, or an isBdCenter value that is not true, gives Success(false) instead of a
     * failure.
     */
    override suspend fun getBDCenter(): Resource<Boolean> {
        return when (val resource = anchorHttpService.getBDCenter()) {
            is Resource.Success -> {
                Resource.Success(resource.data.data?.isBdCenter == true)
            }

            is Resource.Failure -> {
                resource
            }
        }
    }

    /**
     * Passed through unchanged, without the error conversion used for replies.
     */
    override suspend fun fetchAnchorProfile(targetUid: Long): Resource<ApiResponse<AnchorCenterGuideRes>> {
        return anchorHttpService.fetchAnchorProfile(targetUid)
    }

    /**
     * Marks the id handled and removes it without a server reply or a persisted record, then runs
     * dismiss in the same coroutine after the removal.
     */
    override fun ignoreAnchorMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        launch {
            handledMessageIds.add(message.messageId)
            removeAnchorMessage(message.messageId, message.messageType)
            dismiss?.run()
        }
    }

    override fun handleAnchorInviteMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        AppLogger.i("tag_anchor", "handleAnchorInviteMessage message:$message, dismiss:$dismiss")
        // The inviter's profile is fetched and the invite dialog shown; the queue moves on when it closes.
        launch {
            // The dismiss runnable is forwarded, so the queue advances only when that job runs it.
            handleAnchorInviteMessageJob(message, dismiss)
        }
    }

    override fun handleAnchorExitAgencyMessage(
        message: AnchorMessage,
        dismiss: Runnable?
    ) {
        // No dialog is shown for exit-agency results. addToCannotHandleMsgList starts its own
        // coroutine, so dismiss may run before the record is saved.
        launch {
            addToCannotHandleMsgList(message)
            dismiss?.run()
        }
    }

    /**
     * A message is removed only when both its id and its type match. For example, with [5, 7] in
     * the list, removing 5 leaves [7] and listeners get 7; removing 7 leaves an empty list, so the
     * notify step does nothing and a new fetch from the server starts.
     */
    internal suspend fun removeAnchorMessage(messageId: Long, messageType: Int) {
        withContext(this.coroutineContext) {
            anchorMessages.removeAll { it.messageId == messageId && it.messageType == messageType }
            notifyNextAnchorMessage()
            if (anchorMessages.isEmpty()) {
                getAnchorMessages()
            }
        }
    }

    /**
     * The second and third AgencyInfo arguments record whether anchorInfo and agencyManagerInfo
     * were present. The alias comes from anchorInfo when it exists, and otherwise from the manager
     * info. A null payload gives the same result as both being absent: an empty alias with false
     * and false.
     */
    override suspend fun getAgencyInfo(uid: Long): Resource<AgencyInfo> {
        return when (val resource = anchorHttpService.getAgencyInfo(uid)) {
            is Resource.Success -> {
                resource.data.data?.let {
                    val anchorInfo = it.anchorInfo
                    val agencyManagerInfo = it.agencyManagerInfo
                    if (anchorInfo != null && agencyManagerInfo != null) {
                        Resource.Success(
                            AgencyInfo(
                                anchorInfo.proxyAlias,
                                true,
                                true
                            )
                        )
                    } else if (anchorInfo != null) {
                        Resource.Success(
                            AgencyInfo(
                                anchorInfo.proxyAlias,
                                true,
                                false
                            )
                        )
                    } else if (agencyManagerInfo != null) {
                        Resource.Success(
                            AgencyInfo(
                                agencyManagerInfo.proxyAlias,
                                false,
                                true
                            )
                        )
                    } else {
                        Resource.Success(
                            AgencyInfo(
                                "",
                                false,
                                false
                            )
                        )
                    }
                } ?: run {
                    Resource.Success(
                        AgencyInfo(
                            "",
                            false,
                            false
                        )
                    )
                }
            }

            is Resource.Failure -> {
                resource
            }
        }
    }

    /**
     * Runs in its own coroutine and returns at once. Only a failure shows a toast, with the
     * error's toString text, and only when an activity is current; a success shows nothing.
     */
    private fun replyAnchorMessageAndToastResult(
        messageId: Long,
        messageType: Int,
        code: AnchorMessageReplyCode
    ) {
        launch {
            val resource = replyAnchorMessage(messageId, messageType, code)
            withContext(Dispatcher.UI) {
                val ctx = AppUtil.currentActivity
                if (ctx != null && resource is Resource.Failure) {
                    Toast.makeText(ctx, resource.error.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The source statistic event with source 1 is sent before any checks, so it goes out even when
     * the call then fails. A type whose isTradeUnionManager() is false fails with
     * CommonNoOperatePermissionError before any server call, and a null payload fails with
     * CommonDataNullError.
     */
    override suspend fun getSalaryVerifyInfo(): Resource<SalaryVerifyInfo> {
        val event = AnchorStatEvent(AnchorStatEvent.Action.SOURCE)
        event.source.set(1)
        event.send()

        val typeResource = getAnchorType()
        return when (typeResource) {
            is Resource.Success -> {
                if (!typeResource.data.isTradeUnionManager()) {
                    return Resource.Failure(CommonNoOperatePermissionError())
                }
                when (val resource = anchorHttpService.getSalaryVerifyInfo()) {
                    is Resource.Success -> {
                        resource.data.data?.let { Resource.Success(it) }
                            ?: Resource.Failure(CommonDataNullError())
                    }

                    is Resource.Failure -> {
                        resource
                    }
                }
            }

            is Resource.Failure -> {
                typeResource
            }
        }
    }

    /**
     * Fire-and-forget; the server result is ignored.
     */
    override fun reportAnchorAction(action: AnchorActionType, objectId: Long) {
        launch {
            anchorHttpService.reportAnchorAction(AnchorActionReport(action.type, objectId))
        }
    }

    /**
     * Replaces the whole list rather than merging it, then offers its new first item to listeners.
     */
    private suspend fun updateAnchorMessages(list: List<AnchorMessage>) {
        withContext(this.coroutineContext) {
            anchorMessages.clear()
            anchorMessages.addAll(list)
            notifyNextAnchorMessage()
        }
    }

    /**
     * A success with a null payload becomes a CommonDataNullError failure.
     */
    override suspend fun checkIsUnionAssistant(): Resource<UnionAssistantInfo> {
        return when (val resource = anchorHttpService.checkIsUnionAssistant()) {
            is Resource.Success -> {
                resource.data.data?.let { Resource.Success(it) }
                    ?: Resource.Failure(CommonDataNullError())
            }

            is Resource.Failure -> {
                resource
            }
        }
    }

    /**
     * Uses the same 600000 ms cache test and the same fields as getAnchorType, but returns only
     * isAnchor(); a type that maps to null gives false.
     */
    override suspend fun checkAnchorType(useCache: Boolean): Resource<Boolean> {
        if (useCache && anchorType != null && SystemClock.elapsedRealtime() - lastAnchorTypeTime < 10 * 60 * 1000) {
            return Resource.Success(anchorType?.isAnchor() == true)
        }
        val resource = anchorHttpService.getAnchorType()
        return when (resource) {
            is Resource.Success -> {
                anchorType = AnchorType.fromType(resource.data.data)
                lastAnchorTypeTime = SystemClock.elapsedRealtime()
                Resource.Success(anchorType?.isAnchor() == true)
            }

            is Resource.Failure -> {
                resource
            }
        }
    }

    /**
     * A null payload returns a failure and leaves the local list as it was. Otherwise the list is
     * sorted by ascending messageId, stripped of handled ids and stored, while the caller gets the
     * raw server list. For example, server [9, 3, 5] with 5 handled stores [3, 9], hands 3 to
     * listeners and returns [9, 3, 5].
     */
    override suspend fun getAnchorMessages(): Resource<List<AnchorMessage>> {
        return withContext(this.coroutineContext) {
            val resource = anchorHttpService.getAnchorMessages()
            AppLogger.i("tag_anchor", "getAnchorMessages", resource)
            when (resource) {
                is Resource.Success -> {
                    val data =
                        resource.data.data ?: return@withContext Resource.Failure(
                            CommonDataNullError()
                        )
                    val filterData = data.sortedWith(compareBy { it.messageId }).filter {
                        !handledMessageIds.contains(it.messageId)
                    }
                    updateAnchorMessages(filterData)
                    Resource.Success(data)
                }

                is Resource.Failure -> {
                    resource
                }
            }
        }
    }

    /**
     * Only NewTimeLimitAnchor, Schedule and NoTimeLimit reach the server; every other type fails
     * with AnchorNoAnchorError.
     */
    override suspend fun getAnchorInfo(): Resource<AnchorInfo> {
        val typeResource = getAnchorType()
        return when (typeResource) {
            is Resource.Success -> {
                when (typeResource.data) {
                    AnchorType.NewTimeLimitAnchor, AnchorType.Schedule, AnchorType.NoTimeLimit -> {
                        when (val resource = anchorHttpService.getAnchorInfo()) {
                            is Resource.Success -> {
                                resource.data.data?.let { Resource.Success(it) }
                                    ?: Resource.Failure(CommonDataNullError())
                            }

                            is Resource.Failure -> {
                                resource
                            }
                        }
                    }

                    else -> {
                        Resource.Failure(AnchorNoAnchorError())
                    }
                }
            }

            is Resource.Failure -> {
                typeResource
            }
        }
    }

    /**
     * Passed through without error conversion.
     */
    override suspend fun fetchAnchorDetail(): Resource<ApiResponse<AnchorDetailInfo>> {
        return anchorHttpService.fetchAnchorDetail()
    }

    /**
     * Passed through without error conversion; the caller gets the raw ApiResponse.
     */
    override suspend fun sendAnchorRequest(request: AnchorRequest): Resource<ApiResponse<Any>> {
        return anchorHttpService.sendAnchorRequest(request)
    }

    /**
     * The whole ApiResponse is returned on success, and a failure's error goes through
     * convertAnchorError.
     */
    override suspend fun getActiveAgencyInfo(): Resource<ApiResponse<AgencyActiveInfo>> {
        return when (val resource = anchorHttpService.getActiveAgencyInfo()) {
            is Resource.Success -> {
                resource
            }

            is Resource.Failure -> {
                Resource.Failure(convertAnchorError(resource.error))
            }
        }
    }

    /**
     * The type cache is reset at once, but the message list is cleared in a launched coroutine, so
     * it may still hold items when clear returns. Handled ids, pending messages and the busy flag
     * are left as they are.
     */
    override fun clear() {
        anchorType = null
        lastAnchorTypeTime = 0L
        launch {
            anchorMessages.clear()
        }
    }

    companion object
}
