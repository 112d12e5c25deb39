/*
 * Runs a one-to-one chat screen that shows the conversation with one peer in a RecyclerView, sends
 * text, images and videos, and handles follow, report and copy actions. Messages come from
 * SessionDetailViewModel's LiveData into a MultiTypeListAdapter, whose linker picks a view binder
 * from each message's type code and from whether the current user sent it. Paging follows the
 * scroll position: reaching the top loads history and reaching the bottom loads newer messages,
 * while the flags loading, loadingHistory, canLoadNewer and hasMoreHistory keep loads from
 * overlapping or repeating. peerUid sets the mode: 0 hides the bottom layout, one fixed id is
 * handled as the assistant chat, and any other id loads the peer's profile. Customer-service
 * checks, follow state and the AI entry button are each settled by observing their view models and
 * then toggling views.
 */
package com.lanlatix.alrivio.message.sessiondetail

import app.agency.AgencyInfoProvider
import anchor.data.AgencyInfo
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import userinfo.UserInfoProvider
import activitymessage.AiMessageItem
import activitymessage.ChatMessage
import activitymessage.SessionProfileItem
import activitymessage.isAiSession
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.constant.MessageSizeLimitedError
import com.lanlatix.alrivio.message.datasource.buildPreviewText
import com.lanlatix.alrivio.message.manager.getMessageManager
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.stat.MessageDetailStatEvent
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.data.CPInfo
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.view.OnlineStatus
import room.callback.UserListListener
import message.binding.ChatDetailBinding
import message.binding.DialogMsgPopBinding
import dialog.CommonDialog2
import stat.events.SendImEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URLConnection
import keyboard.KeyboardVisibilityListener
import kotlin.LazyThreadSafetyMode
import diff.DiffCallback
import diff.ListItemFactory
import popup.PopupBuilder2
import com.lanlatix.frame.base.createLazy as FactoryLazy
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import app.toast2.Toaster
import com.lanlatix.frame.util.ScreenUtils
import statusbar.StatusBarUtil
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.profile.data.UserInfo

class SessionDetailActivity :
    BaseActivity(),
    MessageItemBaseViewBinder.MessageItemListener,
    KeyboardVisibilityListener.OnKeyboardChangeListener,
    UserInfoProvider, AgencyInfoProvider, UserListListener {
    /**
     * Route injection happens in the earliest hook of this class; peerUid and fromScene are only
     * given defaults here.
     */
    public override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * Read once when the activity is constructed; every isSelfSend decision in the linker and the
     * customer-service map lookups compare against this value.
     */
    private val currentUid = ProfileModule.getSelfUserId()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChatDetailBinding.inflate(layoutInflater) }
    /**
     * Only the default 0 is assigned in this class, and with 0 isNoPeer hides the input area,
     * follow and more buttons. Binders registered in onInitViews receive this Long by value, so
     * later changes do not reach them.
     */
    var peerUid: Long = 0L
    private val sessionDetailViewModel: SessionDetailViewModel by viewModels { MessageViewModelFactory() }
    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }
    private val anchorViewModel by FactoryLazy {
        AnchorModule.createAnchorViewModel(this)
    }
    private val followViewModel by FactoryLazy {
        FollowModule.getFollowViewModel(this@SessionDetailActivity)
    }
    private val profileViewModel by FactoryLazy {
        ProfileModule.getProfileViewModel(this@SessionDetailActivity)
    }
    private val chatAiViewModel by FactoryLazy {
        OperationModule.getActivityViewModel(this)
    }

    private val listAdapter by FactoryLazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }
    /**
     * Reported in send stats and passed to sendMessage and resendMessage; text sent in an AI
     * session uses CHAT_AI instead.
     */
    var fromScene = FromScene.COMMON_IM.scene
    /**
     * Mirrors the last follow state received for peerUid from getFollowChanges; the follow button
     * click picks follow or unfollow from it, and followUser does not set it directly.
     */
    private var followed = false
    /**
     * Also set while loadNewMessages runs; both paging methods refuse to start while it is true.
     */
    private var loading = false //新老消息首次加载开关使用
    /**
     * Becomes false once a newer-message load returns an empty list, which stops further
     * bottom-edge loads; failures leave it unchanged.
     */
    private var canLoadNewer = true //是否可以加载更新消息
    private var loadingHistory = false
    /**
     * Recomputed from each successful page by applyMessagesResult.
     */
    private var hasMoreHistory = true

    private val keyboardChangeListener by FactoryLazy {
        KeyboardVisibilityListener(this)
    }

    /**
     * Only the first picked item is used; its path and type go to sendMedia, which filters them
     * further.
     */
    private val mediaPicker = MediaPicker(this,
        onMediaPicked = {
            it.firstOrNull()?.apply {
                sendMedia(filePath, mediaType)
            }
        }
    )

    /**
     * Tri-state cache: null means not yet queried, and once it is true or false
     * isSelfCustomerService answers from it without a new request.
     */
    private var customerServiceFlag: Boolean? = null

    private val dialogMsgPopBinding by FactoryLazy {
        DialogMsgPopBinding.inflate(LayoutInflater.from(this), null, false)
    }

    /**
     * Queries both ids in one call and gets back a map keyed by uid, where a missing uid counts as
     * false. Self as customer service sets the flag and shows media input; the peer as customer
     * service switches the header to online-status mode, otherwise follow tracking starts.
     */
    private fun checkCustomerService() {
        messageViewModel.checkCustomerService(listOf(currentUid, peerUid), true)
            .observe(this) {
                if (it[currentUid] == true) {
                    markAsCustomerService()
                } else {
                    customerServiceFlag = false
                }
                if (it[peerUid] == true) {
                    otherCustomerService()
                } else {
                    checkFollowStatus()
                }
            }
    }

    /**
     * Calling setMediaInputVisible with its default false shows the media icon without the level
     * check.
     */
    private fun markAsCustomerService() {
        customerServiceFlag = true
        setMediaInputVisible()
    }

    // 对方是客服时隐藏关注和更多按钮，并显示在线状态
    private fun otherCustomerService() {
        setMediaInputVisible()
        binding.moreIv.isGone = true
        binding.btnFollow.isGone = true
        // Each emission updates the indicator; any value other than true shows offline.
        profileViewModel?.isOnline(peerUid)?.observe(this) {
            binding.onlineStatus.isVisible = true
            binding.onlineStatus.setOnlineStatus(if (it == true) OnlineStatus.ONLINE else OnlineStatus.OFFLINE)
        }
    }

    private fun checkFollowStatus() {
        // Follow notification is requested only for a real other user: no peer, the assistant chat
        // and a chat with oneself are skipped.
        if (isNoPeer() || isAssistantChat()) {
            return
        }
        if (peerUid == currentUid) {
            return
        }
        followViewModel?.setFollowNotify(peerUid)
    }

    override fun onPreSetup() {
        // Set before the first load so scroll events that fire during it cannot start history or
        // newer loads.
        loading = true
        loadLocalAndNewMessages()
        checkCustomerService()
        checkChatAIOpen()
    }

    override fun onPostSetup() {
        //关注用户通知
        observeFollowState()

        // The adapter's contents come only from this LiveData; the paging methods here change
        // flags and scroll position but never the list itself.
        sessionDetailViewModel.messagesLiveData.observe(this) {
            listAdapter.submitList(it)
        }
        // Media sends in sendMedia show a loading dialog and do not observe their own result, so
        // this observer dismisses it. Clearing etMsg also runs InputTextWatcher, which disables
        // send for the empty field.
        sessionDetailViewModel.sendResultLiveData.observe(this) {
            dismissLoadingDialog()
            binding.etMsg.setText("")
            scrollToBottomDelayed()

            MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(MessageDetailStatEvent.Btn.SEND_MSG)
                opUid.set(peerUid)
                result.set(if (it is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (it is Resource.Failure) {
                    error.set(it.error.statError)
                }
                source.set(fromScene)
            }.send()

            if (it is Resource.Success) {
                SendImEvent().send()
            } else if (it is Resource.Failure) {
                when (it.error) {
                    is CommonFunctionBlockError -> {
                        // The block data is cast safely, so a missing or different payload passes
                        // nulls to updateUserInfo.
                        val blockData = it.error.data as? BlockData
                        AccountModule.updateUserInfo(blockData?.name, blockData?.uid)
                    }
                    is MessageSizeLimitedError -> {
                        // The size comes from the error's data as an Int, 0 when missing or of
                        // another type. Above 1024 it is shown as whole megabytes by integer
                        // division, otherwise as KB: 2048 gives "2M", 1500 gives "1M", 1024 gives
                        // "1024KB".
                        val sizeValue = (it.error.data as? Int) ?: 0
                        val message = when(sizeValue > 1024) {
                            true -> "${sizeValue/1024}M"
                            else -> "$sizeValue" + "KB"
                        }
                        Toaster.toastText(ResourceUtils.getString(R.string.message_size_limited, message))
                    }
                    else -> Toaster.toastIfFailed(it)
                }
            }
        }
        sessionDetailViewModel.newMessagesLiveData.observe(this) {
            val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
            // Auto-scrolls only when the user is already near the end: with 50 items, a last
            // visible position of 47 scrolls (47 >= 47) and 40 does not, so reading older messages
            // is not interrupted.
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
                scrollToBottomDelayed()
            }
        }
        // Together with checkEnable in onPreSetup, this keeps the AI entry button in step with
        // later enable changes.
        chatAiViewModel?.observeEnable()?.observe(this) {
            setChatAiVisible(it)
        }
        loadUnreadCount()
    }

    private fun loadUnreadCount() {
        // Each emission, whatever the count, reruns the level check in setMediaInputVisible(true).
        sessionDetailViewModel.unreadCountLiveData.observe(this) { unreadCount ->
            setMediaInputVisible(true)
        }
    }

    private fun showFollowSuccessDialog() {
        val dialog = CommonDialog2.Builder(this)
            .type(2)
            .message(getString(R.string.message_followed_successfully))
            .build()
        dialog.show()
        // The dialog closes itself 1500 ms later through a post on the follow button.
        binding.btnFollow.postDelayed({
            dialog?.dismiss()
        }, 1500)
    }

    private fun followUser(uid: Long) {
        // Success only shows the confirmation dialog; the button label and the followed flag
        // change only through observeFollowState.
        followViewModel?.follow(uid, FollowOpFrom.MESSAGE_DETAIL)?.observe(this) {
            if (it is Resource.Success) {
                showFollowSuccessDialog()
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
            }
        }
    }

    private fun unfollowUser(uid: Long) {
        // Only failures are surfaced, as a toast.
        followViewModel?.unfollow(uid, FollowOpFrom.MESSAGE_DETAIL)
            ?.observe(this) {
                Toaster.toastIfFailed(it)
            }
    }

    override fun onPreInit() {
        super.onPreInit()
        binding.moreIv.setOnClickListener {
            // The more button reports the peer as an IM chat report made from this screen.
            ProfileModule.reportUser(peerUid, ReportFrom.SESSION_DETAIL, ReportType.IM_CHAT)
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        // Three header modes picked by peerUid: 0 hides the input area and shows a fixed title,
        // the assistant id uses the shared chat AI title, and others load the peer's name and flag
        // asynchronously.
        if (isNoPeer()) {
            with(binding) {
                bottomLayout.isGone = true
                btnFollow.isGone = true
                titleTv.text = "Lama"
                moreIv.isGone = true
            }
        } else if (isAssistantChat()) {
            with(binding) {
                btnFollow.isGone = true
                titleTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_chat_ai)
                moreIv.isGone = true
            }
        } else {
            // The flag image stays hidden unless the loaded profile has a non-empty flag URL.
            binding.ivNation.isGone = true
            getMsgItemUserInfo(peerUid) {
                binding.titleTv.text = it.name
                val frameUrl = it.flag
                if (!frameUrl.isNullOrEmpty()) {
                    binding.ivNation.isVisible = true
                    binding.ivNation.setImageUrl(frameUrl)
                }
                currencySeller = it.currencySeller
                if (currencySeller) {
                    setMediaInputVisible(true)
                }
            }
        }
        binding.backIv.setOnClickListener {
            finish()
        }

        binding.rvMessageList.layoutManager = LinearLayoutManager(this)
        // Profile and AI rows have one binder each; ChatMessage rows share the binder list below
        // and the linker picks among them.
        listAdapter.register(SessionProfileItem::class.java, MessageProfileItemViewBinder(this, this))
        listAdapter.register(AiMessageItem::class.java, AiChatMessageBinder())
        // Every class the linker returns must be registered in this list, or the adapter has no
        // binder instance for it.
        listAdapter.register(ChatMessage::class).to(
            MessageItemTextInViewBinder(this, peerUid).setListener(this),
            MessageItemTextOutViewBinder(this).setListener(this),
            MessageItemOfficialViewBinder(this).setListener(this),
            PlaceholderMessageBinder(),
            PreviewImageViewBinder(peerUid).setListener(this),
            SendingImageViewBinder().setListener(this),
            MediaMessageBinder(peerUid).setListener(this),
            SessionImageMessageViewBinder().setListener(this),
            TimelineMessageBinder(peerUid).setListener(this),
            WeddingInvitationViewBinder(peerUid).setListener(this),
            CoupleWeddingInvitationBinder().setListener(this),
            CoupleProposalViewBinder(peerUid, this).setListener(this),
            SelfCoupleProposalViewBinder(this).setListener(this),
            MessageCpPartyInvitationInViewBinder(peerUid).setListener(this),
            MessageCpPartyInvitationOutViewBinder().setListener(this),
            MessageCPPartyProposalInViewBinder(peerUid, this).setListener(this),
            MessageCpPartyProposalOutViewBinder(this).setListener(this),
            RoomShareViewBinder().setListener(this),
            RoomShareMessageViewBinder(peerUid).setListener(this),
            MessageItemShareActivityInViewBinder(peerUid).setListener(this),
            MessageItemShareActivityOutViewBinder().setListener(this)
        ).withKotlinClassLinker { _, item ->
            val customMessage = item.body
            // Direction comes from the sender field alone: anything not from currentUid renders as
            // incoming.
            val isSelfSend = item.sender == currentUid
            // 根据消息类型码和发送方选择 ViewBinder
            when (customMessage?.type) {
                0, 1 -> if (isSelfSend) {
                    MessageItemTextOutViewBinder::class
                } else {
                    MessageItemTextInViewBinder::class
                }
                2 -> MessageItemOfficialViewBinder::class
                3 -> if (isSelfSend) {
                    SendingImageViewBinder::class
                } else {
                    PreviewImageViewBinder::class
                }
                4 -> if (isSelfSend) {
                    SessionImageMessageViewBinder::class
                } else {
                    MediaMessageBinder::class
                }
                -1 -> PlaceholderMessageBinder::class
                // Type 5 is split by subtype through CPMessageSubType.fromValue; unknown subtypes
                // fall back to the timeline binder, as do unknown or null types below.
                5 ->  {
                    when (CPMessageSubType.fromValue(customMessage?.subtype)) {
                        CPMessageSubType.MARRIAGE_PROPOSAL -> {
                            if (isSelfSend) {
                                SelfCoupleProposalViewBinder::class
                            } else {
                                CoupleProposalViewBinder::class
                            }
                        }
                        CPMessageSubType.WEDDING_INVITATION -> {
                            if (isSelfSend) {
                                CoupleWeddingInvitationBinder::class
                            } else {
                                WeddingInvitationViewBinder::class
                            }
                        }
                        CPMessageSubType.CP_PARTY_PROPOSAL -> {
                            if (isSelfSend) {
                                MessageCpPartyProposalOutViewBinder::class
                            } else {
                                MessageCPPartyProposalInViewBinder::class
                            }
                        }
                        CPMessageSubType.CP_PARTY_INVITATION -> {
                            if (isSelfSend) {
                                MessageCpPartyInvitationOutViewBinder::class
                            } else {
                                MessageCpPartyInvitationInViewBinder::class
                            }
                        }
                        else ->  {
                            TimelineMessageBinder::class
                        }
                    }
                }
                6 -> {
                    if (isSelfSend) {
                        RoomShareViewBinder::class
                    } else {
                        RoomShareMessageViewBinder::class
                    }
                }
                99999 -> {
                    if (isSelfSend) {
                        MessageItemShareActivityOutViewBinder::class
                    } else {
                        MessageItemShareActivityInViewBinder::class
                    }
                }
                else -> TimelineMessageBinder::class
            }
        }
        binding.rvMessageList.adapter = listAdapter
        binding.rvMessageList.addOnScrollListener(scrollListener)

        setupFollowButton()

        // 监听键盘变化
        keyboardChangeListener.setListener(this)

        binding.btnSend.setOnClickListener {
            // Text is trimmed before sending, so whitespace-only input is ignored even though the
            // watcher enables the button for it.
            val text = binding.etMsg.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            // The button stays disabled until this call's LiveData emits, which blocks a double
            // send of the same text.
            binding.btnSend.isEnabled = false
            sessionDetailViewModel.sendMessage(
                text,
                if (peerUid.isAiSession()) FromScene.CHAT_AI.scene else fromScene,
                MessageType.TEXT,
                null
            ).observe(this) {
                binding.btnSend.isEnabled = true
            }
        }

        // Runs the level check before any profile or customer-service result arrives; those later
        // callbacks may change the icon again.
        setMediaInputVisible(true)
        binding.mediaInputIv.setOnClickListener {
            mediaPicker.selectAll()
        }
        binding.chatAiEntryBtn.setOnClickListener {
            (Router.createFragment("/chat_ai_session_list") as BaseDialogFragment?)?.let { baseDialogFragment ->
                baseDialogFragment.show(supportFragmentManager)
            }
        }

        binding.etMsg.addTextChangedListener(
            InputTextWatcher()
        )
    }

    private fun setupFollowButton() {
        binding.btnFollow.setOnClickListener {
            if (followed) {
                unfollowUser(peerUid)
            } else {
                followUser(peerUid)
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        // Checks run only when scrolling stops. With 30 items, a first visible position of 2 loads
        // history and a last visible position of 28 loads newer ones (28 >= 28). When both fire,
        // the history load starts first and its loadingHistory flag makes loadNewMessages return.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                if (firstVisibleItem <= 2) {
                    loadHistoryMessages()
                }

                if (lastVisibleItem >= totalItemCount - 2) {
                    loadNewMessages()
                }
            }
        }
    }

    private fun loadHistoryMessages() {
        // Stops when the last page showed no more history or when any load is in flight; the flag
        // is cleared on any emission, success or failure.
        if (!hasMoreHistory || loading || loadingHistory) {
            return
        }
        loadingHistory = true
        sessionDetailViewModel.loadHistoryMessages().observe(this) {
            loadingHistory = false
            applyMessagesResult(it)
        }
    }

    private fun loadLocalAndNewMessages() {
        // The result pair's first part holds the scroll target and the list of newer messages, and
        // its second part is the page used to set hasMoreHistory. Success jumps to the given
        // position and allows newer loads only if newer messages were found; failure scrolls to
        // the bottom.
        sessionDetailViewModel.loadLocalAndNewMessages(peerUid)
            .observe(this) {
                loading = false
                val data = it.first
                if (data is Resource.Success) {
                    scrollToPositionDelayed(data.data.first)
                    canLoadNewer = data.data.second.isNotEmpty()
                } else if (data is Resource.Failure) {
                    scrollToBottomDelayed()
                }

                applyMessagesResult(it.second)

                if (isAssistantChat()) {
                    //小助手中检查是否需要滚动到底部
                    sessionDetailViewModel.checkIsChatAIAskIncomplete().observe(this) {
                        // Anything other than a Success holding true counts as no retry.
                        val isRetry = if (it is Resource.Success) {
                            it.data
                        } else false
                        if (isRetry) {
                            scrollToBottomDelayed()
                        }
                    }
                }
            }
    }

    private fun loadNewMessages() {
        // loading is cleared on any emission, but only a successful empty result stops further
        // newer loads.
        if (!canLoadNewer || loading || loadingHistory) {
            return
        }
        loading = true
        sessionDetailViewModel.loadNewMessages().observe(this) {
            loading = false
            if (it is Resource.Success) {
                canLoadNewer = it.data.isNotEmpty()
            }
        }
    }

    //关注用户通知
    private fun observeFollowState() {
        followViewModel?.let { viewModel ->
            viewModel.getFollowChanges().observe(this) {
                if (it is Resource.Success) {
                    if (it.data.first == peerUid) {
                        updateFollowStateView(it.data.second)
                    }
                }
            }
        }
    }

    override fun reSendMsg(item: ChatMessage) {
        // Resends always report fromScene, even in AI sessions, unlike the send button.
        sessionDetailViewModel.resendMessage(item, fromScene)
    }

    override fun onKeyboardChange(isVisible: Boolean, keyboardHeight: Int) {
        // Only when the list has items, since the scroll targets itemCount - 1.
        if (isVisible && listAdapter.itemCount > 0) {
            scrollToBottomDelayed()
        }
    }

    override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // The callback runs only on Success, so failures leave the caller's view unchanged; each
        // call adds a new observer.
        sessionDetailViewModel.getUserInfo(uid).observe(this) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    /**
     * Rows of other types, such as SessionProfileItem or AiMessageItem, also give null through the
     * safe cast.
     */
    override fun getPreItem(position: Int): ChatMessage? {
        // The item before [position]; the first row has none (its time line stays hidden).
        return listAdapter.getItem(position - 1) as? ChatMessage
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Same lookup as getMsgItemUserInfo, serving the UserInfoProvider interface.
        sessionDetailViewModel.getUserInfo(uid).observe(this) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    override fun getAgencyInfo(uid: Long, callback: (Long, AgencyInfo?) -> Unit) {
        // The interface default runs first; then the callback fires again, with the same uid, for
        // each emission of the agency result, so callers should tolerate more than one call.
        super<AgencyInfoProvider>.getAgencyInfo(uid, callback)
        anchorViewModel?.getAgencyInfo(uid)?.observe(this) {
            callback(uid, it)
        }
    }

    /**
     * Two modes: the default false shows the media icon unconditionally, while true shows it only
     * when the user's level (0 if unknown) is at least getMessageManager().maxMessageSize(); for
     * example level 5 against 10 hides it.
     */
    private fun setMediaInputVisible(enable: Boolean = false) {
        if (!enable) {
            binding.mediaInputIv.show()
            return
        }
        val selfLevel = ProfileModule.getSelfUserInfo()?.level ?: 0
        if (selfLevel >= getMessageManager().maxMessageSize()) {
            binding.mediaInputIv.show()
        } else {
            binding.mediaInputIv.hide()
        }
    }

    private fun sendMedia(filePath: String?, mediaType: MediaType) {
        // Null or empty paths are dropped, and GIF images are rejected with a tip toast before
        // anything is sent. Only images and videos are sent, each behind a loading dialog; other
        // media types do nothing.
        if (filePath.isNullOrEmpty()) {
            return
        }
        if (mediaType == MediaType.IMAGE && filePath.isGifUrl()) {
            Toaster.toastResourceFor(R.string.message_gif_tips, 0)
            return
        }
        when (mediaType) {
            MediaType.IMAGE -> {
                showLoadingDialog()
                sessionDetailViewModel.sendMessage(filePath, fromScene, MessageType.IMAGE, null)
            }
            MediaType.VIDEO -> {
                showLoadingDialog()
                sessionDetailViewModel.sendMessage(filePath, fromScene, MessageType.VIDEO, null)
            }
            else -> {}
        }
    }

    private fun String.isGifUrl(): Boolean {
        // The MIME type is guessed from the file name extension only; an unknown extension gives
        // null and the check returns false.
        val type = URLConnection.guessContentTypeFromName(this)
        return type != null && type.contains("image/gif")
    }

    override fun onUserListReceived(participants: List<CPUserInfo>?, inviteUid: Long?) {
        // CPInfo takes the first two participants' uids, using 0 for a missing one, plus the
        // inviter uid, also 0 when null.
        Router.createRoute(this, "/couple_invitation_card")
            .put("invitation_card_user_info", CPInfo(participants?.getOrNull(0)?.uid ?: 0,
                participants?.getOrNull(1)?.uid ?: 0,
                inviteUid ?: 0))
            .go()
    }

    override fun onUserListUpdated(
        participants: List<CPUserInfo>?,
        wishListId: Long?,
        ringUrl: String
    ) {
        // Same layout as onUserListReceived, but the third value is wishListId; ringUrl is not
        // passed on.
        Router.createRoute(this, "/couple_invitation_card_cp_party")
            .put("invitation_card_user_info", CPInfo(participants?.getOrNull(0)?.uid ?: 0,
                participants?.getOrNull(1)?.uid ?: 0,
                wishListId ?: 0))
            .go()
    }


    override fun dialogMsgOp(v: View, item: ChatMessage) {
        // The popup reuses one lazily inflated content view across calls, and its click listeners
        // are set again each time so they act on the current item. Copy closes the popup first,
        // then puts the item's preview text in the clipboard as both label and content.
        PopupBuilder2.create(this, ViewGroup.LayoutParams.MATCH_PARENT)
            .setOffsetX(ScreenUtils.dp2px(16))
            .setContentView(dialogMsgPopBinding.root)
            .setOffsetY(ScreenUtils.dp2px(8))
            .setPosition(3)
            .setPadding(0)
            .setOutsideTouchable(false)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_msg_pop_bg
                )
            )
            .apply {
                setElevation(0)
            }
            .apply {
                dialogMsgPopBinding.run {
                    btnCopy.setOnClickListener {
                        this@apply.dismiss()
                        val str = item.buildPreviewText()
                        val success = StringUtils.copyToClipboard(str, str)
                        if (success) {
                            Toaster.toastResourceFor(com.lanlatix.alrivio.R.string.common_success, 0)
                        }
                    }

                    btnDelete.setOnClickListener {

                    }
                }
            }.show(v)
    }

    private fun isNoPeer() = 0L == peerUid

    /**
     * Compares peerUid with one fixed id; in that chat follow is skipped, the title is the chat AI
     * title and input is capped at 200 characters.
     */
    private fun isAssistantChat() = 998L == peerUid

    private fun setChatAiVisible(visible: Boolean) {
        if (visible) {
            binding.chatAiEntryBtn.show()
        } else {
            binding.chatAiEntryBtn.hide()
        }
    }

    //updateFollowStateView 更新关注/取消关注的界面
    private fun updateFollowStateView(followed: Boolean) {
        // The field is updated before the views so the next click on btnFollow chooses the
        // opposite action; the button is made visible in both states.
        this@SessionDetailActivity.followed = followed
        binding.btnFollow.isVisible = true
        binding.ivFollow.isSelected = followed
        if (followed) {
            binding.btnFollow.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
            binding.tvFollow.setTextColor(
                ResourceUtils.getColor(
                    com.lanlatix.alrivio.R.color.color_AAAAAA
                )
            )
            binding.tvFollow.text = resources.getString(R.string.message_followed_capital_first)
        } else {
            binding.tvFollow.setTextColor(
                ResourceUtils.getColor(
                    com.lanlatix.alrivio.R.color.color_FFFFFF
                )
            )
            binding.btnFollow.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_app_main_color_radius_14_bg)
            binding.tvFollow.text = resources.getString(R.string.message_follow_capital_first)
        }
    }

    private fun applyMessagesResult(result: Resource<List<ChatMessage>>) {
        if (result is Resource.Success) {
            // A page of 20 or more means more history may exist; fewer, for example 12, ends
            // history loading. Failures keep the old value.
            hasMoreHistory = result.data.size >= 20
        }
    }

    private fun scrollToBottomDelayed() {
        // Runs 200 ms later and is skipped if the activity is already gone by then.
        binding.rvMessageList.postDelayed({
            if (NetworkUtil.isActivityDead(this)) {
                return@postDelayed
            }
            binding.rvMessageList.scrollToPosition(listAdapter.itemCount - 1)
        }, 200)
    }

    private fun scrollToPositionDelayed(position: Int) {
        binding.rvMessageList.postDelayed({
            if (NetworkUtil.isActivityDead(this)) {
                return@postDelayed
            }
            (binding.rvMessageList.layoutManager as? LinearLayoutManager)?.apply {
                // Offset 0 puts the target row at the top of the list.
                val offset = 0
                scrollToPositionWithOffset(position, offset)
            }
        }, 200)
    }

    override fun isSelfCustomerService(callback: (Boolean) -> Unit) {
        // Answers from the cached flag when it is known; otherwise it queries only the current
        // user and caches the result, so later calls and checkCustomerService share it.
        if (customerServiceFlag != null) {
            callback.invoke(customerServiceFlag ?: false)
            return
        }
        messageViewModel.checkCustomerService(listOf(currentUid), true)
            .observe(this) {
                if (it[currentUid] == true) {
                    markAsCustomerService()
                } else {
                    customerServiceFlag = false
                }
                callback.invoke(customerServiceFlag ?: false)
            }
    }

    private var currencySeller = false
    private fun checkChatAIOpen() {
        chatAiViewModel?.checkEnable()?.observe(this) {
            setChatAiVisible(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the layout listener held by KeyboardVisibilityListener when the screen is
        // destroyed.
        keyboardChangeListener.unregisterLayoutListener()
    }

    /**
     * The proxy supplies no-op beforeTextChanged and onTextChanged, because its handler returns
     * null for every call, so only afterTextChanged is written here.
     */
    inner class InputTextWatcher : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {

        override fun afterTextChanged(s: Editable) {
            val len = s.length
            // Any non-empty text, spaces included, enables send in every chat mode.
            binding.btnSend.isEnabled = len > 0
            if (!isAssistantChat()) {
                return
            }
            // In the assistant chat, text over 200 characters is cut back: pasting 250 keeps the
            // first 200 with the cursor at the end. The setText call runs this method again with
            // length 200, which passes the check.
            if (len > 200) {
                binding.etMsg.setText(s.subSequence(0, 200))
                Selection.setSelection(binding.etMsg.text, 200)
                return
            }
        }
    }
}
